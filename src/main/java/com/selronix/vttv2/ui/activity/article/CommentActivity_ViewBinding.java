/*
 * Connects CommentActivity to its layout: the constructor assigns the toolbar and recycler view
 * fields and routes clicks on the write-comment text to onClick. unbind clears both fields and the
 * listener, and a second call throws. The one-argument constructor searches from the window's
 * decor view.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Held so unbind can remove the listener from this exact view.
     */
    private View view2131362822;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw at bind time if an id is missing or the view has another type, so
        // setupViews can use these fields without null checks.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
        view2131362822 = view;
        // Debouncing listener drops a repeat click that arrives before the first is handled, so
        // one tap opens at most one dialog request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so any later unbind hits the exception above.
        this.target = null;

        target.toolbar = null;
        target.mRecView = null;

        view2131362822.setOnClickListener(null);
        view2131362822 = null;
    }
}
