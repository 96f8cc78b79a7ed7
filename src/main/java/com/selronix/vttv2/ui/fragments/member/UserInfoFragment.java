/*
 * Shows the user's profile rows and opens the matching edit screen for each one. setupViews asks
 * the presenter for bind info, and a cash-info or wechat-bind event asks again; onGetBindInfo
 * fills the rows and keeps the response for the phone row's check. A portrait change goes from a
 * permission check to the image picker, whose choice comes back as an ImageSingleSelectedEvent.
 * The image is then shown locally and uploaded through ossService, its CDN URL is sent to the
 * presenter, and a successful change posts an AlterPicEvent. The fragment stays registered on the
 * default EventBus from setupViews until onDestroyView.
 */
package com.selronix.vttv2.ui.fragments.member;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.AliyunOssServiceFectory;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.presenter.member.IUserInfoView;
import com.selronix.vttv2.api.presenter.member.UserInfoPresenter;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.AlterPicEvent;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.events.WechatBindEvent;
import com.selronix.vttv2.ui.activity.ImageGridActivity;
import com.selronix.vttv2.ui.fragments.login.BindPhoneNumberFragment;
import com.selronix.vttv2.ui.fragments.settings.AlterAlipayFragment;
import com.selronix.vttv2.ui.fragments.settings.AlterNickNameFragment;
import com.selronix.vttv2.ui.fragments.settings.AlterPwdFragment;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人资料页：头像、昵称、微信帐号、手机号、支付宝帐号和密码设置入口
 */

