/*
 * Shows a web page with a title bar and, in task mode, measures how it was read. The scroll
 * listener records the view height, the scaled content height and whether the bottom of the page
 * was reached. startTime is taken at the end of setup and endTime on back. Back in task mode posts
 * a BaiduSearchTaskEvent with the launch URL, scroll offset, view height, both times and the
 * bottom flag. Back navigation moves through web history until the launch URL is showing, then
 * leaves the screen.
 */
package com.selronix.vttv2.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.events.BaiduSearchTaskEvent;
import com.selronix.vttv2.ui.widget.SimpleWebView;
import com.selronix.vttv2.utils.ToastUtil;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaiduSearchWebViewActivity extends BaseActivity {

    @BindView(R.id.title_txt) TextView title_txt;
    @BindView(R.id.webView) SimpleWebView webView;

    private String webUrl;
    /**
     * task comes from the launch intent; scrollToBottom only ever changes from false to true.
     */
    private boolean task,scrollToBottom;
    /**
     * Each scroll callback sets this to the scaled content height; it is replaced by the current
     * scroll offset just before the task event is posted.
     */
    private float scroll;
    private Subscription tipSubscription;
    /**
     * Wall-clock milliseconds; both are carried in the task event.
     */
    public long endTime,startTime;
    /**
     * Last view height in pixels seen by the scroll listener; stays 0 if no scroll callback ran.
     */
    public int webviewHeight;

    private final String click_tip = "点击其中一项进入阅读20秒";
    private final String normal_tip = "滑动并认真仔细阅读一段时间后才会有奖励哦";

    @OnClick(R.id.closeImg)
    void closeClicker() {
        onBackPressed();
    }

    @OnClick(R.id.blackImg)
    void blackClicker() {
        // The back arrow steps back through web history rather than closing the screen directly.
        goBack();
    }

    public static void launch(Context context,String webUrl,String title) {
        // Non-task launch: no tip timer and no task event.
        launch(context,webUrl,title,false);
    }

    public static void launch(Context context,String webUrl,String title,boolean task) {
        Intent intent = new Intent(context,BaiduSearchWebViewActivity.class);
        intent.putExtra("url",webUrl);
        intent.putExtra("title",title);
        intent.putExtra("task",task);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_search_webview;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        webUrl = getIntent().getStringExtra("url");
        // Defaults to false, so an intent without the extra opens a plain viewer.
        task = getIntent().getBooleanExtra("task",false);

        webViewScroolChangeListener();
        webView.loadUrl(webUrl);

        title_txt.setText(getIntent().getStringExtra("title"));

        if (task) {
            // Task mode only: shows a reading tip after 5 seconds. nextInt(40) > 1 holds for 38 of
            // the 40 values, so normal_tip appears about 95% of the time. The timer is released at
            // onDestroy, so a screen left sooner shows no tip.
            tipSubscription = Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            ToastUtil.info(BaiduSearchWebViewActivity.this,
                                    new Random().nextInt(40) > 1 ? normal_tip : click_tip, true).show();
                        }
                    });
        }

        // Taken after the load has started and the tip timer is set.
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with web history is redirected; any other key, or back with no
        // history, gets the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            //设置返回键
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        //goBack()表示返回Webview的上一页面
        if (webView.canGoBack()) {
            // Example: launch on A and follow a link to B; back reloads A, and back again on A
            // closes the screen even if history remains.
            if(webView.getUrl().equals(webUrl))
            {
                super.onBackPressed();
            }else{
                //不使用缓存，重新访问网络获取数据
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            }


        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置webview滚动监听
     */
    private void webViewScroolChangeListener() {
        // Example: content height 1000 at scale 2 gives 2000; with scrollY 1200 and height 800 the
        // remainder is 0, which sets scrollToBottom.
        webView.setScrollInterface((l, t, oldl, oldt) -> {
            Log.i("D",""+((float) webView.getContentHeight())+" x " +webView.getScale());
            // The content height is in page units; the page scale turns it into pixels so it can be
            // compared with the scroll position and view height.
            float webviewcontent = webView.getContentHeight() * webView.getScale();
            float webnow = webView.getScrollY();
            float webviewhigh = webView.getHeight();
            webviewHeight = webView.getHeight();
            scroll = webviewcontent;
            float scrooln = webviewcontent - (webnow+webviewhigh);
            // Scrolling back up never clears the flag.
            if(scrooln <= 0){
                scrollToBottom = true;
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // The values are read and posted before the parent's back handling runs.
        if (task) {
            scroll = webView.getScrollY();
            endTime = System.currentTimeMillis();
            // The set holds only the launch URL, not the page that is showing when the user
            // leaves.
            Set<String> urlSet = new HashSet<>();
            urlSet.add(webUrl);
            EventBus.getDefault().post(new BaiduSearchTaskEvent(urlSet,scroll,webviewHeight,startTime,endTime,scrollToBottom));
        }
        super.onBackPressedSupport();
        Log.i("D",""+webView.getLoadUlr());
    }

    @Override
    protected void onDestroy() {
        // Null outside task mode; unsubscribing stops a pending tip from showing once the screen
        // is gone.
        if (tipSubscription != null) {
            tipSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
