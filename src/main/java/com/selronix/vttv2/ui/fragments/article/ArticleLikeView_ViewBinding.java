/*
 * Binds ArticleLikeView's count text, image and like item from its own view tree, and routes
 * clicks on the like item to likeClicker. All three ids are required, so a missing one fails at
 * bind time. unbind clears the fields and the click listener once; a second call throws
 * IllegalStateException.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ArticleLikeView_ViewBinding implements Unbinder {
  private ArticleLikeView target;

  private View view2131362229;

  @UiThread
  public ArticleLikeView_ViewBinding(ArticleLikeView target) {
    this(target, target);
  }

  @UiThread
  public ArticleLikeView_ViewBinding(ArticleLikeView target, View source) {
    this.target = target;

    View view;
    // like_up_item is both a field and a click target, so it is looked up once, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.like_up_item, "field 'like_up_item' and method 'likeClicker'");
    target.like_up_item = Utils.castView(view, R.id.like_up_item, "field 'like_up_item'", LinearLayout.class);
    // Kept so unbind can remove the click listener from this view.
    view2131362229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClicker();
      }
    });
    target.like_up_num_text = Utils.findRequiredViewAsType(source, R.id.like_up_num_text, "field 'like_up_num_text'", TextView.class);
    target.like_up_img = Utils.findRequiredViewAsType(source, R.id.like_up_img, "field 'like_up_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleLikeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.like_up_item = null;
    target.like_up_num_text = null;
    target.like_up_img = null;

    // Removing the listener stops later clicks from reaching a cleared target.
    view2131362229.setOnClickListener(null);
    view2131362229 = null;
  }
}
