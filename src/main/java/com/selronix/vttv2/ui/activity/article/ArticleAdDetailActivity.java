/*
 * Shows an advertised article page in a web view, with a label for the reward earned per share and
 * a button that opens a share dialog. The static start method packs the URL, reward, id, thumbnail
 * and title into an Intent. setupViews reads these back, writes the reward label, loads the page
 * with the app's HTTP headers when a URL is present, and builds a single share helper. A click on
 * the share button shows that helper. No presenter is involved.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.ui.helper.Share_ad_articleHelper;
import com.selronix.vttv2.ui.widget.ProgressWebView;

public class ArticleAdDetailActivity extends BaseMvpActivity {
    /**
     * Stays null until setupViews builds it, then is reused for every share click.
     */
    private Share_ad_articleHelper mShareHelper;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webView)
    ProgressWebView mWebView;
    @BindView(R.id.tv_share_profit)
    TextView mTvShareProfit;

    /**
     * The extra keys here must match the keys read in setupViews. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an Activity start this screen.
     */
    public static void start(Context context, String postUrl, int postProfit, Long id, String thumb, String title) {
        Intent starter = new Intent(context, ArticleAdDetailActivity.class);
        starter.putExtra("post_url", postUrl);
        starter.putExtra("post_profit", postProfit);
        starter.putExtra("id", id);
        starter.putExtra("thumb", thumb);
        starter.putExtra("title", title);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the screen only loads a URL and offers sharing.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_ad_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(mToolbar, "");
        String postUrl = getIntent().getStringExtra("post_url");
        // getLongExtra falls back to 0 when the "id" extra is absent or null.
        long id = getIntent().getLongExtra("id", 0);
        String thumb = getIntent().getStringExtra("thumb");
        String title = getIntent().getStringExtra("title");
        int profit = getIntent().getIntExtra("post_profit", 0);
        // A missing reward reads as 0, so the label shows "0花豆/次". A reward of 5 shows "5花豆/次".
        mTvShareProfit.setText(profit + "花豆/次");
        // With a null or empty URL, nothing is loaded and the web view stays blank.
        if (postUrl != null && !postUrl.isEmpty()) {
            initWebView(postUrl);
        }
        // The null check keeps one helper even if setupViews runs again. "webpage" is passed as
        // the share type.
        if (mShareHelper == null) {
            mShareHelper = Share_ad_articleHelper.newInstance(id, title, thumb, "webpage");
        }
    }

    private void initWebView(String url) {
        mWebView.loadUrl(url, AppContext.getHttpHeader());
    }

    @OnClick(R.id.btn_ad_share)
    public void onViewClicked() {
        // The isAdded check stops a second tap from showing the same dialog fragment twice, which
        // would throw IllegalStateException.
        if (mShareHelper != null && !mShareHelper.isAdded()) {
            mShareHelper.show(getSupportFragmentManager(), "");
        }
    }
}
