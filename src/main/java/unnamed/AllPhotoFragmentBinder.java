/*
 * Fills an AllPhotoFragment's list, empty-state view and notice text from its inflated layout, and
 * releases them on unbind. Binding must happen before the fragment touches these fields, and after
 * unbind they read null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.fragment.AllPhotoFragment;

public class AllPhotoFragmentBinder<T extends AllPhotoFragment> implements Unbinder {
  protected T target;

  public AllPhotoFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // viewNoData is taken as a plain View, so no type cast is checked for it.
    target.viewNoData = finder.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.viewNoData = null;
    target.tvNotice = null;

    this.target = null;
  }
}