public class UserInfoFragment extends BaseMvpFragment<UserInfoPresenter> implements IUserInfoView {
    /**
     * Passed to the image picker; onEvent drops any ImageSingleSelectedEvent whose tagger differs,
     * so images picked for other screens are not uploaded here.
     */
    private static final String TAG = "userinfo";
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.wechat_text)
    TextView wechat_text;
    @BindView(R.id.wechatPic)
    ImageView wechatPic;
    @BindView(R.id.picImg)
    ImageView picImg;
    @BindView(R.id.phone_nunber_text)
    TextView phone_nunber_text;
    @BindView(R.id.wechat_arrow_img)
    ImageView wechat_arrow_img;
    @BindView(R.id.alipay_text)
    TextView alipay_text;
    @BindView(R.id.pwd_text)
    TextView pwd_text;
    @BindView(R.id.pwd_item)
    LinearLayout pwd_item;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    /**
     * Written by the initOssService task or by onEvent and read in onEvent; volatile makes a
     * client built on the background thread visible to the other threads.
     */
    volatile OssService ossService;
    /**
     * Stays null until the first onGetBindInfo, which is why phneItemClicker checks it before
     * reading.
     */
    private UserBindInfoResponse resp;

    /**
     * 启动方法
     */
    public static void launch(Activity _mActivity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "我的资料");
        FragmentContainerActivity.launch(_mActivity, UserInfoFragment.class, args);
    }


    @OnClick(R.id.nick_item)
    void nickItemClicker() {
        AlterNickNameFragment.launch(_mActivity);
    }

    @OnClick(R.id.pic_item)
    void picItemClicker() {
        // From API 23 storage access must be granted at runtime, so the picker opens only after
        // AndPermission reports the grant; older versions grant it at install, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(_mActivity)
                    .runtime()
                    .permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAction(List<String> permissions) {
                            ImageGridActivity.start(_mActivity, false, TAG);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ViewUtil.showMessage(3, "没有您的授权，APP无法进行头像更换");
                        }
                    })
                    .start();
        } else {
            ImageGridActivity.start(_mActivity, false, TAG);
        }
    }

    @OnClick(R.id.wechat_item)
    void wechatItemClicker() {
        WXEntryActivity.launch(_mActivity, true);
    }

    @OnClick(R.id.phoneNumber_item)
    void phneItemClicker() {
        // Bind info arrives asynchronously, so a tap before the first onGetBindInfo only shows a
        // message.
        if (resp == null) {
            ViewUtil.showMessage(3, "数据获取错误，请返回重新打开");
            return;
        }
        // A missing user record and a null or empty phone number both count as unbound and open
        // the bind screen; once a number is set, it cannot be changed from here.
        if (resp.getUserInfo() == null
                || TextUtils.isEmpty(resp.getUserInfo().getPhoneNumber())) {
            BindPhoneNumberFragment.launch(_mActivity);
        } else {
            ViewUtil.showMessage(3, "手机号码不能修改，如有问题请联系客服");
        }
    }

    @OnClick(R.id.alipay_item)
    void alipayItemClicker() {
        AlterAlipayFragment.launch(_mActivity);
    }

    @OnClick(R.id.pwd_item)
    void pwdItemClicker() {
        AlterPwdFragment.launch(_mActivity);
    }

    @Override
    protected void setupViews(View root, Bundle savedInstanceState) {
        presenter.getBindInfo();
        // The guard stops a repeated setupViews on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initOssService();
    }

    // OSS 客户端在后台线程中创建
    private void initOssService() {
        // The task's return value goes unused; the field assignment inside doInBackground is what
        // hands the client to onEvent.
        new AsyncTask<Void, Void, OssService>() {
            @Override
            protected OssService doInBackground(Void... voids) {
                ossService = AliyunOssServiceFectory.initOSS(_mActivity);
                return ossService;
            }
        }.execute();
    }

    @Subscribe
    public void onEvent(ImageSingleSelectedEvent event) {
        if (!TAG.equals(event.getTagger())) return;
        File file = new File((event.getImageItem().getPath()));
        // Shows the picked image at once, with the transform used for the server portrait, before
        // the upload completes.
        GlideApp.with(_mActivity)
                .asBitmap()
                .load(event.getImageItem().getPath())
                .transform(new GlideRoundTransformCenterCrop(4))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(picImg);
        String fullname = file.getName();
        // Takes the text after the last dot, e.g. "IMG_01.jpg" gives "jpg"; for a name without a
        // dot, lastIndexOf gives -1, so substring(0) keeps the whole name.
        String fileExtra = fullname.substring(fullname.lastIndexOf(".") + 1);
        String fileName = (Utils.imageName() + "." + fileExtra);
        // The key nests the file under img/ and a folder named by Utils.yyMMdd(); it is final
        // because the callback reuses it to build the public URL.
        final String remote = "img/" + Utils.yyMMdd() + "/" + fileName;
        // ossService is assigned on a background thread in initOssService; a selection that
        // arrives before that task finishes builds the client here.
        if (ossService == null) ossService = AliyunOssServiceFectory.initOSS(_mActivity);
        ossService.asyncPutImage(remote, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is the CDN_SERVER base, a slash and the same key, e.g. base +
                // "/img/<folder>/<name>.jpg"; it is kept in ossPicUrl because alterPortraitSuccess
                // reads it later.
                ossPicUrl = AppContext.CDN_SERVER + "/" + remote;
                presenter.alterPortrait(ossPicUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException
                    clientException, ServiceException serviceException) {
                // The portrait on screen stays the local image and the server is not updated, so
                // the user is told.
                Log.d("", "上传异常" + clientException + "------" + serviceException);
                ViewUtil.showMessage(0, "头像上传失败，请稍后重试");
            }
        });
    }

    @Subscribe
    public void onBindInfoChange(UserCashInfoChangeEvent event) {
        presenter.getBindInfo();
    }

    @Subscribe
    public void onWechatBindChange(WechatBindEvent event) {
        presenter.getBindInfo();
    }

    @Override
    public void onGetBindInfo(UserBindInfoResponse resp) {
        this.resp = resp;
        // Each section is checked for null separately, so a response that lacks one section leaves
        // that row's text and image as they were.
        if (this.resp.getUserProfit() != null) {
            alipay_text.setText(this.resp.getUserProfit().getAlipay_account());
        }
        if (this.resp.getBindWechat() != null) {
            wechat_text.setText(this.resp.getBindWechat().getNickname());
            // The wechat avatar URL goes through AppContext.imgUrl and is cropped to a circle.
            GlideApp.with(_mActivity)
                    .asBitmap()
                    .load(AppContext.imgUrl(this.resp.getBindWechat().getPic()))
                    .circleCrop()
                    .into(wechatPic);
        }
        if (this.resp.getUserInfo() != null) {
            phone_nunber_text.setText(this.resp.getUserInfo().getPhoneNumber());
            nickname_text.setText(this.resp.getUserInfo().getNickname());
            GlideApp.with(_mActivity)
                    .asBitmap()
                    .load(AppContext.imgUrl(this.resp.getUserInfo().getPortrait()))
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(picImg);
        }
    }

    /**
     * Set only in the upload success callback, so it holds the URL of the latest successful
     * upload.
     */
    private String ossPicUrl;

    @Override
    public void alterPortraitSuccess(BaseResponse resp) {
        // Posts the uploaded URL on the default bus for any AlterPicEvent subscriber; this
        // fragment's preview already shows the image, so nothing reloads here.
        EventBus.getDefault().post(new AlterPicEvent(ossPicUrl));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in setupViews, so no further event reaches this fragment once
        // its views are destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
