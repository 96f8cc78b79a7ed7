/*
 * Connects WritingInputTitleActivity to its views. It looks up the toolbar, the title field, the
 * counter label and the right_text button under a root view and stores them in the activity's
 * fields. It then sends the title field's text changes to titleTxtChangger and the button's clicks
 * to completedClicker. unbind undoes all of this once, and the listener references kept here exist
 * so they can be detached at that point.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class WritingInputTitleActivity_ViewBinding implements Unbinder {
  private WritingInputTitleActivity target;

  private View view2131362612;

  private TextWatcher view2131362612TextWatcher;

  private View view2131362495;

  @UiThread
  public WritingInputTitleActivity_ViewBinding(WritingInputTitleActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingInputTitleActivity_ViewBinding(final WritingInputTitleActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title_text, "field 'title_text' and method 'titleTxtChangger'");
    target.title_text = Utils.castView(view, R.id.title_text, "field 'title_text'", EditText.class);
    view2131362612 = view;
    // Only onTextChanged forwards; the other two callbacks do nothing. titleLengthTxt is assigned
    // a few lines below, which works because no edit happens during construction.
    view2131362612TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.titleTxtChangger();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362612TextWatcher);
    target.titleLengthTxt = Utils.findRequiredViewAsType(source, R.id.titleLengthTxt, "field 'titleLengthTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'completedClicker'");
    view2131362495 = view;
    // After one click, further clicks are dropped until the next main-loop pass, so a double tap
    // does not post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completedClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingInputTitleActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields and detaching the watcher and click listener stops the views from
    // calling back into the activity after unbind.
    target.toolbar = null;
    target.title_text = null;
    target.titleLengthTxt = null;

    ((TextView) view2131362612).removeTextChangedListener(view2131362612TextWatcher);
    view2131362612TextWatcher = null;
    view2131362612 = null;

    view2131362495.setOnClickListener(null);
    view2131362495 = null;
  }
}
