/*
 * Binds AlterNickNameFragment's nickname field and OK button from a root view. It attaches a text
 * watcher that calls textChanger and a debounced click listener that calls onBtnClicker. unbind
 * clears both fields, removes the watcher and the click listener from the stored views, and throws
 * if called a second time.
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

public class AlterNickNameFragment_ViewBinding implements Unbinder {
    private AlterNickNameFragment target;

    /**
     * The nickname view and its watcher are stored together so unbind removes the same watcher
     * instance that was added.
     */
    private View view2131362340;
    private TextWatcher view2131362340TextWatcher;
    private View view2131361922;

    @UiThread
    public AlterNickNameFragment_ViewBinding(final AlterNickNameFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.nickname_text, "field 'nickname_text' and method 'textChanger'");
        target.nickname_text = Utils.castView(view, R.id.nickname_text, "field 'nickname_text'", ClearableEditText.class);
        view2131362340 = view;
        // Any text change, including a programmatic setText, reaches textChanger through
        // onTextChanged; the other two hooks do nothing.
        view2131362340TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131362340TextWatcher);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnClicker'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        view2131361922 = view;
        // Debounced so that a fast double tap on OK calls onBtnClicker, and so sends the request,
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClicker();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlterNickNameFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickname_text = null;
        target.btnOk = null;

        ((TextView) view2131362340).removeTextChangedListener(view2131362340TextWatcher);
        view2131362340TextWatcher = null;
        view2131362340 = null;
        view2131361922.setOnClickListener(null);
        view2131361922 = null;
    }
}
