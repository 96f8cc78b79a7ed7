/*
 * Connects ImageGridActivity's fields and click handlers to its layout: the constructor finds each
 * required view, stores it in the activity's field and wires the folder button and OK text to the
 * activity's methods; unbind clears the fields and listeners, and may run only once.
 */
package com.selronix.vttv2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ImageGridActivity_ViewBinding implements Unbinder {
  private ImageGridActivity target;

  /**
   * The two clickable views are kept so unbind can remove the listeners set on them.
   */
  private View view2131361930;

  private View view2131362793;

  @UiThread
  public ImageGridActivity_ViewBinding(ImageGridActivity target) {
    // Without a source view the search covers the whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGridActivity_ViewBinding(final ImageGridActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field if the id is absent or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFooterPanelView = Utils.findRequiredViewAsType(source, R.id.rl_footer_panel, "field 'mFooterPanelView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_dir, "field 'mDirView' and method 'showFolderListPopupwindow'");
    target.mDirView = Utils.castView(view, R.id.btn_dir, "field 'mDirView'", Button.class);
    view2131361930 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open the
    // folder list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFolderListPopupwindow();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkView' and method 'OkClick'");
    target.mOkView = Utils.castView(view, R.id.tv_ok, "field 'mOkView'", TextView.class);
    view2131362793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mFooterPanelView = null;
    target.mDirView = null;
    target.mGridView = null;
    target.mOkView = null;

    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131362793.setOnClickListener(null);
    view2131362793 = null;
  }
}
