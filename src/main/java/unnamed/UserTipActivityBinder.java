/*
 * Binds the user-tip screen's pager, page indicator, start and skip buttons, and routes taps on
 * start, skip and the close icon to goApp, skipApp and doClose. Start and skip are set as fields
 * on the activity and also kept by the binder. The close icon is kept only by the binder. unbind
 * clears the activity's fields first, then removes all three listeners through the binder's own
 * references.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.UserTipActivity;
import com.dalmevex.photopencilpro.ui.fragment.FragmentIndicator;

public class UserTipActivityBinder<T extends UserTipActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can detach their listeners.
   */
  private View startView;

  private View skipView;

  private View closeView;

  public UserTipActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mScroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ViewPager.class);
    // The indicator's view must be a FragmentIndicator, or binding throws.
    target.mCirclePageIndicator = finder.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mCirclePageIndicator'", FragmentIndicator.class);
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnGoApp' and method 'goApp'");
    target.mBtnGoApp = view;
    startView = view;
    // Debounced so quick double taps call goApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goApp();
      }
    });
    view = finder.findRequiredView(source, R.id.skip, "field 'skipBtn' and method 'skipApp'");
    target.skipBtn = view;
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipApp();
      }
    });
    // The close icon has no activity field; only its tap handler is bound.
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
    // Throws if unbind already ran, since target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScroll = null;
    target.mCirclePageIndicator = null;
    target.mBtnGoApp = null;
    target.skipBtn = null;

    // Removing the listeners breaks the anonymous listeners' hold on the activity once the screen
    // is gone.
    startView.setOnClickListener(null);
    startView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
