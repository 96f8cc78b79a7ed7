/*
 * Shows one web page in a SimpleWebView and, when opened as a task, measures how it was browsed.
 * setupViews reads the url, title, tip text and task flag from the intent, installs a scroll
 * listener, loads the page and records startTime; in task mode a tip toast appears after five
 * seconds. The scroll listener keeps the view height and sets scrollToBottom once the visible area
 * reaches the end of the content. finish then posts a BaiduSearchTaskEvent with the url, current
 * scroll offset, view height, start and end times and that flag, which TaskWebPageActivity
 * receives.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WebPageViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    SimpleWebView webView;
    @BindView(R.id.title_txt)
    TextView title_txt;

    private String webUrl;
    /**
     * True only when launched with isTask; it gates both the delayed tip and the event posted in
     * finish.
     */
    private boolean task;
    private String normal_tip;
    private final String click_tip = "点击其中一项进入阅读20秒";
    public long startTime;
    public long endTime;
    /**
     * Stays true once set; nothing clears it.
     */
    private boolean scrollToBottom;
    private float scroll;
    public int webviewHeight;

    /**
     * The four-argument form opens a plain page that posts no event.
     */
    public static void launch(Context context, String url, String title, String tagMsg) {
        launch(context, url, title, tagMsg, false);
    }

    public static void launch(Context context, String url, String title, String tagMsg, boolean isTask) {
        Intent intent = new Intent(context, WebPageViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("task", isTask);
        intent.putExtra("tagMsg", tagMsg);
        context.startActivity(intent);
    }

    @OnClick(R.id.closeImg)
    void closeClicker() {
        onBackPressed();
    }

    @OnClick(R.id.blackImg)
    void blackClicker() {
        goBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_search_webview;
    }

    @Override
    protected void setupViews(Bundle savedInstance) {
        webUrl = getIntent().getStringExtra("url");
        task = getIntent().getBooleanExtra("task", false);
        normal_tip = getIntent().getStringExtra("tagMsg");
        webViewScroolChangeListener();
        webView.loadUrl(webUrl);
        title_txt.setText(getIntent().getStringExtra("title"));
        if (task) {
            //延迟5s 提示
            Observable.timer(5000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    String result;
                    // nextInt(40) gives 0 to 39, so values 2 to 39 show the tag message and only 0
                    // or 1 show the fixed click tip, a 2 in 40 chance.
                    int random = new Random().nextInt(40);
                    result = random > 1 ? normal_tip : click_tip;
                    ToastUtil.info(WebPageViewActivity.this, result, true).show();
                }
            });
        }
        // Taken right after the load is started, not when the page has finished loading.
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through goBack while the page has history; otherwise the activity handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 回到起始页面时直接关闭，否则在网页内后退
    private void goBack() {
        if (webView.canGoBack()) {
            if (webView.getUrl().equals(webUrl))
                super.onBackPressed();
            else {
                // Cache use is turned off before stepping back, so the earlier page loads from the
                // network instead of the cache.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            }
        } else
            super.onBackPressed();
    }


    // 记录网页高度，并判断是否滚动到底部
    private void webViewScroolChangeListener() {
        webView.setScrollInterface((l, t, oldl, oldt) -> {
            Log.i("D", (float) webView.getContentHeight() + " x " + webView.getScaleY());
            // Content height is scaled by scaleY; e.g. content 2000, scale 1, view height 800 and
            // scroll 1200 give 2000 - (1200 + 800) = 0, which counts as the bottom.
            float contentScaledHeight = webView.getContentHeight() * webView.getScaleY();//内容总高度
            float scrollOffset = webView.getScrollY(); //滚动了的距离
            float viewHeight = webView.getHeight();
            webviewHeight = webView.getHeight();
            // scroll holds the scaled content height while browsing, but finish overwrites it with
            // the scroll offset before posting.
            scroll = contentScaledHeight;
            if (contentScaledHeight - (scrollOffset + viewHeight) <= 0) {
                scrollToBottom = true;
            }
        });
    }

    @Override
    public void finish() {
        //这里统计下数据
        if (task) {
            scroll = webView.getScrollY();
            endTime = System.currentTimeMillis();
            // The set holds only the starting url, not pages reached by following links.
            Set<String> set = new HashSet<>();
            set.add(webUrl);
            // With EventBus's default posting mode the subscriber runs synchronously here, before
            // super.finish.
            EventBus.getDefault().post(new BaiduSearchTaskEvent(set, scroll, webviewHeight, startTime, endTime, scrollToBottom));
        }
        super.finish();
    }

}
