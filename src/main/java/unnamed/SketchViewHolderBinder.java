/*
 * Binds the five views of one SketchPhotoAdapter cell: the root, the picture, share and delete
 * icons, and a time label. unbind nulls each of them and then the target, so the holder drops its
 * view references and a second unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.adapter.SketchPhotoAdapter;

public class SketchViewHolderBinder<T extends SketchPhotoAdapter.SketchViewHolder> implements Unbinder {
  protected T target;

  public SketchViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The root here must be a RelativeLayout, not the FrameLayout used by album rows.
    target.viewRoot = finder.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPicture'", ImageView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Only the view is bound here; this binder sets no click handling for share or delete.
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewRoot = null;
    target.ivPicture = null;
    target.ivShare = null;
    target.ivDelete = null;
    target.tvTime = null;

    this.target = null;
  }
}
