/*
 * Binds a RecommendDialog's ad container, root and loading indicator, and routes taps on the close
 * icon to doClose. The close view is kept by the binder itself, because the dialog has no field
 * for it, so unbind can detach the listener later.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.dialog.RecommendDialog;
import com.wang.avi.AVLoadingIndicatorView;

public class RecommendDialogBinder<T extends RecommendDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the dialog never receives this view.
   */
  private View closeView;

  public RecommendDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLayoutAd = finder.findRequiredViewAsType(source, R.id.layout_ads, "field 'mLayoutAd'", LinearLayout.class);
    target.mLayoutRoot = finder.findRequiredView(source, R.id.view_root, "field 'mLayoutRoot'");
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AVLoadingIndicatorView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doClose'");
    closeView = view;
    // The debouncing listener lets quick repeated taps reach doClose once rather than several
    // times.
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

    target.mLayoutAd = null;
    target.mLayoutRoot = null;
    target.mLoadingView = null;

    // Dropping the listener releases the anonymous listener's hold on target, so the dialog isn't
    // kept reachable through the close icon.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
