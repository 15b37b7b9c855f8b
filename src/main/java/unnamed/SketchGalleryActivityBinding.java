/*
 * Binds SketchGalleryActivity's recycler view and no-data view to its fields and the close icon to
 * doClose; unbind clears them and may run only once.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.SketchGalleryActivity;

public class SketchGalleryActivityBinding<T extends SketchGalleryActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public SketchGalleryActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // recyclerView must be a RecyclerView and both ids must exist, or construction fails with an
    // error naming the quoted field.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = finder.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.viewNoData = null;

    // The listener captures the target, so it is removed before the view reference is dropped.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
