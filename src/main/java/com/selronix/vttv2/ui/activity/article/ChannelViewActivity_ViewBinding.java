/*
 * Connects ChannelViewActivity to its layout: the constructor looks up the channel view and the
 * close image, and wires a click on the image to closeClick. unbind reverses both and may run only
 * once. The one-argument constructor uses the window's decor view as the search root.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ChannelViewActivity_ViewBinding implements Unbinder {
    private ChannelViewActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view2131362016;

    @UiThread
    public ChannelViewActivity_ViewBinding(ChannelViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelViewActivity_ViewBinding(final ChannelViewActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup fails fast if the id is missing or the view is not a
        // ChannelView.
        target.channelView = Utils.findRequiredViewAsType(source, R.id.channelView, "field 'channelView'", ChannelView.class);
        view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeClick'");
        view2131362016 = view;
        // Debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelViewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelView = null;

        view2131362016.setOnClickListener(null);
        view2131362016 = null;
    }
}
