/*
 * Butter Knife view binder for SketchGalleryActivity: it passes the finder, target and source to
 * SketchGalleryActivityBinding and returns that as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SketchGalleryActivityBinding;

public final class SketchGalleryActivity_ViewBinder implements ViewBinder<SketchGalleryActivity> {
  @Override
  public Unbinder bind(Finder finder, SketchGalleryActivity target, Object source) {
    return new SketchGalleryActivityBinding<>(target, finder, source);
  }
}
