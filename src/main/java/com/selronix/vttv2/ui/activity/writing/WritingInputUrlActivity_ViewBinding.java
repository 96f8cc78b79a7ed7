/*
 * Connects WritingInputUrlActivity to its views. It finds the toolbar, text field, counter label
 * and right_text button under a root view and assigns them to the activity. It then routes the
 * field's text changes to titleTxtChangger and the button's clicks to completedClicker. The
 * watcher and views are kept in fields so unbind can detach them exactly once.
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

public class WritingInputUrlActivity_ViewBinding implements Unbinder {
  private WritingInputUrlActivity target;

  private View view2131362612;

  private TextWatcher view2131362612TextWatcher;

  private View view2131362495;

  @UiThread
  public WritingInputUrlActivity_ViewBinding(WritingInputUrlActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingInputUrlActivity_ViewBinding(final WritingInputUrlActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the quoted text names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title_text, "field 'title_text' and method 'titleTxtChangger'");
    target.title_text = Utils.castView(view, R.id.title_text, "field 'title_text'", EditText.class);
    view2131362612 = view;
    // Forwards only onTextChanged. The counter label is bound just after this, which is fine
    // because nothing edits the field during construction.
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
    // Debounced: further clicks are ignored until the next main-loop pass, so a double tap does
    // not post twice.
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
    WritingInputUrlActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields and detaching both listeners keeps the views from reaching the activity
    // after unbind.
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
