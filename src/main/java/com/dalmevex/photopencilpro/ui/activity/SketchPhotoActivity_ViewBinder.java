/*
 * Butter Knife view binder for SketchPhotoActivity: bind passes target, finder and source to
 * SketchPhotoActivityBinding and returns it as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SketchPhotoActivityBinding;

public final class SketchPhotoActivity_ViewBinder implements ViewBinder<SketchPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, SketchPhotoActivity target, Object source) {
    return new SketchPhotoActivityBinding<>(target, finder, source);
  }
}
