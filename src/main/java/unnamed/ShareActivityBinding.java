/*
 * Binds ShareActivity's photo, ad layout and rate layout to its fields and connects eight views to
 * handlers for opening the sketch gallery, closing, showing more, sharing to four services and
 * rating. The photo view is both a field and a click target; the other clickable views are held
 * here so unbind can detach them. unbind nulls the three fields, removes all eight listeners and
 * releases the target, and fails if run twice.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.ShareActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareActivityBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View photoView;

  private View closeView;

  private View moreView;

  private View facebookView;

  private View twitterView;

  private View instagramView;

  private View wechatView;

  private View rateButton;

  public ShareActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same CircleImageView is both stored in mIvPhoto
    // and made to call doOpenSketchyGallery. castView throws if the view at iv_photo is some other
    // type.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'doOpenSketchyGallery'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'", CircleImageView.class);
    photoView = view;
    // The debouncing listener ignores a second tap arriving before the main thread runs again, so
    // doOpenSketchyGallery fires once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOpenSketchyGallery();
      }
    });
    target.mLayoutAd = finder.findRequiredViewAsType(source, R.id.layout_ads, "field 'mLayoutAd'", LinearLayout.class);
    // mLayoutRate, at layout_rate, is only stored; the rate action is wired to the separate
    // btn_rate view below.
    target.mLayoutRate = finder.findRequiredView(source, R.id.layout_rate, "field 'mLayoutRate'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose();
      }
    });
    view = finder.findRequiredView(source, R.id.more, "method 'doShowMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShowMore();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share_fb, "method 'doShareFaceBook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShareFaceBook();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share_twitter, "method 'doShareTwitter'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShareTwitter();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share_insta, "method 'doShareInstagram'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShareInstagram();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share_wechat, "method 'doShareWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShareWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rate, "method 'doRate'");
    rateButton = view;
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
    // A second unbind sees the null target left by the first and throws instead of touching
    // already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mLayoutAd = null;
    target.mLayoutRate = null;

    // Removing each listener drops the target it captured, so the views no longer keep the
    // activity reachable.
    photoView.setOnClickListener(null);
    photoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    rateButton.setOnClickListener(null);
    rateButton = null;

    // Set last so that the guard above reports a finished unbind.
    this.target = null;
  }
}
