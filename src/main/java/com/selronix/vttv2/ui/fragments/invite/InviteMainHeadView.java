/*
 * Header view for the invite screen: it shows one InviteResponse and offers copy and share actions
 * based on it. setData stores the response and fills the texts, and null resets them. The copy and
 * share actions first pass ready(), which sends the user to login or stops while no data is
 * stored. The share dialogs are shown through the support fragment manager of the view's context,
 * so that context must be a FragmentActivity.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.InviteResponse;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

/**
 * 邀请页头部：邀请码、邀请链接、徒弟数、师傅，以及复制、链接分享、文字分享、二维码分享入口。
 */
public class InviteMainHeadView extends LinearLayout {

    ImageView headerImg;
    TextView codeText;
    TextView inviteLinkTxt;
    TextView fansNumTxt;
    TextView topNameTxt;

    /**
     * Last response given to setData. It is null until data arrives and again after a logout
     * reset, and while null, ready() refuses the actions.
     */
    private InviteResponse data;

    public InviteMainHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with this view as root adds the layout's views as children of this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_invite_main_head, this);
        ButterKnife.bind(this);
    }

    public void setData(InviteResponse data) {
        this.data = data;
        if (data == null) {
            codeText.setText("");
            inviteLinkTxt.setText("");
            fansNumTxt.setText("0");
            topNameTxt.setText("");
            return;
        }
        codeText.setText(data.getCode());
        // The short URL is shown when present; otherwise the full link URL is shown.
        inviteLinkTxt.setText(!TextUtils.isEmpty(data.getShortUrl()) ? data.getShortUrl() : data.getLinkUrl());
        fansNumTxt.setText(String.valueOf(data.getFansNum()));
        // An empty referrer name is shown as a fixed placeholder text.
        topNameTxt.setText(TextUtils.isEmpty(data.getTopName()) ? "无" : data.getTopName());
    }

    /**
     * 未登录去登录，数据未加载提示稍候；可以继续时返回 true。
     */
    private boolean ready() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(getContext(), false);
            return false;
        }
        if (data == null) {
            ViewUtil.showMessage(1, "数据未加载完成，请稍后...");
            return false;
        }
        return true;
    }

    void inviteItemClick(View view) {
        // Opens the guide page in a web view without login or data checks; the context is cast to
        // Activity.
        QappWebViewFragment.launch((Activity) getContext(), "邀请攻略", AppContext.API_SERVER + "/help/tag?key=invite_guide");
    }

    void copyCodeClick() {
        if (!ready()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the invite code on the system clipboard as plain text labelled inviteCode.
        clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", data.getCode()));
        ViewUtil.showMessage(2, "邀请码已复制");
    }

    void copyLink() {
        if (!ready()) {
            return;
        }
        ShareLinkDialog dialog = ShareLinkDialog.newInstance(data);
        dialog.mContext = getContext();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "shareLink");
    }

    void textItemClick() {
        if (!ready()) {
            return;
        }
        ShareTextDialog dialog = new ShareTextDialog();
        dialog.textArr = shareTexts();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "shareText");
    }

    void qrcodeItemClick() {
        if (!ready()) {
            return;
        }
        // Without a QR string there is nothing to share, so a message is shown instead of a
        // dialog.
        if (TextUtils.isEmpty(data.getQrcode())) {
            ViewUtil.showMessage(3, "暂无二维码");
            return;
        }
        ShareQrcodeDialog dialog = new ShareQrcodeDialog();
        // The QR string is treated as a comma-separated list with one image entry per item; for
        // example "a,b" gives two entries.
        dialog.imgArr = data.getQrcode().split(",");
        dialog.textArr = shareTexts();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "shareQrcode");
    }

    /**
     * Uses the server's share text. If that is empty, it joins title, description and short URL
     * with two spaces. The result is split on newlines, so the fallback gives one line and a text
     * "x\ny" gives two.
     */
    private String[] shareTexts() {
        String text = data.getShreText();
        if (TextUtils.isEmpty(text)) {
            text = data.getLinkTitle() + "  " + data.getLinkDesc() + "  " + data.getShortUrl();
        }
        return text.split("\n");
    }
}
