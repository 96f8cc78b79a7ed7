/*
 * Binds WritingVideoActivity's annotated fields and click handlers to the views in its layout. The
 * constructor finds each required view by id, casts it into the activity's package-private field
 * and, for five views, attaches a debounced listener that calls the matching activity method.
 * unbind nulls all eleven fields and removes those five listeners. It can run only once, because
 * target serves as the "still bound" flag.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class WritingVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to detect a second call.
   */
  private WritingVideoActivity target;

  /**
   * These hold the five views that got listeners, so unbind can detach them; titleItem and moreTxt
   * have no field on the activity and are kept only here.
   */
  private View rightTextView;
  private View addItemView;
  private View playImgView;
  private View titleItemView;
  private View moreTxtView;

  @UiThread
  public WritingVideoActivity_ViewBinding(WritingVideoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingVideoActivity_ViewBinding(final WritingVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'completedClicker'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on publish reaches completedClicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.completedClicker();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.duration_text = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'duration_text'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.addItem, "field 'addItem' and method 'addItemClick'");
    target.addItem = Utils.castView(view, R.id.addItem, "field 'addItem'", RelativeLayout.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addItemClick();
      }
    });
    target.video_item = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'video_item'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.playImg, "field 'playImg' and method 'onPlayClick'");
    target.playImg = Utils.castView(view, R.id.playImg, "field 'playImg'", ImageView.class);
    playImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayClick();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tips_text = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tips_text'", TextView.class);
    // No click binding here; the activity sets this button's listener itself in initVideoPlayer.
    target.resetUploadButton = Utils.findRequiredViewAsType(source, R.id.resetUploadButton, "field 'resetUploadButton'", Button.class);
    // Only a listener is bound here, so the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.titleItem, "method 'titleItemClicker'");
    titleItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.titleItemClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTxt, "method 'moreClicker'");
    moreTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moreClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingVideoActivity target = this.target;
    // Calling unbind a second time throws instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.right_text = null;
    target.toolbar = null;
    target.title_txt = null;
    target.duration_text = null;
    target.videoView = null;
    target.addItem = null;
    target.video_item = null;
    target.playImg = null;
    target.progressbar = null;
    target.tips_text = null;
    target.resetUploadButton = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
    playImgView.setOnClickListener(null);
    playImgView = null;
    titleItemView.setOnClickListener(null);
    titleItemView = null;
    moreTxtView.setOnClickListener(null);
    moreTxtView = null;
  }
}
