/*
 * ButterKnife binder for sketch tiles: bind returns a new SketchViewHolderBinder, built from
 * target, finder and source, as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SketchViewHolderBinder;

public final class SketchPhotoAdapter$SketchViewHolder_ViewBinder
  implements ViewBinder<SketchPhotoAdapter.SketchViewHolder>
{
  public Unbinder bind(Finder finder, SketchPhotoAdapter.SketchViewHolder target, Object source)
  {
    return new SketchViewHolderBinder<>(target, finder, source);
  }
}
