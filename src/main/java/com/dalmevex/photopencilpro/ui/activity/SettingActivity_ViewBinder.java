/*
 * Lets ButterKnife bind SettingActivity's annotated views and click handlers by handing the
 * target, finder and source to a SettingActivityBinding.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingActivityBinding;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityBinding<>(target, finder, source);
  }
}
