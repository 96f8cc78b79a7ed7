/*
 * Connects a SignFragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the fragment's fields and sends debounced clicks on the sign button to signClick.
 * unbind may run only once; it clears those fields and removes the click listener, so the fragment
 * no longer refers to the views.
 */
package com.selronix.vttv2.ui.fragments.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class SignFragment_ViewBinding implements Unbinder {
    private SignFragment target;
    /**
     * Holds the sign button apart from target.sign_btn so that unbind can still remove its click
     * listener after the fragment's field is cleared.
     */
    private View signBtnView;

    @UiThread
    public SignFragment_ViewBinding(final SignFragment target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tips_text = Utils.findRequiredViewAsType(view, R.id.tips_text, "field 'tips_text'", TextView.class);
        View signBtn = Utils.findRequiredView(view, R.id.sign_btn, "field 'sign_btn' and method 'signClick'");
        target.sign_btn = Utils.castView(signBtn, R.id.sign_btn, "field 'sign_btn'", Button.class);
        signBtnView = signBtn;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls signClick only once.
        signBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signClick();
            }
        });
        target.textLayout = Utils.findRequiredViewAsType(view, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignFragment target = this.target;
        // target is cleared before the fields, so a second unbind hits this check instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tips_text = null;
        target.sign_btn = null;
        target.textLayout = null;

        signBtnView.setOnClickListener(null);
        signBtnView = null;
    }
}
