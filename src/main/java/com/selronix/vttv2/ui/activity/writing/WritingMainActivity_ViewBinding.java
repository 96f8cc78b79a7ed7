/*
 * Binds WritingMainActivity's toolbar and attaches a click listener to each of its five menu
 * items. Each listener forwards to the matching handler for localItem, albumsItem, myWritingItem,
 * linkItem and videoItem. Each item view is kept in its own field so unbind can detach its
 * listener. Binding needs all six views in the layout, and unbind may run only once.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class WritingMainActivity_ViewBinding implements Unbinder {
  private WritingMainActivity target;

  private View view2131361860;

  private View view2131362277;

  private View view2131362328;

  private View view2131362236;

  private View view2131362836;

  @UiThread
  public WritingMainActivity_ViewBinding(WritingMainActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingMainActivity_ViewBinding(final WritingMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the toolbar id is missing or is not a Toolbar; the quoted text names the field in
    // the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each item is required: a missing id throws, and the message names the handler it was meant
    // to call.
    view = Utils.findRequiredView(source, R.id.localItem, "method 'writingLocalItemClick'");
    view2131362277 = view;
    // Debounced: after one click, others are dropped until the next main-loop pass, so a double
    // tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writingLocalItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.albumsItem, "method 'albumsItemClick'");
    view2131361860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumsItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.myWritingItem, "method 'myWritingItemClick'");
    view2131362328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWritingItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkItem, "method 'linkItemClick'");
    view2131362236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoItem, "method 'videoItemClick'");
    view2131362836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingMainActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Detaching each listener stops clicks reaching the activity after unbind, and nulling the
    // fields releases the views.
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
    view2131361860.setOnClickListener(null);
    view2131361860 = null;
    view2131362328.setOnClickListener(null);
    view2131362328 = null;
    view2131362236.setOnClickListener(null);
    view2131362236 = null;
    view2131362836.setOnClickListener(null);
    view2131362836 = null;
  }
}
