/*
 * Binds the views of an InviteMainHeadView to the target's fields and routes their clicks to the
 * target's handler methods, and undoes all of it in unbind. The constructor finds each view under
 * source: five views go into target fields, and ten clickable views get a
 * DebouncingOnClickListener. The clickable views come in pairs, and both views of a pair call the
 * same handler. Each clickable view is also kept in a private field of this class so that unbind
 * can detach its listener. The binding can be cleared only once, because a second unbind finds
 * target null and throws.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class InviteMainHeadView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind, so a null value means the binding has already
     * been cleared.
     */
    private InviteMainHeadView target;

    /**
     * Each view field below holds one clicked view only so that unbind can remove its listener
     * later.
     */
    private View view2131362118;

    private View view2131362035;

    private View view2131362036;

    private View view2131362171;

    private View view2131362235;

    private View view2131362627;

    private View view2131362592;

    private View view2131362589;

    private View view2131362078;

    private View view2131361931;

    @UiThread
    public InviteMainHeadView_ViewBinding(InviteMainHeadView target) {
        this(target, target);
    }

    @UiThread
    public InviteMainHeadView_ViewBinding(final InviteMainHeadView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is not found under source.
        view = Utils.findRequiredView(source, R.id.headerImg, "field 'headerImg' and method 'inviteItemClick'");
        // castView checks that the found view is an ImageView before it is stored in the target
        // field.
        target.headerImg = Utils.castView(view, R.id.headerImg, "field 'headerImg'", ImageView.class);
        view2131362118 = view;
        // The debouncing listener ignores a repeat tap that arrives before the first click has
        // been handled, so a double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so that inviteItemClick can tell headerImg apart
                // from toRuleView, which uses the same handler.
                target.inviteItemClick(clicked);
            }
        });
        // These four views are only stored in target fields and get no listener.
        target.codeText = Utils.findRequiredViewAsType(source, R.id.codeText, "field 'codeText'", TextView.class);
        target.inviteLinkTxt = Utils.findRequiredViewAsType(source, R.id.inviteLinkTxt, "field 'inviteLinkTxt'", TextView.class);
        target.fansNumTxt = Utils.findRequiredViewAsType(source, R.id.fansNumTxt, "field 'fansNumTxt'", TextView.class);
        target.topNameTxt = Utils.findRequiredViewAsType(source, R.id.topNameTxt, "field 'topNameTxt'", TextView.class);
        // copyCodeBtn and the copyCodeItem below both call copyCodeClick.
        view = Utils.findRequiredView(source, R.id.copyCodeBtn, "method 'copyCodeClick'");
        view2131362035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.copyCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyCodeItem, "method 'copyCodeClick'");
        view2131362036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.copyCodeClick();
            }
        });
        // item_link and the linkButton below both call copyLink.
        view = Utils.findRequiredView(source, R.id.item_link, "method 'copyLink'");
        view2131362171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.copyLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.linkButton, "method 'copyLink'");
        view2131362235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.copyLink();
            }
        });
        // toRuleView shares inviteItemClick with headerImg.
        view = Utils.findRequiredView(source, R.id.toRuleView, "method 'inviteItemClick'");
        view2131362627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.inviteItemClick(clicked);
            }
        });
        // text_item and the text_button below both call textItemClick.
        view = Utils.findRequiredView(source, R.id.text_item, "method 'textItemClick'");
        view2131362592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.textItemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_button, "method 'textItemClick'");
        view2131362589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.textItemClick();
            }
        });
        // ercode_item and the btn_invite below both call qrcodeItemClick.
        view = Utils.findRequiredView(source, R.id.ercode_item, "method 'qrcodeItemClick'");
        view2131362078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.qrcodeItemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'qrcodeItemClick'");
        view2131361931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.qrcodeItemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local first because it is nulled before the target's view
        // fields are cleared.
        InviteMainHeadView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the field before the cleanup makes any later unbind throw, even if this one
        // fails partway.
        this.target = null;

        target.headerImg = null;
        target.codeText = null;
        target.inviteLinkTxt = null;
        target.fansNumTxt = null;
        target.topNameTxt = null;

        // Removing each listener drops the anonymous classes, which capture target, so the views
        // no longer keep the target reachable.
        view2131362118.setOnClickListener(null);
        view2131362118 = null;
        view2131362035.setOnClickListener(null);
        view2131362035 = null;
        view2131362036.setOnClickListener(null);
        view2131362036 = null;
        view2131362171.setOnClickListener(null);
        view2131362171 = null;
        view2131362235.setOnClickListener(null);
        view2131362235 = null;
        view2131362627.setOnClickListener(null);
        view2131362627 = null;
        view2131362592.setOnClickListener(null);
        view2131362592 = null;
        view2131362589.setOnClickListener(null);
        view2131362589 = null;
        view2131362078.setOnClickListener(null);
        view2131362078 = null;
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
    }
}
