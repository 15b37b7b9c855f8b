/*
 * Butter Knife view binder for SketchColorActivity: it passes the finder, target and source to
 * SketchColorActivityBinding and returns that as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SketchColorActivityBinding;

public final class SketchColorActivity_ViewBinder implements ViewBinder<SketchColorActivity> {
  @Override
  public Unbinder bind(Finder finder, SketchColorActivity target, Object source) {
    return new SketchColorActivityBinding<>(target, finder, source);
  }
}
