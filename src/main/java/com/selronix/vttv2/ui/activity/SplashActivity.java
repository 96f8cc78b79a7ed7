/*
 * Runs the launch screen. It starts remote config, folder creation and a login check through the
 * presenter, then asks for runtime permissions, and shows a full-screen splash ad once they are
 * granted. Every exit goes through start(), which opens MainActivity and finishes this screen.
 * Config failure, denied permissions, a missing or skipped ad, an ad that ends and the 8-second
 * timer can all lead there. The canJump flag is shared by the ad callbacks and the pause, resume
 * and stop callbacks, and decides whether an ended ad moves on at once or waits for the screen to
 * be in the foreground.
 */
package com.selronix.vttv2.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.AppRetrofitManager;
import com.selronix.vttv2.api.presenter.splash.ISplashView;
import com.selronix.vttv2.api.presenter.splash.SplashPresenter;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.bean.AppConfigs;
import com.selronix.vttv2.service.TTAdManagerHolder;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements ISplashView {

    @BindView(R.id.app_logo)
    LinearLayout appLogo;


    @BindView(R.id.ll_ad_fullscreen)
    RelativeLayout llAdFullscreen;


    /**
     * Handle to the fallback timer made in setupViews, kept so that onDestroy can cancel it.
     */
    private Subscription subscription;

    //开屏页最大等待时间

    private static final int WAIT_TIME = 8000;

    /**
     * All three are requested together in loadSplash: a grant leads to the ad request, and a
     * denial goes straight to start().
     */
    protected final String[] neededPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };



    //**下面内容为穿山甲的使用相关**///

    private static final int AD_TIME_OUT = 2000;
    /**
     * Created in initAd from the shared TTAdManagerHolder; it stays null when permissions are
     * denied, because initAd then never runs.
     */
    private TTAdNative mTTAdNative;

    private boolean isLoad = false;

    //**是否可以跳转到主页面**///
    private boolean canJump = false;
    
    


    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(SplashActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // These presenter requests are issued before loadSplash(), so they start before the
        // permission prompt appears.
        presenter.getBaseUrl();
        //创建目录专用
        presenter.createAppFolder();
        presenter.getTestLogin();
        loadSplash();

        //创建计时器
        subscription = Observable.timer(WAIT_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Caps the splash at WAIT_TIME (8000 ms) even if config, permissions or
                        // the ad never answer.
                        start();
                    }
                });
    }

    /**
     * Every exit path from the splash ends here. It can be called more than once, for example from
     * the timer and then from an ad callback; only the first call launches MainActivity.
     */
    private void start() {
        // After the first call's finish(), isFinishing() is true, which is what makes any later
        // call stop here.
        if (isFinishing()) {
            return;
        }
        MainActivity.launch(SplashActivity.this);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽回退键和home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so the back key cannot close the splash before
            // start() runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigSuccess(AppConfigs data) {

        // The static AppContext fields are written before the two resets below, so anything
        // rebuilt afterwards reads the new host and CDN.
        AppContext.API_SERVER = data.getHost();
        AppContext.appConfigs = data;
        AppContext.BAIDU_SEARCH = data.getBaidu_search_iframe_url();
        AppContext.CDN_SERVER = data.getCdn();
        AppContext.FICTION_APP_ID = data.getAndroid_APP_ID();

        //重置全局的retrofit 和 mApiMethod
        AppRetrofitManager.reset();
        ApiFactory.reset();

    }

    @Override
    public void onTestLogin(BaseResponse response) {
        // A failed check logs the user out locally; neither this branch nor onTestLoginError
        // leaves the splash.
        if (!response.isSuccess()) {
            //登录失效 
            isLoad = true;
            AppContext.logout();
        }
    }

    @Override
    public void onTestLoginError() {
        isLoad = false;
        AppContext.logout();
    }

    @Override
    public void onConfigError() {
        //请求失败的时候仍然需要进入到主页面
        start();
    }

    /**
     * 开屏页，申请必要权限
     */

    private void loadSplash() {
        // This start() belongs to the AndPermission request builder, not to the activity;
        // RuntimeRationale is used when a rationale has to be shown.
        AndPermission.with(this)
                .runtime()
                .permission(neededPermissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //开始请求开屏页接口
                        initAd();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        start();
                    }
                }).start();

    }

    private void initAd() {
        mTTAdNative = TTAdManagerHolder.getInstance(this).createAdNative(this);

        loadSplashAd();
    }


    /**
     * Asks for a 1080x1920 splash image with deep links allowed, and passes AD_TIME_OUT (2000 ms)
     * as the fetch timeout that triggers onTimeout. Errors and timeouts set canJump before calling
     * adEndNext, so they leave at once.
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot;
        adSlot = new AdSlot.Builder()
                .setCodeId("817543021") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                canJump = true;
                adEndNext();
            }

            @MainThread
            @Override
            public void onTimeout() {
            	
                canJump = true;
                adEndNext();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    //直接进入
                    start();
                    return;
                }
                appLogo.setVisibility(View.VISIBLE);
                View ad_view = ad.getSplashView();
                // Clears the container first, so a repeated load cannot stack two ad views.
                llAdFullscreen.removeAllViews();
                //把图片添加到容器中
                llAdFullscreen.addView(ad_view);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // A skip bypasses adEndNext and its canJump check, so the screen is left at
                    // once.
                    @Override
                    public void onAdSkip() {
                    	
                        //直接进入主页面
                        start();
                    }

                    @Override
                    public void onAdTimeOver() {
                    	
                        adEndNext();
                    }

                });
            }

        }, AD_TIME_OUT);
    }


    /**
     * canJump works as a two-step latch: when it is true, leave now; when it is false, set it so
     * the next call leaves. Example: the ad ends while paused, so canJump is false and this call
     * only sets it true. The following onResume then sees true and calls here again, which runs
     * start().
     */
    private void adEndNext() {
    	
        if (canJump) {
            start();
        } else {
            canJump = true;
        }
    }


    /**
     * On the first resume canJump is still false, so resume only arms it. Later resumes re-enter
     * adEndNext, either after an ad end was deferred during a pause, or after onStop set the flag,
     * in which case returning from the background leaves the splash.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //App 回到前台
        if (canJump) {
            adEndNext();
        }
        canJump = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Stops the 8-second timer from calling start() after destruction; the field is cleared
        // only when the subscription was still active.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }
        }

    }

}
