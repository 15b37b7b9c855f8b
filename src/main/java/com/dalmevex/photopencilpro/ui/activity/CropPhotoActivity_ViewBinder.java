/*
 * Creates a CropPhotoBinding from the finder, the target CropPhotoActivity and the source, and
 * returns it as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CropPhotoBinding;

public final class CropPhotoActivity_ViewBinder implements ViewBinder<CropPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, CropPhotoActivity target, Object source) {
    return new CropPhotoBinding<>(target, finder, source);
  }
}
