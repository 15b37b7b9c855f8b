/*
 * Binds a SelectPhotoActivity's views. The album and all-picture switches, the switch container,
 * the slide indicator and the title become target fields, and five views forward clicks to target
 * methods. The album and all-picture views serve both roles, while drag, close and bottom-bar
 * close are click-only and are kept here just for unbind. unbind clears the fields, detaches the
 * listeners and then the target, and throws if called again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivity;

public class SelectPhotoActivityBinding<T extends SelectPhotoActivity> implements Unbinder {
  protected T target;

  private View albumView;

  private View allPictureView;

  private View dragView;

  private View closeView;

  private View closeBottomView;

  public SelectPhotoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view used as both field and click target is found once, then castView checks that it is a
    // LinearLayout before it is stored. A missing id or wrong type ends construction with an error
    // naming the quoted member.
    view = finder.findRequiredView(source, R.id.view_album, "field 'viewAlbum' and method 'onClickAlbumFragment'");
    target.viewAlbum = finder.castView(view, R.id.view_album, "field 'viewAlbum'", LinearLayout.class);
    albumView = view;
    // The handler reads target through the final constructor parameter, so the listener keeps the
    // activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlbumFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.view_all_picture, "field 'viewAllPicture' and method 'onClickAllPictureFragment'");
    target.viewAllPicture = finder.castView(view, R.id.view_all_picture, "field 'viewAllPicture'", LinearLayout.class);
    allPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllPictureFragment();
      }
    });
    target.viewSwitch = finder.findRequiredViewAsType(source, R.id.view_switch, "field 'viewSwitch'", LinearLayout.class);
    // viewSlide is stored as a plain View, so no type check applies to it.
    target.viewSlide = finder.findRequiredView(source, R.id.iv_slide, "field 'viewSlide'");
    target.tvTittle = finder.findRequiredViewAsType(source, R.id.tv_tittle_select_photo, "field 'tvTittle'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_drag, "method 'onViewDragClicked'");
    dragView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDragClicked();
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
    // The bottom-bar close and the top close icon at iv_close call different handlers,
    // onCloseBottomClicked and onCloseClicked.
    view = finder.findRequiredView(source, R.id.view_close_bottom_bar, "method 'onCloseBottomClicked'");
    closeBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseBottomClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, which is why it is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAlbum = null;
    target.viewAllPicture = null;
    target.viewSwitch = null;
    target.viewSlide = null;
    target.tvTittle = null;

    albumView.setOnClickListener(null);
    albumView = null;
    allPictureView.setOnClickListener(null);
    allPictureView = null;
    dragView.setOnClickListener(null);
    dragView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    closeBottomView.setOnClickListener(null);
    closeBottomView = null;

    this.target = null;
  }
}
