/*
 * Binds SketchColorActivity's four color views, sketch image and loading view to its fields and
 * wires close, ok and four color icons to click handlers. The four icons share one handler,
 * onColorViewClicked, which receives the tapped view so it can tell which color was chosen. unbind
 * clears the six fields, removes the six listeners and drops the target, and throws if called a
 * second time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.activity.SketchColorActivity;

public class SketchColorActivityBinding<T extends SketchColorActivity> implements Unbinder {
  protected T target;

  private View closeView;

  private View okView;

  private View noneColorView;

  private View blueColorView;

  private View greenColorView;

  private View redColorView;

  public SketchColorActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The color fields use view_* ids while the clickable color icons below use iv_* ids, so the
    // field for a color and the view that selects it are different views.
    target.viewNone = finder.findRequiredView(source, R.id.view_none, "field 'viewNone'");
    target.viewBlue = finder.findRequiredView(source, R.id.view_blue, "field 'viewBlue'");
    target.viewGreen = finder.findRequiredView(source, R.id.view_green, "field 'viewGreen'");
    target.viewRed = finder.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.ivSketchPhoto = finder.findRequiredViewAsType(source, R.id.iv_sketch_photo, "field 'ivSketchPhoto'", ImageView.class);
    // loadingView is a plain View; of these six fields, only ivSketchPhoto is type-checked.
    target.loadingView = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    View view;
    view = finder.findRequiredView(source, R.id.view_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_ok, "method 'onOkClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
    // Each color icon passes its own view v, so the shared handler receives iv_blue's view for a
    // blue tap and iv_red's view for a red one.
    view = finder.findRequiredView(source, R.id.iv_none, "method 'onColorViewClicked'");
    noneColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_blue, "method 'onColorViewClicked'");
    blueColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_green, "method 'onColorViewClicked'");
    greenColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red, "method 'onColorViewClicked'");
    redColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the views it would touch are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewNone = null;
    target.viewBlue = null;
    target.viewGreen = null;
    target.viewRed = null;
    target.ivSketchPhoto = null;
    target.loadingView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
    // All four color icons must be detached separately, since each holds its own listener
    // capturing the target.
    noneColorView.setOnClickListener(null);
    noneColorView = null;
    blueColorView.setOnClickListener(null);
    blueColorView = null;
    greenColorView.setOnClickListener(null);
    greenColorView = null;
    redColorView.setOnClickListener(null);
    redColorView = null;

    this.target = null;
  }
}
