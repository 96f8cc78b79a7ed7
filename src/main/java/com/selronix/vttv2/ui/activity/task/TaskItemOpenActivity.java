/*
 * Shows one task, passed in the intent under "data", and turns the OK button into the task's
 * action, chosen by its key: another screen, the app's settings page, sharing an income image, or
 * a rewarded video ad. TaskOpenPresenter answers through the ITaskItemOpenView callbacks, which
 * store their results in fields and redraw the views. Calls must come in order: the flaunt path
 * works only after getFlauntData has answered through showFlauntData, and the video path needs
 * initTTADVideo, run from setupViews, to have made mTTAdNative. The delayed profit timer started
 * after a share is the one resource released in onDestroy.
 */
package com.selronix.vttv2.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.task.ITaskItemOpenView;
import com.selronix.vttv2.api.presenter.task.TaskOpenPresenter;
import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.bean.TaskItemData;
import com.selronix.vttv2.events.MainFragmentSelectedEvent;
import com.selronix.vttv2.service.TTAdManagerHolder;
import com.selronix.vttv2.ui.fragments.cash.CashMainFragment;
import com.selronix.vttv2.ui.fragments.invite.InviteMainFragment;
import com.selronix.vttv2.ui.fragments.login.BindPhoneNumberFragment;
import com.selronix.vttv2.ui.fragments.task.InputInviteCodeFragment;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.BitmapUtil;
import com.selronix.vttv2.utils.ShareBuildUtil;
import com.selronix.vttv2.utils.ToastUtil;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TaskItemOpenActivity extends BaseMvpActivity<TaskOpenPresenter> implements ITaskItemOpenView {

    @BindView(R.id.okBtn)
    Button okBtn;

    @BindView(R.id.textLayout)
    LinearLayout textLayout;

    @BindView(R.id.toolbar)
    Toolbar tool_bar;

    @BindView(R.id.pressNumTxt)
    TextView pressNumTxt;

    @BindView(R.id.maxNumTxt)
    TextView maxNumTxt;


    /**
     * Null until showFlauntData runs; flaunt() refuses to act while it is null or has no image.
     */
    private FlauntResponse flauntData;
    /**
     * Pending 8-second delay before the flaunt profit is claimed; null when no share has scheduled
     * one.
     */
    private Subscription flauntTimer;


    private String AdTypeVideo;

    /**
     * 穿山甲视频
     */
    private String TT = "tt";

    /**
     * 百度视频
     */
    private String BD = "bd";

    public RewardVideoAd mRewardVideoAd;
    /**
     * Starts as the intent extra and is replaced whenever onTaskItemProcess gets non-null data, so
     * button text and counts follow the server.
     */
    private TaskItemData data;

    //穿山甲广告
    private TTAdNative mTTAdNative;


    /**
     * setupViews reads the extra back with getSerializableExtra under the same "data" key, so the
     * two must stay in step.
     */
    public static void launch(Activity activity, TaskItemData data) {
        Intent intent = new Intent(activity, TaskItemOpenActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @OnClick(R.id.okBtn)
    void okBtnClick() {
        // Exact match on the completed label is checked before any key, so a finished task only
        // closes the screen; a null button text would throw here.
        if (data.getBtn().equals("已完成")) {
            finish();
            ViewUtil.showMessage(1, "任务已经完成");
            return;
        }
        // Keys are tested in order and the first match returns, e.g. "inviteCode" is caught at its
        // own branch before the broader contains("invite") test further down.
        String key = data.getKey();
        if (key.equals("bind")) {
            finish();
            if (data.name.contains("微信")) {
                WXEntryActivity.launch(this, true);
            } else {
                BindPhoneNumberFragment.launch(this);
            }
            return;
        }
        if (key.equals("inviteCode")) {
            finish();
            InputInviteCodeFragment.launch(this);
            //任务点击事件
            UmengEventUtils.umengTaskEventClick(this, "invite");
            return;
        }
        if (key.equals("firstCash")) {
            finish();
            CashMainFragment.launch(this);
            UmengEventUtils.umengTaskEventClick(this, "recommend_article");
            return;
        }
        // The only branch besides flaunt and taskVideo that leaves this activity open, so coming
        // back from the app details settings page lands here again.
        if (key.equals("readPush")) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            UmengEventUtils.umengTaskEventClick(this, "article_push");
            return;

        }
        // Posts MainFragmentSelectedEvent(0) on the default EventBus and closes, leaving the
        // choice of screen to whoever subscribes.
        if (key.equals("read") || key.equals("inShare") || key.equals("like") || key.equals("comment") || key.equals("firstShare") || key.equals("share") || key.equals("dayShare")) {
            finish();
            EventBus.getDefault().post(new MainFragmentSelectedEvent(0));
            UmengEventUtils.umengTaskEventClick(this, "recommend_article");
            return;
        }
        // Not finished here: the Glide load, the permission prompt and the profit timer all call
        // back into this activity.
        if (key.equals("flaunt")) {
            flaunt();
            UmengEventUtils.umengTaskEventClick(this, "recommend_article");
            return;
        }
        // Any key containing "invite" reaches this branch, so the two equals tests only repeat
        // that; keys handled above never get here.
        if (key.contains("invite") || key.equals("firstInvite") || key.equals("invite_pkg")) {
            finish();
            InviteMainFragment.launch(this);
            EventBus.getDefault().post(new MainFragmentSelectedEvent(2));
            UmengEventUtils.umengTaskEventClick(this, "invite");
            return;
        }
        // Requires mTTAdNative, which setupViews creates only when the key is "taskVideo".
        if (key.equals("taskVideo")) {
            loadTTADVideo();
            UmengEventUtils.umengTaskEventClick(this, "video");
            return;
        }

        // Fallback for every key this build does not know.
        ViewUtil.showMessage(3, "请升级APP到最新版本再进行此任务");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The screen is drawn at once from the intent data; the presenter's later
        // onTaskItemProcess redraws it with fresh values.
        data = (TaskItemData) getIntent().getSerializableExtra("data");
        presenter.getTaskItemProcess(data.getKey());
        setUp();
        if ("flaunt".equals(data.getKey())) {
            presenter.getFlauntData();
        }

        if ("taskVideo".equals(data.getKey())) {
            initTTADVideo();
        }

    }

    /**
     * Rebuilds the remark area from scratch, so removeAllViews keeps repeated calls from stacking
     * lines; e.g. remark "a\nb" gives two TextViews, each with a 10px top margin. A max of 0 or
     * less shows the unlimited label, while max 5 shows "5".
     */
    private void setUp() {
        if (data == null) return;
        String remark = data.getRemark();
        String[] split = remark.split("\n");
        textLayout.removeAllViews();
        for (String str : split) {
            TextView textView = new TextView(this);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black));
            textView.setTextSize(15);
            textView.setText(str);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            textView.setLayoutParams(params);
            textLayout.addView(textView);
        }
        okBtn.setText(data.getBtn());
        maxNumTxt.setText((data.getMax()) <= 0 ? "不限量" : data.getMax() + "");
        pressNumTxt.setText(data.getNum() + "");
        initToolbar(tool_bar, data.getName());
    }

    /**
     * Checks missing data or image first, then the server's success flag, then loads the image as
     * a Bitmap. On API 23 and up the storage permission must be granted before the file is
     * written; older versions write straight away.
     */
    private void flaunt() {
        if (flauntData == null || TextUtils.isEmpty(flauntData.getImg())) {
            ViewUtil.showMessage(0, "获取晒收入图片出现故障，请返回重试");
            return;
        }
        if (!flauntData.isSuccess()) {
            ViewUtil.showMessage(0, flauntData.getRtnMsg());
            return;
        }
        GlideApp
                .with(this)
                .asBitmap()
                .load(AppContext.imgUrl(flauntData.getImg()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Fixed file name in the temp folder, so each share overwrites the
                        // previous image.
                        final String picOutFilePath = AppContext.getTmpFolderPath() + "invite-toqq.png";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            AndPermission.with(TaskItemOpenActivity.this)
                                    .runtime()
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .rationale(new RuntimeRationale())
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            doShare(resource, picOutFilePath);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                                        }
                                    })
                                    .start();
                        } else {
                            doShare(resource, picOutFilePath);
                        }
                    }
                });
    }

    /**
     * Shares only if the bitmap was written to disk; a null bitmap or a failed write ends silently
     * with no share and no profit timer.
     */
    private void doShare(Bitmap resource, String picOutFilePath) {
        String jpgOutFilePath;
        if (resource != null) {
            if (BitmapUtil.writeToFile(resource, picOutFilePath)) {
                // 原图本地路径
                jpgOutFilePath = picOutFilePath;

                String tempImagePath = (new File(jpgOutFilePath)).getPath();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ShareBuildUtil.shareImageForWX(TaskItemOpenActivity.this, tempImagePath, 1);
                } else {
                    ShareBuildUtil.shareImageForWX(TaskItemOpenActivity.this, jpgOutFilePath, 1);
                }
                // Runs right after the share is handed off, with no callback confirming that the
                // share finished.
                randomShareSuccess();
            }
        }
    }

    /**
     * nextInt(10) gives 0 to 9. 8 and 9 show a failure message (8 is even, so the first message; 9
     * is odd, so the second) and claim no profit. 0 to 7 schedule addFlauntProfit after 8000 ms.
     */
    private void randomShareSuccess() {
        Random random = new Random();
        int value = random.nextInt(10);
        if (value > 7) {
            String[] failMessages = {"分享失败，请重试", "分享必须对所有人可见"};
            ViewUtil.showMessage(3, value % 2 == 0 ? failMessages[0] : failMessages[1]);
            return;
        }
        // The timer is released at onDestroy, so addFlauntProfit does not fire after this activity
        // has finished.
        flauntTimer = Observable
                .timer(8000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Observable.timer with no scheduler emits on RxJava's computation
                        // scheduler, so this call runs off the main thread.
                        presenter.addFlauntProfit();
                    }
                });
    }


    @Override
    public void showFlauntData(FlauntResponse data) {
        // Only stores the response; nothing is shown until the button is pressed.
        flauntData = data;
    }

    @Override
    public void addFlauntProfit(ProfitResponse profitResponse) {
        // A failed profit response is dropped without a message.
        if (profitResponse.isSuccess()) {
            ViewUtil.showProfitMessage(this, profitResponse);
        }
    }

    @Override
    public void onTaskItemProcess(TaskItemData data) {
        // A null answer keeps the current data, so the screen stays as it was instead of clearing.
        if (data != null) {
            this.data = data;
            setUp();
        }
    }

    @Override
    public void onAdTypeViodeo(AdTypeResponse response) {

    }

    @Override
    public void onReportTaskVideo(ProfitResponse response) {
        // Success shows the profit popup; failure shows the server's message as a toast.
        if (response.isSuccess()) {
            ViewUtil.showProfitMessage(this, response);
        } else {
            ToastUtil.info(this, response.getRtnMsg(), false).show();
        }

    }

    @Override
    protected TaskOpenPresenter createPresenter() {
        return new TaskOpenPresenter(this);
    }

    /**
     * 穿山甲视频
     */
    private void initTTADVideo() {
        //初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.getInstance(getApplicationContext());
        //申请部分权限
        TTAdManagerHolder.getInstance(this).requestPermissionIfNecessary(this);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
    }

    /**
     * Each press makes a new 32-character id (a UUID with its hyphens removed). The id goes into
     * the slot's media extra and to both openTTVideo and reportTTVideo, which ties the two server
     * calls to this one load.
     */
    private void loadTTADVideo() {
        final String trId = UUID.randomUUID().toString().replace("-", "");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("917543964")
                .setSupportDeepLink(true) //是否支持深度链接
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("GoldCoin") //激励的类型
                .setRewardAmount(88) //激励的数量
                .setOrientation(1)
                .setMediaExtra(trId) //用户透传的信息
                .build();

        // Loading is asynchronous; every result arrives through this listener.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only this one error code shows a message; all other errors pass silently.
                if (code == 20001) {
                    ViewUtil.showMessage(1, "视频加载失败，请重新操作");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A null ad ends the attempt; the user must press again to retry.
                if (ad == null) {
                    ViewUtil.showMessage(1, "视频加载失败，请退出重新操作");
                    return;
                }
                // The interaction listener is set before showRewardVideoAd so no callback is
                // missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        //视频关闭后刷新任务进度并重新初始化广告
                        presenter.getTaskItemProcess(data.getKey());
                        initTTADVideo();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("激励视频回调结果：", "播放完成");
                    }

                    @Override
                    public void onVideoError() {
                        ViewUtil.showMessage(1, "视频加载失败，请退出重新操作");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i("激励视频回调结果：", rewardVerify + "||" + rewardAmount + "||" + rewardName);
                        // The report is sent only when the SDK verifies the reward, and it carries
                        // the same trId that openTTVideo used.
                        if (rewardVerify) {
                            //奖励类型验证通过
                            presenter.reportTTVideo(trId, TT);
                        }
                    }
                });
                // Shown as soon as loading returns, without waiting for onRewardVideoCached.
                ad.showRewardVideoAd(TaskItemOpenActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
                //广告缓存完成
                presenter.openTTVideo(trId, TT);
            }

        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The field is null if no share ever scheduled a profit claim.
        if (flauntTimer != null) {
            flauntTimer.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_item_open;
    }
}
