/*
 * Binds ResetPwdFragment's view fields and callbacks to the inflated layout. The constructor finds
 * each required view by id in source, casts it into the fragment's field, and attaches click
 * listeners or TextWatchers that call the fragment's handler methods. It keeps each view and
 * watcher it attached so unbind can detach exactly those. Both password fields route to
 * pwdTextChanger, and the two panels get fields but no listeners.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ClearableEditText;

public class ResetPwdFragment_ViewBinding implements Unbinder {
  private ResetPwdFragment target;

  /**
   * Views and watchers are kept only so unbind can remove the same listener instances it added.
   */
  private View codeBtnView;
  private View codeTextView;
  private TextWatcher codeTextWatcher;
  private View mobileTextView;
  private TextWatcher mobileTextWatcher;
  private View btnOkView;
  private View pwdTextView;
  private TextWatcher pwdTextWatcher;
  private View confimPwdTextView;
  private TextWatcher confimPwdTextWatcher;

  /**
   * Must run on the UI thread; findRequiredView fails when an id is absent, and the description
   * string names the field and method for that error.
   */
  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'codeBtnClick'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // Clicks go through DebouncingOnClickListener, which suppresses rapid repeated clicks before
    // codeBtnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeText, "field 'codeText' and method 'vodeTextChanger'");
    target.codeText = Utils.castView(view, R.id.codeText, "field 'codeText'", ClearableEditText.class);
    codeTextView = view;
    // Only onTextChanged forwards, so the fragment reacts on each text change; the other two
    // callbacks are deliberately empty.
    codeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.vodeTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.mobileText, "field 'mobileText' and method 'mobileChanger'");
    target.mobileText = Utils.castView(view, R.id.mobileText, "field 'mobileText'", ClearableEditText.class);
    mobileTextView = view;
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.mobileChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'okBtnClicker'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okBtnClicker();
      }
    });
    // The panels have no callbacks, so they are looked up and cast in one step and no view
    // reference is kept.
    target.mobilePanel = Utils.findRequiredViewAsType(source, R.id.mobilePanel, "field 'mobilePanel'", LinearLayout.class);
    target.pwdPanel = Utils.findRequiredViewAsType(source, R.id.pwdPanel, "field 'pwdPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pwdText, "field 'pwdText' and method 'pwdTextChanger'");
    target.pwdText = Utils.castView(view, R.id.pwdText, "field 'pwdText'", ClearableEditText.class);
    pwdTextView = view;
    pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    // The confirmation field calls the same pwdTextChanger as the password field, so editing
    // either rechecks the match.
    view = Utils.findRequiredView(source, R.id.confimPwdText, "field 'confimPwdText' and method 'pwdTextChanger'");
    target.confimPwdText = Utils.castView(view, R.id.confimPwdText, "field 'confimPwdText'", ClearableEditText.class);
    confimPwdTextView = view;
    confimPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confimPwdTextWatcher);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. The fragment's view fields
   * are nulled before the stored listeners and watchers are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeBtn = null;
    target.codeText = null;
    target.mobileText = null;
    target.btnOk = null;
    target.mobilePanel = null;
    target.pwdPanel = null;
    target.pwdText = null;
    target.confimPwdText = null;

    // Passing null to setOnClickListener removes the debounced listener from the button.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    ((TextView) codeTextView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeTextView = null;
    ((TextView) mobileTextView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileTextView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ((TextView) pwdTextView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdTextView = null;
    ((TextView) confimPwdTextView).removeTextChangedListener(confimPwdTextWatcher);
    confimPwdTextWatcher = null;
    confimPwdTextView = null;
  }
}
