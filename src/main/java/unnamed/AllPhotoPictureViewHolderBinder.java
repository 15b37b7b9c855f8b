/*
 * Binds the single photo ImageView of an AllPhotoAdapter picture cell into its holder's ivPicture
 * field. unbind nulls the field and then the target, so a repeated unbind throws.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.adapter.AllPhotoAdapter;

public class AllPhotoPictureViewHolderBinder<T extends AllPhotoAdapter.PictureViewHolder> implements Unbinder {
  protected T target;

  public AllPhotoPictureViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Uses the shared iv_photo id, which must exist in this cell's layout.
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;

    this.target = null;
  }
}
