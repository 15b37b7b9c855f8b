/*
 * ButterKnife binder for the time header rows of the mixed photo grid: bind returns a new
 * AllPhotoTimeViewHolderBinder from target, finder and source.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AllPhotoTimeViewHolderBinder;

public final class AllPhotoAdapter$TimeViewHolder_ViewBinder
  implements ViewBinder<AllPhotoAdapter.TimeViewHolder>
{
  public Unbinder bind(Finder finder, AllPhotoAdapter.TimeViewHolder target, Object source)
  {
    return new AllPhotoTimeViewHolderBinder<>(target, finder, source);
  }
}
