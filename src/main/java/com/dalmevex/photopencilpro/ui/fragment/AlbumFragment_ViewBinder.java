/*
 * Connects AlbumFragment to ButterKnife: bind passes the target, finder and source to a new
 * AlbumFragmentBinder and returns it as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AlbumFragmentBinder;

public final class AlbumFragment_ViewBinder implements ViewBinder<AlbumFragment> {
  @Override
  public Unbinder bind(Finder finder, AlbumFragment target, Object source) {
    return new AlbumFragmentBinder<>(target, finder, source);
  }
}
