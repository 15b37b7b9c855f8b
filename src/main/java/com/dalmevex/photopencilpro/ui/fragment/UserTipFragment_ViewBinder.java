/*
 * Connects UserTipFragment to ButterKnife: bind passes the target, finder and source to a new
 * UserTipFragmentBinder and returns it as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTipFragmentBinder;

public final class UserTipFragment_ViewBinder implements ViewBinder<UserTipFragment> {
  @Override
  public Unbinder bind(Finder finder, UserTipFragment target, Object source) {
    return new UserTipFragmentBinder<>(target, finder, source);
  }
}
