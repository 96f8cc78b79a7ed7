/*
 * Binds LuckDrawDialog's result text and routes its two buttons to toBind and toDiss through
 * debounced click listeners. unbind nulls the text field, detaches both listeners and throws if it
 * is called a second time.
 */
package com.selronix.vttv2.ui.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class LuckDrawDialog_ViewBinding implements Unbinder {
    private LuckDrawDialog target;

    /**
     * Both button views are kept only so that unbind can remove their listeners.
     */
    private View view2131361929;
    private View view2131361933;

    /**
     * Only the form that takes an explicit root exists; LuckDrawDialog passes its inflated layout
     * through ButterKnife.bind in onCreateView.
     */
    @UiThread
    public LuckDrawDialog_ViewBinding(final LuckDrawDialog target, View source) {
        this.target = target;

        View view;
        target.tv_draw_result = Utils.findRequiredViewAsType(source, R.id.tv_draw_result, "field 'tv_draw_result'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue_draw, "method 'toBind'");
        view2131361929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBind();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_look_draw_result, "method 'toDiss'");
        view2131361933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckDrawDialog target = this.target;
        // Guards against a second unbind, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_draw_result = null;

        view2131361929.setOnClickListener(null);
        view2131361929 = null;
        view2131361933.setOnClickListener(null);
        view2131361933 = null;
    }
}
