/*
 * Connects PhotoFragment to ButterKnife: bind passes the target, finder and source to a new
 * PhotoFragmentBinder and returns it as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoFragmentBinder;

public final class PhotoFragment_ViewBinder implements ViewBinder<PhotoFragment> {
  @Override
  public Unbinder bind(Finder finder, PhotoFragment target, Object source) {
    return new PhotoFragmentBinder<>(target, finder, source);
  }
}
