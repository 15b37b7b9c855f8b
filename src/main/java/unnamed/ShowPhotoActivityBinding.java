/*
 * Binds ShowPhotoActivity's photo, bottom layout and animal image to its fields and connects the
 * delete, share and close icons to doDelete, doShare and onCloseClicked. unbind nulls those
 * fields, detaches the three listeners and drops the target; calling it twice throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.ShowPhotoActivity;

public class ShowPhotoActivityBinding<T extends ShowPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the delete listener; no target field is set for this view.
   */
  private View deleteView;

  private View shareView;

  private View closeView;

  public ShowPhotoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // ivPhoto and mIvAnimal must be ImageViews and every id must exist in the source's layout, or
    // construction fails with an error naming the quoted field.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.mLayoutBottom = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mIvAnimal = finder.findRequiredViewAsType(source, R.id.iv_animal, "field 'mIvAnimal'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'doDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'doShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.mLayoutBottom = null;
    target.mIvAnimal = null;

    // The listeners capture the target, so they are removed before the references are dropped.
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
