/*
 * Binds a FeedBackFragment to its layout. The constructor looks up the list, the text box, the
 * add-picture icon and the send button, and stores them on the fragment. It also routes clicks on
 * the icon and the button to addPicClick and sendClick. unbind clears those fields and removes
 * both click listeners, using the two views kept here, and throws if it is called a second time.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View view7f090463;

  private View view7f09007b;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // The list and the text box get no listener, so they are only looked up and cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.edt_question, "field 'mQuestionView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mAddPicView' and method 'addPicClick'");
    target.mAddPicView = Utils.castView(view, R.id.iv_add_pic, "field 'mAddPicView'", ImageView.class);
    view7f090463 = view;
    // Debounced listeners filter a burst of repeated clicks, so a quick double tap is not handled
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendView' and method 'sendClick'");
    target.mSendView = Utils.castView(view, R.id.btn_send, "field 'mSendView'", Button.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQuestionView = null;
    target.mAddPicView = null;
    target.mSendView = null;

    // Dropping the listeners stops later clicks from reaching the unbound fragment.
    view7f090463.setOnClickListener(null);
    view7f090463 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
