/*
 * ButterKnife binding for TaskItemOpenActivity. The constructor finds each required view under a
 * root view, casts it into the activity's fields and wires okBtn to okBtnClick. unbind clears
 * those fields and the click listener, and may run only once per binding.
 */
package com.selronix.vttv2.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class TaskItemOpenActivity_ViewBinding implements Unbinder {
    private TaskItemOpenActivity target;

    private View okBtnView;

    @UiThread
    public TaskItemOpenActivity_ViewBinding(TaskItemOpenActivity target) {
        // Uses the window's decor view as root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskItemOpenActivity_ViewBinding(final TaskItemOpenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'okBtnClick'");
        target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", Button.class);
        okBtnView = view;
        // The debouncing listener drops repeat clicks until the main thread lets clicks through
        // again, so a double tap runs okBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okBtnClick();
            }
        });
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tool_bar'", Toolbar.class);
        target.pressNumTxt = Utils.findRequiredViewAsType(source, R.id.pressNumTxt, "field 'pressNumTxt'", TextView.class);
        target.maxNumTxt = Utils.findRequiredViewAsType(source, R.id.maxNumTxt, "field 'maxNumTxt'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskItemOpenActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.okBtn = null;
        target.textLayout = null;
        target.tool_bar = null;
        target.pressNumTxt = null;
        target.maxNumTxt = null;

        // Removing the listener stops the button from keeping a reference to the finished
        // activity.
        okBtnView.setOnClickListener(null);
        okBtnView = null;
    }
}
