/*
 * ButterKnife binder for the picture grid's tiles: bind returns a new PictureViewHolderBinder,
 * built from target, finder and source, as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PictureViewHolderBinder;

public final class PictureAdapter$PictureViewHolder_ViewBinder
  implements ViewBinder<PictureAdapter.PictureViewHolder>
{
  public Unbinder bind(Finder finder, PictureAdapter.PictureViewHolder target, Object source)
  {
    return new PictureViewHolderBinder<>(target, finder, source);
  }
}
