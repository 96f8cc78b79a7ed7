package com.selronix.vttv2.ui.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.ShareConfigResp;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.ShareUtil;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom sheet that shares a post to WeChat, WeChat timeline or QQ, or copies its link. The share
 * text and link come from the server's share config; a completed share is logged for the reward.
 */
public class ShareHelper extends DialogFragment {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    protected long postId;
    private String title;
    private String thumb;
    private String type;

    public static ShareHelper newInstance(long postId, String title, String thumb, String type) {
        return withArgs(new ShareHelper(), postId, title, thumb, type);
    }

    static <T extends ShareHelper> T withArgs(T helper, long postId, String title, String thumb, String type) {
        Bundle args = new Bundle();
        args.putLong("postId", postId);
        args.putString("title", title);
        args.putString("thumb", thumb);
        args.putString("type", type);
        helper.setArguments(args);
        return helper;
    }

    /**
     * The share config for one platform ("wechat", "timeline", "qq" or "copy").
     */
    protected Observable<ShareConfigResp> requestConfig(String platform) {
        return ApiFactory.getArticleAPI().shareConfig(postId, platform);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            postId = args.getLong("postId");
            title = args.getString("title");
            thumb = args.getString("thumb");
            type = args.getString("type");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_invite_link, container, false);
        v.findViewById(R.id.ll_share_wx).setOnClickListener(v2 -> shareToWechat(SendMessageToWX.Req.WXSceneSession, "wechat"));
        v.findViewById(R.id.ll_share_wx_timeline).setOnClickListener(v2 -> shareToWechat(SendMessageToWX.Req.WXSceneTimeline, "timeline"));
        v.findViewById(R.id.ll_share_qq).setOnClickListener(v2 -> shareToQQ());
        v.findViewById(R.id.ll_copy_link).setOnClickListener(v2 -> copyLink());
        v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> dismissAllowingStateLoss());
        return v;
    }

    private interface ConfigCallback {
        void onConfig(String title, String desc, String thumb, String url);
    }

    private boolean checkLogin() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(getActivity(), false);
            return false;
        }
        return true;
    }

    private void loadConfig(String platform, ConfigCallback callback) {
        requestConfig(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareConfigResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtil.showMessage(0, "分享信息获取失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ShareConfigResp resp) {
                        if (!resp.isSuccess() || TextUtils.isEmpty(resp.getUrl())) {
                            ViewUtil.showMessage(0, TextUtils.isEmpty(resp.getRtnMsg()) ? "分享信息获取失败，请稍后重试" : resp.getRtnMsg());
                            return;
                        }
                        callback.onConfig(
                                TextUtils.isEmpty(resp.getTitle()) ? title : resp.getTitle(),
                                resp.getDesc() == null ? "" : resp.getDesc(),
                                TextUtils.isEmpty(resp.getThumb()) ? thumb : resp.getThumb(),
                                resp.getUrl());
                    }
                });
    }

    private void shareToWechat(int scene, String platform) {
        if (!checkLogin()) {
            return;
        }
        final Activity activity = getActivity();
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            ViewUtil.showMessage(3, "您还没有安装微信");
            return;
        }
        loadConfig(platform, (shareTitle, desc, shareThumb, url) -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = desc;
            ViewUtil.showMessage(1, "正在打开微信...");
            GlideApp.with(activity.getApplicationContext()).asBitmap().load(shareThumb).override(120, 120).centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            msg.thumbData = out.toByteArray();
                            send(activity, api, msg, scene, platform);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            send(activity, api, msg, scene, platform);
                        }
                    });
            dismissAllowingStateLoss();
        });
    }

    private void send(Activity activity, IWXAPI api, WXMediaMessage msg, int scene, String platform) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (api.sendReq(req)) {
            logShare(activity, platform);
        } else {
            ViewUtil.showMessage(0, "打开微信失败");
        }
    }

    private void shareToQQ() {
        if (!checkLogin()) {
            return;
        }
        final Activity activity = getActivity();
        loadConfig("qq", (shareTitle, desc, shareThumb, url) -> {
            ViewUtil.showMessage(1, "正在打开QQ...");
            ShareUtil.shareTextToQQ(activity, shareTitle + "  " + url);
            logShare(activity, "qq");
            dismissAllowingStateLoss();
        });
    }

    private void copyLink() {
        final Activity activity = getActivity();
        loadConfig("copy", (shareTitle, desc, shareThumb, url) -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareTitle + "  " + url));
            ViewUtil.showMessage(2, "复制成功");
            dismissAllowingStateLoss();
        });
    }

    /**
     * Records the share so the server can pay the share reward, and shows the reward.
     */
    private void logShare(final Activity activity, String platform) {
        ApiFactory.getTaskAPI().addShareLog(postId, type, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfitResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProfitResponse resp) {
                        if (resp.isSuccess() && activity != null && !activity.isFinishing()) {
                            ViewUtil.showProfitMessage(activity, resp);
                        }
                    }
                });
    }
}
