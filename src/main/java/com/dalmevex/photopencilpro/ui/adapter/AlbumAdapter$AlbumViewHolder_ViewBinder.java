/*
 * ButterKnife binder for album tiles: bind returns a new AlbumViewHolderBinder, built from the
 * target holder, the finder and the source, as the Unbinder.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AlbumViewHolderBinder;

public final class AlbumAdapter$AlbumViewHolder_ViewBinder
  implements ViewBinder<AlbumAdapter.AlbumViewHolder>
{
  public Unbinder bind(Finder finder, AlbumAdapter.AlbumViewHolder target, Object source)
  {
    return new AlbumViewHolderBinder<>(target, finder, source);
  }
}
