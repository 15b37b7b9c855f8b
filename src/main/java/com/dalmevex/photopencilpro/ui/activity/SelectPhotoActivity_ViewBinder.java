/*
 * Lets ButterKnife bind SelectPhotoActivity's annotated views and click handlers by handing the
 * target, finder and source to a SelectPhotoActivityBinding.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SelectPhotoActivityBinding;

public final class SelectPhotoActivity_ViewBinder implements ViewBinder<SelectPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectPhotoActivity target, Object source) {
    return new SelectPhotoActivityBinding<>(target, finder, source);
  }
}
