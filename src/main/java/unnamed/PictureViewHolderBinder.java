/*
 * Binds the photo ImageView of one PictureAdapter cell into ivPhoto and clears it on unbind.
 * Unbinding twice throws, because the target is cleared on the first call.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.adapter.PictureAdapter;

public class PictureViewHolderBinder<T extends PictureAdapter.PictureViewHolder> implements Unbinder {
  protected T target;

  public PictureViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view with id iv_photo lands in the field ivPhoto and must be an ImageView.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;

    this.target = null;
  }
}
