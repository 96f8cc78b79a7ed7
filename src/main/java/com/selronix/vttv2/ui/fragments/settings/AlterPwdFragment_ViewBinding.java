/*
 * Connects an AlterPwdFragment to its layout. The constructor looks up the three password fields,
 * the line1 view and the OK button, and stores them on the fragment. It then routes every edit in
 * a password field to textChanger and clicks on the button to okClicker. Each view that gets a
 * listener is also kept in this object, together with its watcher, so unbind can take the listener
 * off again. Each lookup is required, so a layout missing one of these ids fails in the
 * constructor.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ClearableEditText;

public class AlterPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private AlterPwdFragment target;

  private View view7f09029e;

  /**
   * Kept so unbind can remove this exact watcher instance from the view.
   */
  private TextWatcher view7f09029eTextWatcher;

  private View view7f0902a0;

  private TextWatcher view7f0902a0TextWatcher;

  private View view7f0901ac;

  private TextWatcher view7f0901acTextWatcher;

  private View view7f0900c0;

  @UiThread
  public AlterPwdFragment_ViewBinding(final AlterPwdFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.old_pwd_text, "field 'old_pwd_text' and method 'textChanger'");
    target.old_pwd_text = Utils.castView(view, R.id.old_pwd_text, "field 'old_pwd_text'", ClearableEditText.class);
    view7f09029e = view;
    // Only onTextChanged does anything, so textChanger runs on each edit of any of the three
    // fields; the other two callbacks are empty.
    view7f09029eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09029eTextWatcher);
    // line1 is only stored; it gets no listener, so unbind just nulls it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.pwd_text, "field 'pwd_text' and method 'textChanger'");
    target.pwd_text = Utils.castView(view, R.id.pwd_text, "field 'pwd_text'", ClearableEditText.class);
    view7f0902a0 = view;
    view7f0902a0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0902a0TextWatcher);
    view = Utils.findRequiredView(source, R.id.confim_pwd_text, "field 'confim_pwd_text' and method 'textChanger'");
    target.confim_pwd_text = Utils.castView(view, R.id.confim_pwd_text, "field 'confim_pwd_text'", ClearableEditText.class);
    view7f0901ac = view;
    view7f0901acTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901acTextWatcher);
    // The id is btnOk while the field is btnOK; the lookup and cast use the id and assign the
    // field.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOK' and method 'okClicker'");
    target.btnOK = Utils.castView(view, R.id.btnOk, "field 'btnOK'", Button.class);
    view7f0900c0 = view;
    // DebouncingOnClickListener filters a burst of repeated clicks, so a quick double tap does not
    // call okClicker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPwdFragment target = this.target;
    // Reading target into a local first lets this.target be nulled before the fields are cleared;
    // a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pwd_text = null;
    target.line1 = null;
    target.pwd_text = null;
    target.confim_pwd_text = null;
    target.btnOK = null;

    ((TextView) view7f09029e).removeTextChangedListener(view7f09029eTextWatcher);
    view7f09029eTextWatcher = null;
    view7f09029e = null;
    ((TextView) view7f0902a0).removeTextChangedListener(view7f0902a0TextWatcher);
    view7f0902a0TextWatcher = null;
    view7f0902a0 = null;
    ((TextView) view7f0901ac).removeTextChangedListener(view7f0901acTextWatcher);
    view7f0901acTextWatcher = null;
    view7f0901ac = null;
    // Dropping the click listener stops later taps from reaching okClicker on the unbound
    // fragment.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
