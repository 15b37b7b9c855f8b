/*
 * Lets ButterKnife bind ShareActivity's annotated views and click handlers by handing the target,
 * finder and source to a ShareActivityBinding.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShareActivityBinding;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareActivity target, Object source) {
    return new ShareActivityBinding<>(target, finder, source);
  }
}
