/*
 * Lets ButterKnife bind ShowPhotoActivity's annotated views and click handlers by handing the
 * target, finder and source to a ShowPhotoActivityBinding.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShowPhotoActivityBinding;

public final class ShowPhotoActivity_ViewBinder implements ViewBinder<ShowPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowPhotoActivity target, Object source) {
    return new ShowPhotoActivityBinding<>(target, finder, source);
  }
}
