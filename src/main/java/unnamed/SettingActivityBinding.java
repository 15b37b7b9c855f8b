/*
 * Binds SettingActivity's version text to its field and five views to its close, path, rate,
 * policy and tips handlers. unbind clears the field, removes the five listeners and drops the
 * target, and a second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.SettingActivity;

public class SettingActivityBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These five views are held only so unbind can detach their listeners; the activity is given no
   * field for them here.
   */
  private View closeView;

  private View pathView;

  private View rateView;

  private View policyView;

  private View tipsView;

  public SettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The version text is looked up as a TextView. If the layout lacks the id or the view is
    // another type, construction fails with an error naming mTextVersion.
    target.mTextVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTextVersion'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doClose'");
    closeView = view;
    // Each click goes through the debouncing listener, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_path, "method 'doShowPath'");
    pathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShowPath();
      }
    });
    view = finder.findRequiredView(source, R.id.view_rate, "method 'doRate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRate();
      }
    });
    view = finder.findRequiredView(source, R.id.view_policy, "method 'doOpenPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOpenPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.view_tips, "method 'doOpenTips'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOpenTips();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextVersion = null;

    // Detaching the listeners first and then nulling the view references leaves no path from these
    // views back to the target.
    closeView.setOnClickListener(null);
    closeView = null;
    pathView.setOnClickListener(null);
    pathView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;

    this.target = null;
  }
}
