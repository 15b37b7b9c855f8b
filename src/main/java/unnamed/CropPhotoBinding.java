/*
 * Looks up each view in the source through the Finder, stores it on the activity's fields and
 * attaches debounced click listeners that forward to the activity's handler methods. The
 * constructor must run before the activity touches those fields; unbind clears the fields and
 * listeners and works only once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.CropPhotoActivity;
import com.edmodo.cropper.CropImageView;

/**
 * Binds CropPhotoActivity's crop view, ratio strip, hint and loading views plus the close, OK and
 * rate clicks. All ids are required.
 */
public class CropPhotoBinding<T extends CropPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View closeView;

  private View okView;

  private View rateView;

  public CropPhotoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted descriptions name the field or method in the error Butter Knife raises when an id
    // is not found in the source.
    target.ivCrop = finder.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", CropImageView.class);
    target.loadingView = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.viewCropTittle = finder.findRequiredView(source, R.id.iv_crop_tittle, "field 'viewCropTittle'");
    target.viewCropItems = finder.findRequiredViewAsType(source, R.id.view_crop_items, "field 'viewCropItems'", LinearLayout.class);
    target.viewScrollCrop = finder.findRequiredView(source, R.id.view_scroll_crop, "field 'viewScrollCrop'");
    target.viewRatioAnimal = finder.findRequiredView(source, R.id.view_animal, "field 'viewRatioAnimal'");
    target.viewRoot = finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap runs onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rate_us, "method 'doRate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRate();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCrop = null;
    target.loadingView = null;
    target.viewCropTittle = null;
    target.viewCropItems = null;
    target.viewScrollCrop = null;
    target.viewRatioAnimal = null;
    target.viewRoot = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
    rateView.setOnClickListener(null);
    rateView = null;

    this.target = null;
  }
}
