/*
 * Binds a tip page's title text, body text and icon into UserTipFragment, and clears them on
 * unbind. Each lookup fails at bind time if its id is missing from the page layout or has the
 * wrong type.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.fragment.UserTipFragment;

public class UserTipFragmentBinder<T extends UserTipFragment> implements Unbinder {
  protected T target;

  public UserTipFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The title comes from id tv_tips_tittle, spelled that way in the layout, so both must match.
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.tv_tips_tittle, "field 'mTextTitle'", TextView.class);
    target.mTextContent = finder.findRequiredViewAsType(source, R.id.tv_tips_sum, "field 'mTextContent'", TextView.class);
    target.mIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mTextContent = null;
    target.mIcon = null;

    this.target = null;
  }
}
