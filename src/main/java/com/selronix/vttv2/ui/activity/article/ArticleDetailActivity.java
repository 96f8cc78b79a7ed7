/*
 * Displays an article screen for a post id passed in the Intent. setupViews asks the presenter for
 * the post. onGetPostSuccess stores it, builds the share helper, loads the article page into the
 * web view, installs a header view above the comment list and fills the bottom bar. Taps on
 * write-comment, favorite, comment area and share all pass through onClick. Writing a comment and
 * favoriting require login; otherwise WXEntryActivity opens. Presenter callbacks then update the
 * comment list and the favorite icon. mPost stays null until the post arrives, so favorite taps do
 * nothing before then. The web view is paused and resumed with the activity and destroyed in
 * onDestroy.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.IPostView;
import com.selronix.vttv2.api.presenter.article.PostPresenter;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostComment;
import com.selronix.vttv2.api.remote.model.PostData;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.article.PostCommentAddResponse;
import com.selronix.vttv2.api.response.article.PostCommentListResp;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.ui.adapter.CommentAdapter;
import com.selronix.vttv2.ui.fragments.article.ArticleDetailHeaderView;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.ui.widget.KeyMapDialog;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.ui.widget.ProgressWebView;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseMvpActivity<PostPresenter> implements IPostView {
    /**
     * Reset to 0 whenever a non-empty first page of comments arrives.
     */
    private int mPage = 0;
    /**
     * The adapter's initial backing list. A first page replaces the adapter's data through
     * setNewData.
     */
    private List<PostComment> mDatas = new ArrayList<>();
    private CommentAdapter mAdapter;
    private ArticleDetailHeaderView mDetailHeaderView;
    /**
     * Null until onGetPostSuccess. favor reads it, and onStartFavorSuccess updates its collection
     * flag.
     */
    private PostData mPost;
    private KeyMapDialog mKeyMapDialog;
    private ShareHelper mShareHelper;
    /**
     * The post id from the Intent, 0 when absent. Post, comment and favorite requests all use it.
     */
    private Long mCode;
    private String mTitle;
    private WebSettings settings;
    @BindView(R.id.ad_three)
    RelativeLayout adThree;
    @BindView(R.id.ad_one)
    RelativeLayout adOne;

    @BindView(R.id.webView)
    ProgressWebView mWebView;

    @BindView(R.id.ll_detail)
    LinearLayout mllDetail;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.recView)
    RecyclerView mRecView;

    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;

    @BindView(R.id.iv_favor)
    ImageView mFavor;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.bannerView)
    FrameLayout mBannerContainer;


    public static void start(Context context, Long id) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        // Read back with getLongExtra in setupViews.
        starter.putExtra("id", id);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        mCode = getIntent().getLongExtra("id", 0);
        initToolbar(mToolbar, "");
        // The post arrives in onGetPostSuccess, which sets up the share helper, page, header and
        // bottom bar.
        presenter.getPostData(mCode);
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        mRecView.setNestedScrollingEnabled(false);
        mAdapter = new CommentAdapter(this, mDatas);
        mRecView.setAdapter(mAdapter);
    }



    @Override
    protected PostPresenter createPresenter() {
        return new PostPresenter(this);
    }

    @Override
    public void onGetPostSuccess(PostData data) {
        mTitle = data.getPost().getTitle();
        mPost = data;
        // Only the first successful load builds the helper, so a later load keeps the first post's
        // id, title and thumbnail for sharing.
        if (mShareHelper == null) {
            mShareHelper = ShareHelper.newInstance(data.getPost().getId(), data.getPost().getTitle(), data.getThumb(), "webpage");
        }
        // The page address is a plain concatenation of ARTICLE_SERVER and the post's url.
        initWebView(AppContext.ARTICLE_SERVER + data.getUrl());
        initHeaderView(data);
        initBottomBarData(data);
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView(PostData data) {
        // The header gets the whole PostData plus the post id, and reports taps through the
        // listener set below.
        mDetailHeaderView = new ArticleDetailHeaderView(this, data,data.getPost().getId());
        mDetailHeaderView.setOnItemClickListener(new ArticleDetailHeaderView.OnItemClickListener() {
            @Override
            public void click(String type, Long id) {
                // Each known type closes this screen, opens the matching detail screen for the
                // tapped id and logs a click event. "video" is logged under its own event name.
                // Any other type is ignored.
                if ("text_image".equals(type)) {
                    ArticleDetailActivity.this.finish();
                    ArticleDetailActivity.start(ArticleDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(ArticleDetailActivity.this,"recommend_article");
                } else if ("fragment".equals(type)) {
                    ArticleDetailActivity.this.finish();
                    FragmentDetailActivity.start(ArticleDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(ArticleDetailActivity.this,"recommend_article");
                } else if ("albums".equals(type)) {
                    ArticleDetailActivity.this.finish();
                    AlbumDetailActivity.start(ArticleDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(ArticleDetailActivity.this,"recommend_article");
                } else if ("video".equals(type)) {
                    ArticleDetailActivity.this.finish();
                    VideoDetailActivity.start(ArticleDetailActivity.this, id);
                    UmengEventUtils.umengEventClick(ArticleDetailActivity.this,"recommend_video");
                }
            }
        });
        // Keeps the header shown even when the list is empty and the empty view appears.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderView(mDetailHeaderView);
    }

    private void initBottomBarData(PostData data) {
        // With null data the bottom bar is left unchanged.
        if (data == null) return;
        Post post = data.getPost();
        // The count is written and shown only when above zero.
        if (post != null&& post.getComment_count()>0) {
            mCommentCount.setText("" + post.getComment_count());
            mCommentCount.setVisibility(View.VISIBLE);
        }
        // Only switches the icon on. A false flag leaves the icon as it already is.
        if (data.isCollection()) {
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
        }
    }

    @Override
    public void onGetCommentListSuccess(PostCommentListResp resp, int loadType) {
        List<PostComment> list = resp.getList();
        // loadType 1 is the first page and loadType 2 an appended page. An empty first page shows
        // the empty view and turns load-more off for good.
        if (loadType == 1) {
            if (list.size() == 0) {
                setNotDataView();
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mPage = 0;
                // More pages keep load-more open. Otherwise a "no more data" footer is shown and
                // loading ends.
                if (resp.isMore()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.setFooterView(getNotMoreDataView());
                    mAdapter.loadMoreEnd(true);
                }
                mAdapter.setNewData(resp.getList());
            }
        } else if (loadType == 2) {
            // For an appended page, the same more-or-footer choice is made and the items are added
            // after the existing ones.
            if (resp.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.setFooterView(getNotMoreDataView());
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(resp.getList());
        }
        // Clears the adapter's loading state whichever branch ran, including for unknown load
        // types.
        mAdapter.loadMoreComplete();
    }

    @OnClick({R.id.tv_write_comment, R.id.iv_favor, R.id.fl_comment, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.iv_favor:
                favor();
                break;
            case R.id.fl_comment:
                CommentActivity.start(this, mCode);
                break;
            case R.id.iv_share:
                // Same isAdded guard as the toolbar share item, so a repeat tap cannot show the
                // dialog twice.
                if (mShareHelper != null && !mShareHelper.isAdded()) {
                    mShareHelper.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    private void comment() {
        // Without a login, the login screen opens and no dialog is shown.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }
        // The dialog and its send listener are created once and reused for later comments.
        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance("评论一下..");
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(String inputText) {
                    // The Handler is bound to the thread running sendBack. addComment is sent 100
                    // ms after the text comes back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.addComment(mCode, inputText);
                        }
                    }, 100);
                }
            });
        }
        // Guards against showing the same dialog fragment twice.
        if (!mKeyMapDialog.isAdded())
            mKeyMapDialog.show(getSupportFragmentManager(), "comment_dialog");
    }

    @Override
    public void onAddCommentSuccess(PostCommentAddResponse response) {
        if (mKeyMapDialog != null) {
            // The dialog is dismissed whether or not the comment was accepted.
            mKeyMapDialog.dismiss();
        }
        if (response.isSuccess()) {
            ViewUtil.showProfitMessage(this, response);
            // The new comment goes to data index 0. The header takes adapter position 0, so
            // position 1 scrolls to that new comment.
            mAdapter.addData(0, response.getComment());
            mRecView.smoothScrollToPosition(1);
        } else {
            ViewUtil.showMessage(3, "发表评论失败，请稍后重试");
        }
    }

    private void favor() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }
        // Before the post has loaded, a tap does nothing.
        if (mPost != null) {
            // An already-collected post produces only a message and no request.
            if (mPost.isCollection()) {
                ViewUtil.showMessage(2, "已经收藏过");
            } else {
                presenter.addFavor(mCode, mPost.getPost().getTitle());
            }
        }
    }

    @Override
    public void onStartFavorSuccess(BaseResponse response) {
        if (response.isSuccess()) {
            // Marking mPost as collected makes later taps show "已经收藏过" instead of sending another
            // request.
            mPost.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ViewUtil.showMessage(2, "收藏成功");
        } else {
            ViewUtil.showMessage(3, "收藏失败，请稍后再试");
        }
    }


    /**
     * Updates optimistically before the request is sent: the comment is marked liked and its count
     * goes up by one (4 becomes 5), and the row is redrawn. A comment that is already liked only
     * gets a message.
     */
    private void like(int position, PostComment data) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(this, false);
            return;
        }
        if (!data.getUp()) {
            data.setUp(true);
            data.setUp_count(data.getUp_count() + 1);
            mAdapter.setData(position, data);
            presenter.addCommentLike(position, data);
        } else ViewUtil.showMessage(3, "你已经赞过");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being duplicated when the menu is created again.
        menu.clear();
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.icon_share) {
            if (mShareHelper != null && !mShareHelper.isAdded()) {
                mShareHelper.show(getSupportFragmentManager(), "");
            }
            // Returns false even though the share item was handled here.
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStartLikeSuccess(BaseResult result, int position, PostComment data) {

    }

    ///////////////////////////////////////////////////////////////////////////
// 暂无评论数据
///////////////////////////////////////////////////////////////////////////
    private View notDataView;

    /**
     * Loads with the app's HTTP headers, the same way the ad article screen does.
     */
    private void initWebView(String url) {
        mWebView.loadUrl(url, AppContext.getHttpHeader());
    }
    public void setNotDataView() {
        // The empty view fills the width; its height is a fixed 500 pixels.
        notDataView = View.inflate(this, R.layout.comment_empty_view, null);
        notDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        mAdapter.setEmptyView(notDataView);

    }

    @Override
    protected void onPause() {
        // Pauses the web view's page together with the activity.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a web view field that unbind has already cleared.
        if (mWebView != null) {
            // The web view is taken out of its parent and emptied before destroy, so it is no
            // longer in the view hierarchy when destroyed.
            mllDetail.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (mShareHelper != null && mShareHelper.isAdded()) {
            // Dismisses with state loss allowed, because the activity's state may already be saved
            // at this point.
            mShareHelper.dismissAllowingStateLoss();
            mShareHelper = null;
        }
    }
}
