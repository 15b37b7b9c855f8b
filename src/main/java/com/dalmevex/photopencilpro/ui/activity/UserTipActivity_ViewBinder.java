/*
 * Butter Knife view binder for UserTipActivity: bind passes target, finder and source to
 * UserTipActivityBinder and returns it as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTipActivityBinder;

public final class UserTipActivity_ViewBinder implements ViewBinder<UserTipActivity> {
  @Override
  public Unbinder bind(Finder finder, UserTipActivity target, Object source) {
    return new UserTipActivityBinder<>(target, finder, source);
  }
}
