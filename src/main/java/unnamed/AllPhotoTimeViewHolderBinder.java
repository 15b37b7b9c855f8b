/*
 * Binds the time label of an AllPhotoAdapter time-header cell into tvTime, and clears it on
 * unbind. Once unbound, the binder can't be used again; a second call throws.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.adapter.AllPhotoAdapter;

public class AllPhotoTimeViewHolderBinder<T extends AllPhotoAdapter.TimeViewHolder> implements Unbinder {
  protected T target;

  public AllPhotoTimeViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Fails during binding if tv_time is missing or isn't a TextView.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;

    this.target = null;
  }
}
