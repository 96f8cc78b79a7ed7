/*
 * Shows the user's profit totals in a header and runs a share-for-reward flow from its share
 * button. setUserProfit fills three text views, setFlaunt supplies the image, and setPresenter
 * supplies the object that claims the reward. On a click, Glide loads the image as a bitmap,
 * storage permission is requested on Android M and above, and doShare writes the bitmap to a temp
 * file and passes it to ShareBuildUtil.shareImageForWX. randomShareSuccess then either shows a
 * message or, after a delay, calls the presenter, so setPresenter must be called before any share
 * reaches that point.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.cash.ProfitDetailPresenter;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitDetailListResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.BitmapUtil;
import com.selronix.vttv2.utils.ShareBuildUtil;
import com.selronix.vttv2.utils.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class ProfitDetailHeadView extends LinearLayout {
    @BindView(R.id.profit_text)
    TextView profit_text;
    @BindView(R.id.cash_money_text)
    TextView cashMoney;
    @BindView(R.id.now_profit_text)
    TextView now_profit_text;

    /**
     * Marquee strings from the last setHorn call whose list was not null.
     */
    private List<String> stringList;
    private long hornInterval = 6 * 1000;
    private int intervalCount = 0;
    private Animation shake;
    private Animation textFade;
    /**
     * Source of the share image. It stays null until setFlaunt, and the click handler stops early
     * while it is null.
     */
    private FlauntResponse flaunt;
    private Context mContext;
    private ProfitDetailPresenter presenter;

    public ProfitDetailHeadView(Context context) {
        super(context);

        mContext = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // ButterKnife.bind(this) must come after it to find them.
        LayoutInflater.from(context).inflate(R.layout.view_profit_detail_head, this);
        ButterKnife.bind(this);
    }

    public void setFlaunt(FlauntResponse flaunt) {
        this.flaunt = flaunt;
    }

    public void setUserProfit(UsersProfitResponse userProfit) {
        // A null userProfit leaves the previous texts in place. For example, an accumulated cash
        // value of 12.5 shows as "￥12.5元".
        if (userProfit != null && cashMoney != null) {
            cashMoney.setText("￥" + userProfit.getAccumulated_cash() + "元");
            // Appending "" turns the value into a string, so a number is shown as text and is not
            // passed to setText(int), which looks up a string resource.
            profit_text.setText(userProfit.getActive_money() + "");
            now_profit_text.setText(userProfit.getNow_money() + "花豆");
            Log.i("TAG", "setUserProfit: "+userProfit.getNow_money());
        }
    }

    public void setHorn(ProfitDetailListResponse profitDetailListResponse) {
        // The argument itself must not be null; a null marquee list keeps the earlier stringList.
        if (profitDetailListResponse.getMarqueeList() != null) {
            stringList = profitDetailListResponse.getMarqueeList();
        }
    }

    @OnClick(R.id.flaunt_btn)
    public void flauntClicker() {

        if (flaunt == null || TextUtils.isEmpty(flaunt.getImg())) {
            ViewUtil.showMessage(0, "二维码未能生成成功，请返回重试");
            return;
        }

        // The load is asynchronous, and sharing starts only in onResourceReady.
        GlideApp.with(getContext()).asBitmap().load(AppContext.imgUrl(flaunt.getImg()))
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {

                        // The file name is fixed, so each share overwrites the same file in the
                        // temp folder.
                        final String picOutFilePath = AppContext.getTmpFolderPath() + "invite-toqq.png";
                        // Runtime permissions start at API 23. Below it, the share runs at once
                        // without a prompt.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            AndPermission.with(mContext).runtime()
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .rationale(new RuntimeRationale())
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // This callback runs only after the user grants
                                            // storage access. The bitmap and path are captured as
                                            // finals for it.
                                            doShare(resource, picOutFilePath);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // A denial ends the flow with this message, with no
                                            // file written and no reward.
                                            ViewUtil.showMessage(3,
                                                    "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                                        }
                                    }).start();
                        } else {
                            doShare(resource, picOutFilePath);
                        }
                    }
                });

    }


    /**
     * Writes the bitmap to picPath first. A null bitmap or a failed write ends with a message, with
     * no share and no reward.
     */
    private void doShare(Bitmap bitmap, String picPath) {
        if (bitmap == null || !BitmapUtil.writeToFile(bitmap, picPath)) {
            ViewUtil.showMessage(0, "分享图片生成失败，请返回重试!");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(picPath);
                ShareBuildUtil.shareImageForWX((BaseActivity) getContext(), file.getPath(), 1);
            } else {
                ShareBuildUtil.shareImageForWX((BaseActivity) getContext(), picPath, 1);
            }
            // The reward step starts as soon as the share call returns, without any result from
            // the share.
            randomShareSuccess();
        }
    }


    /**
     * 随机给出分享结果：小概率提示分享失败，否则延迟10秒后领取炫耀收益
     */
    private void randomShareSuccess() {
        // nextInt(10) gives 0 to 9. Only 8 and 9, two values in ten, take the message branch; for
        // example, 9 is odd and picks shareFailMsg[1]. The values 0 to 7 schedule the reward.
        int random = new Random().nextInt(10);
        if (random>7){
            String[] shareFailMsg = new String[]{
                    "分享必须对所有人可见",
                    "分享必须对所有人可见"};
            ViewUtil.showMessage(3,
                    random % 2 == 0 ? shareFailMsg[0] : shareFailMsg[1]);
        }else {
            // The timer emits once after 10000 ms on RxJava's default computation scheduler, so
            // addFlauntProfit runs off the main thread. The subscription is not stored, so nothing
            // cancels it.
            Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            presenter.addFlauntProfit();
                        }
                    });
        }
    }

    @OnClick(R.id.to_cash_btn)
    void toCashClicker() {
        // getContext() must be a BaseActivity, or the cast throws ClassCastException.
        CashMainFragment.launch((BaseActivity) getContext());
    }

    public void setPresenter(ProfitDetailPresenter presenter) {
        this.presenter = presenter;
    }

}
