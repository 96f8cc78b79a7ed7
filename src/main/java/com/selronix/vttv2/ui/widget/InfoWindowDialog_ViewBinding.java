/*
 * Wires up InfoWindowDialog's close image. The constructor looks up closeImg in the inflated view
 * and gives it a debounced click listener that calls clicker(). unbind removes that listener and
 * drops both references.
 */
package com.selronix.vttv2.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class InfoWindowDialog_ViewBinding implements Unbinder {
  private InfoWindowDialog target;

  private View closeImg;

  @UiThread
  public InfoWindowDialog_ViewBinding(final InfoWindowDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no closeImg; the text names the bound method for
    // that error.
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'clicker'");
    closeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeImg.setOnClickListener(null);
    closeImg = null;
  }
}
