/*
 * Connects a MainActivity's views to its fields and click handlers, and later undoes that. The
 * constructor looks up each view by id in the given source, stores four of them into fields of the
 * target, and hooks eight views to target methods. unbind then nulls those target fields, detaches
 * the eight listeners and drops the target. The constructor must run once the layout holding these
 * ids is in place, and unbind may be called only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.MainActivity;

public class MainActivityBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these view fields is kept so unbind can remove the listener set on that view.
   */
  private View coverView;

  private View grantPermissionButton;

  private View cameraView;

  private View galleryView;

  private View filterView;

  private View settingView;

  private View feedbackView;

  private View recommendView;

  public MainActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The cover view is both a field and a click target, so it is found once and castView then
    // checks that it is an ImageView. findRequiredView fails with an error naming the quoted field
    // and method when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'doRate'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    coverView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again after the first, so a double tap calls doRate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRate();
      }
    });
    // These three views are looked up for fields only and get no listener.
    target.mLayoutAd = finder.findRequiredViewAsType(source, R.id.layout_ads, "field 'mLayoutAd'", LinearLayout.class);
    target.mLayoutPermission = finder.findRequiredView(source, R.id.main_perm_box, "field 'mLayoutPermission'");
    target.mLayoutMain = finder.findRequiredView(source, R.id.content_main, "field 'mLayoutMain'");
    view = finder.findRequiredView(source, R.id.btn_grant_permisson, "method 'doGrantPermission'");
    grantPermissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGrantPermission();
      }
    });
    view = finder.findRequiredView(source, R.id.view_camera, "method 'onCameraClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_gallery, "method 'onGalleryClicked'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_filter, "method 'onFilterClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_setting, "method 'onSettingClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_feedback, "method 'onFeedbackClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_recommend, "method 'onRecommendClicked'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released even while the activity object lives
    // on.
    target.mIvCover = null;
    target.mLayoutAd = null;
    target.mLayoutPermission = null;
    target.mLayoutMain = null;

    // Each listener must be removed because the anonymous listeners capture target; until they are
    // removed, a stray click would call into the unbound activity.
    coverView.setOnClickListener(null);
    coverView = null;
    grantPermissionButton.setOnClickListener(null);
    grantPermissionButton = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;

    // Cleared last so that the guard above only trips after a complete unbind.
    this.target = null;
  }
}
