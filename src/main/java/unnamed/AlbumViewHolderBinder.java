/*
 * Binds the root, picture and folder-name views of one album row into its view holder, and clears
 * those fields on unbind. Each lookup goes through the Finder against source, which is the row's
 * item view.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.adapter.AlbumAdapter;

public class AlbumViewHolderBinder<T extends AlbumAdapter.AlbumViewHolder> implements Unbinder {
  protected T target;

  public AlbumViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The root is cast to FrameLayout, so a different root type in the row layout makes binding
    // throw at once.
    target.viewRoot = finder.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", FrameLayout.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPicture'", ImageView.class);
    target.tvFolder = finder.findRequiredViewAsType(source, R.id.tv_folder, "field 'tvFolder'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target becomes null only as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewRoot = null;
    target.ivPicture = null;
    target.tvFolder = null;

    this.target = null;
  }
}
