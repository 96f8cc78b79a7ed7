/*
 * Wires AlterAlipayFragment to its layout. The constructor finds each required view by id and
 * assigns the fragment's five view fields. It attaches text watchers that call textChanger to the
 * real-name and account fields, and click listeners that call okClicker and okSendClicker to the
 * OK and send-code buttons. Every view that receives a listener is kept so unbind can detach it.
 * unbind clears the fragment's fields, removes both watchers and both click listeners, and throws
 * if run a second time.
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

public class AlterAlipayFragment_ViewBinding implements Unbinder {
    private AlterAlipayFragment target;

    /**
     * Each view that receives a listener is stored here, along with its watcher where it has one,
     * so unbind can remove exactly the objects that were added.
     */
    private View view2131361872;
    private TextWatcher view2131361872TextWatcher;
    private View view2131361873;
    private TextWatcher view2131361873TextWatcher;
    private View view2131361922;
    private View view2131362536;

    @UiThread
    public AlterAlipayFragment_ViewBinding(final AlterAlipayFragment target, View source) {
        this.target = target;

        View view;
        target.tvSmscode = Utils.findRequiredViewAsType(source, R.id.tv_smscode, "field 'tvSmscode'", ClearableEditText.class);
        target.changeItemAlipay = Utils.findRequiredViewAsType(source, R.id.change_item_alipay, "field 'changeItemAlipay'", LinearLayout.class);
        // The view is looked up once and used for both the field and the watcher, so the field and
        // its listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.alipay_realname_text, "field 'alipay_realname_text' and method 'textChanger'");
        target.alipay_realname_text = Utils.castView(view, R.id.alipay_realname_text, "field 'alipay_realname_text'", ClearableEditText.class);
        view2131361872 = view;
        // Only onTextChanged forwards to the fragment; the before and after hooks are empty, so
        // textChanger runs once per edit.
        view2131361872TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanger();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131361872TextWatcher);
        view = Utils.findRequiredView(source, R.id.alipay_text, "field 'alipay_text' and method 'textChanger'");
        target.alipay_text = Utils.castView(view, R.id.alipay_text, "field 'alipay_text'", ClearableEditText.class);
        view2131361873 = view;
        view2131361873TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanger();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131361873TextWatcher);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'okClicker'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        view2131361922 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls okClicker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClicker();
            }
        });
        // sendCodeBtn has no matching field in the fragment, so only the view reference is kept,
        // for unbind.
        view = Utils.findRequiredView(source, R.id.sendCodeBtn, "method 'okSendClicker'");
        view2131362536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okSendClicker();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlterAlipayFragment target = this.target;
        // target is nulled before any cleanup, so a repeated unbind throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSmscode = null;
        target.changeItemAlipay = null;
        target.alipay_realname_text = null;
        target.alipay_text = null;
        target.btnOk = null;

        ((TextView) view2131361872).removeTextChangedListener(view2131361872TextWatcher);
        view2131361872TextWatcher = null;
        view2131361872 = null;
        ((TextView) view2131361873).removeTextChangedListener(view2131361873TextWatcher);
        view2131361873TextWatcher = null;
        view2131361873 = null;
        // Clearing the click listeners stops a late click from calling into a fragment whose
        // fields are now null.
        view2131361922.setOnClickListener(null);
        view2131361922 = null;
        view2131362536.setOnClickListener(null);
        view2131362536 = null;
    }
}
