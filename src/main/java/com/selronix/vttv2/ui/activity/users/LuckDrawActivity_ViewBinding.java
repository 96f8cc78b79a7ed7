/*
 * Connects LuckDrawActivity's annotated fields to views found under a root view and routes clicks
 * on go and btn_back to onViewClicked. Each lookup fails with an exception naming the field or
 * method when a required view is missing. unbind clears every field and both listeners and may run
 * only once.
 */
package com.selronix.vttv2.ui.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.GridViewLuckDraw;

public class LuckDrawActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind call throws.
     */
    private LuckDrawActivity target;

    /**
     * The go and back views are kept so that unbind can detach their click listeners.
     */
    private View view2131362112;
    private View view2131361924;

    @UiThread
    public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
        // Searches the activity window's decor view, which holds the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
        this.target = target;

        View view;
        target.luckpan = Utils.findRequiredViewAsType(source, R.id.luckpan, "field 'luckpan'", GridViewLuckDraw.class);
        // go is both a field and a click target, so it is looked up once and then cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
        target.go = Utils.castView(view, R.id.go, "field 'go'", TextView.class);
        view2131362112 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTicketNum = Utils.findRequiredViewAsType(source, R.id.ticketNum, "field 'mTicketNum'", TextView.class);
        target.mDrawRule = Utils.findRequiredViewAsType(source, R.id.tv_draw_rule, "field 'mDrawRule'", TextView.class);
        target.tvRandomDraw = Utils.findRequiredViewAsType(source, R.id.tv_random_draw, "field 'tvRandomDraw'", TextSwitcher.class);
        target.drawRecordRecycle = Utils.findRequiredViewAsType(source, R.id.draw_record_recycle, "field 'drawRecordRecycle'", RecyclerView.class);
        // The back view only gets a listener, because no field holds it.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131361924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.luckpan = null;
        target.go = null;
        target.mTicketNum = null;
        target.mDrawRule = null;
        target.tvRandomDraw = null;
        target.drawRecordRecycle = null;

        view2131362112.setOnClickListener(null);
        view2131362112 = null;
        view2131361924.setOnClickListener(null);
        view2131361924 = null;
    }
}
