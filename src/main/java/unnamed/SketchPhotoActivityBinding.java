/*
 * Binds SketchPhotoActivity's item strip, root, sketch image, container and loading view to its
 * fields and wires the ok and close views to onOkClick and onCloseClick. unbind nulls the five
 * fields, detaches both listeners and drops the target, and throws if called again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.SketchPhotoActivity;

public class SketchPhotoActivityBinding<T extends SketchPhotoActivity> implements Unbinder {
  protected T target;

  private View okView;

  private View closeView;

  public SketchPhotoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // viewSketchItems and viewContainer must be LinearLayouts and ivSketchPhoto an ImageView,
    // while viewRoot and loadingView accept any View. A missing id or wrong type fails with an
    // error naming the field.
    target.viewSketchItems = finder.findRequiredViewAsType(source, R.id.view_sketch_items, "field 'viewSketchItems'", LinearLayout.class);
    target.viewRoot = finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.ivSketchPhoto = finder.findRequiredViewAsType(source, R.id.iv_sketch_photo, "field 'ivSketchPhoto'", ImageView.class);
    target.viewContainer = finder.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", LinearLayout.class);
    target.loadingView = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    View view;
    view = finder.findRequiredView(source, R.id.view_ok, "method 'onOkClick'");
    okView = view;
    // Debouncing drops a second tap that arrives before the main thread runs again, so onOkClick
    // runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only a repeated unbind finds target null, because the first one clears it last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewSketchItems = null;
    target.viewRoot = null;
    target.ivSketchPhoto = null;
    target.viewContainer = null;
    target.loadingView = null;

    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
