/*
 * Binds a PolicyActivity's web view, no-internet text and loading indicator to its fields and
 * wires the close icon to doClose; unbind reverses both and may run only once.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.PolicyActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class PolicyActivityBinding<T extends PolicyActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public PolicyActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // the wrong type, so the layout must contain all three views.
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mTextNoInternet = finder.findRequiredViewAsType(source, R.id.text_no_internet, "field 'mTextNoInternet'", TextView.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AVLoadingIndicatorView.class);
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

    target.mWebview = null;
    target.mTextNoInternet = null;
    target.mLoadingView = null;

    // Removing the listener drops its captured reference to the target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
