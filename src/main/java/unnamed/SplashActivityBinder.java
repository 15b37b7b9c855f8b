/*
 * Binds the splash screen's policy section, policy link, consent checkbox and start button into
 * SplashActivity. Taps on the policy text go to doPolicy and taps on the start button go to
 * doStartApp. The binder keeps its own copies of those two views so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.SplashActivity;

public class SplashActivityBinder<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View policyView;

  private View startView;

  public SplashActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLayoutPolicy = finder.findRequiredView(source, R.id.layout_policy, "field 'mLayoutPolicy'");
    // One lookup serves two uses: the view becomes the mTextPolicy field and also gets the click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_policy, "field 'mTextPolicy' and method 'doPolicy'");
    // castView checks that the view already found is a TextView, without looking it up a second
    // time.
    target.mTextPolicy = finder.castView(view, R.id.tv_policy, "field 'mTextPolicy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPolicy();
      }
    });
    target.mCheckPolicy = finder.findRequiredViewAsType(source, R.id.cb_policy, "field 'mCheckPolicy'", CheckBox.class);
    // mBtnStart is stored as a plain View, so any view type with id btn_start is accepted.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'doStartApp'");
    target.mBtnStart = view;
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doStartApp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutPolicy = null;
    target.mTextPolicy = null;
    target.mCheckPolicy = null;
    target.mBtnStart = null;

    // Listeners are removed through the binder's own references, because the activity's copies
    // were nulled just above.
    policyView.setOnClickListener(null);
    policyView = null;
    startView.setOnClickListener(null);
    startView = null;

    this.target = null;
  }
}
