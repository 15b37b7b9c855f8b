/*
 * ButterKnife binder for photo tiles of the mixed photo grid: bind returns a new
 * AllPhotoPictureViewHolderBinder, built from target, finder and source, as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AllPhotoPictureViewHolderBinder;

public final class AllPhotoAdapter$PictureViewHolder_ViewBinder
  implements ViewBinder<AllPhotoAdapter.PictureViewHolder>
{
  public Unbinder bind(Finder finder, AllPhotoAdapter.PictureViewHolder target, Object source)
  {
    return new AllPhotoPictureViewHolderBinder<>(target, finder, source);
  }
}
