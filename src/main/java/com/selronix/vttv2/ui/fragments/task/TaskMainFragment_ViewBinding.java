/*
 * Connects a TaskMainFragment to its inflated layout: the constructor finds the three task grids,
 * the novice section and the sign button by id, stores them in the fragment's @BindView fields and
 * sends debounced sign-button clicks to signClicker. unbind may run only once; it clears those
 * fields and removes the click listener, so the fragment stops referring to the views.
 */
package com.selronix.vttv2.ui.fragments.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class TaskMainFragment_ViewBinding implements Unbinder {
    private TaskMainFragment target;

    /**
     * Keeps the sign button so that unbind can remove its click listener even after
     * target.sign_btn is cleared.
     */
    private View signBtnView;

    @UiThread
    public TaskMainFragment_ViewBinding(final TaskMainFragment target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view type does not match; the quoted text
        // names the field in that error.
        target.noviceRecyclerView = Utils.findRequiredViewAsType(view, R.id.noviceRecyclerView, "field 'noviceRecyclerView'", RecyclerView.class);
        target.dayRecyclerView = Utils.findRequiredViewAsType(view, R.id.dayRecyclerView, "field 'dayRecyclerView'", RecyclerView.class);
        target.sparkRecyclerView = Utils.findRequiredViewAsType(view, R.id.sparkRecyclerView, "field 'sparkRecyclerView'", RecyclerView.class);
        target.noviceView = Utils.findRequiredViewAsType(view, R.id.noviceView, "field 'noviceView'", LinearLayout.class);
        View signBtn = Utils.findRequiredView(view, R.id.sign_btn, "field 'sign_btn' and method 'signClicker'");
        target.sign_btn = Utils.castView(signBtn, R.id.sign_btn, "field 'sign_btn'", Button.class);
        signBtnView = signBtn;
        // Quick repeat taps are dropped by the debouncing listener, so one burst of taps reaches
        // signClicker, and so addSign, only once.
        signBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signClicker();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskMainFragment target = this.target;
        // target is cleared first, so calling unbind a second time fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noviceRecyclerView = null;
        target.dayRecyclerView = null;
        target.sparkRecyclerView = null;
        target.noviceView = null;
        target.sign_btn = null;

        signBtnView.setOnClickListener(null);
        signBtnView = null;
    }
}
