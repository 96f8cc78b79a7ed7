/*
 * Feeds a swipe-to-refresh article list from HomePresenter.getArticleList and implements only the
 * list part of IHomeView. A refresh (load type 1) resets paging and replaces the adapter data. A
 * load-more (type 2) advances mPage and appends. The load type travels with the request so
 * showArticleList can tell which one answered. processPost turns each Post into an ArticleListItem
 * with a view type and records the last id seen, which the next load-more sends. Glide image
 * loading is paused while the list scrolls.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.HomePresenter;
import com.selronix.vttv2.api.presenter.IHomeView;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.HomeDialogResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.article.QcPostListResp;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.bean.ArticleListItem;
import com.selronix.vttv2.ui.adapter.ArticleListAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

public class RecommFragment extends BaseMvpFragment<HomePresenter> implements IHomeView {

    Unbinder unbinder;
    private ArticleListAdapter mAdapter;
    /**
     * Last converted page; overwritten on every response.
     */
    private List<ArticleListItem> mNormalDataList;
    private int mPage = 0;
    private long lastId = 0;
    /**
     * Backing list handed to the adapter at creation. processPost builds its own local list of the
     * same name and never touches this one.
     */
    private List<ArticleListItem> datas = new ArrayList<>();
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;

    /**
     * Glide.with(RecommFragment.this) scopes pause and resume to this fragment's request manager,
     * so image loads elsewhere are unaffected.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //当屏幕停止滚动，加载图片
                    Glide.with(RecommFragment.this).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //当屏幕滚动，停止加载图片
                    Glide.with(RecommFragment.this).pauseRequests();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static RecommFragment newInstance() {
        RecommFragment fragment = new RecommFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View root, Bundle savedInstanceState) {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        mRecView.addOnScrollListener(mOnScrollListener);
        mAdapter = new ArticleListAdapter(_mActivity, datas);
        mRecView.setAdapter(mAdapter);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs; showArticleList switches it back
                // on only if the refresh returned items.
                mAdapter.setEnableLoadMore(false);
                loadArticleList(1);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Swipe refresh is disabled during a load-more and enabled again only when the
                // type 2 response arrives.
                mSrl.setEnabled(false);
                mPage++;
                loadArticleList(2);
            }
        }, mRecView);

        loadArticleList(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    // loadType: 1 = refresh, 2 = load more
    private void loadArticleList(int loadType) {
        // The third argument is always 1; a refresh starts again from page 0 and lastId 0,
        // load-more carries lastId over from whatever processPost saw last.
        if (loadType == 1) {
            mPage = 0;
            lastId = 0;
        }
        // A load-more sends the incremented mPage with the lastId left by the previous response,
        // e.g. page 1 with the id of the last post of page 0.
        presenter.getArticleList(mPage, lastId, 1, loadType);
    }

    @Override
    public void showArticleList(PostList list, int type) {
        mNormalDataList = processPost(list);
        if (type == 1) {
            // An empty refresh stops the spinner, disables load-more and leaves the existing items.
            mSrl.setRefreshing(false);
            if (mNormalDataList.size() == 0) {
                mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.setNewData(mNormalDataList);
                mAdapter.setEnableLoadMore(true);
            }
            // mPage and lastId were reset to 0 when the refresh was sent.
        } else if (type == 2) {
            // isMore decides the flag passed to loadMoreEnd; the new items are appended in both
            // cases.
            if (list.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(mNormalDataList);
            mAdapter.loadMoreComplete();
            mSrl.setEnabled(true);
        }
    }

    /**
     * View types: text_image with a comma in thumb is 3 (several images), one image is 2, no image
     * is 1; ad_article is 8, albums 4, video 5, fragment 6.
     */
    private List<ArticleListItem> processPost(PostList list) {
        List<ArticleListItem> datas = new ArrayList<>();
        if (list.getList() != null && !list.getList().isEmpty()) {
            for (Post post : list.getList()) {
                ArticleListItem item = null;
                // For example, a thumb of two comma-separated names gives type 3, a single name
                // gives type 2, and an empty or null thumb gives type 1.
                if ("text_image".equals(post.getType())) {
                    if (!TextUtils.isEmpty(post.getThumb()) && post.getThumb().contains(",")) {
                        item = new ArticleListItem(3, post);
                    } else if (!TextUtils.isEmpty(post.getThumb()) && !post.getThumb().contains(",")) {
                        item = new ArticleListItem(2, post);
                    } else {
                        item = new ArticleListItem(1, post);
                    }
                } else if ("ad_article".equals(post.getType())) {
                    item = new ArticleListItem(8, post);
                } else if ("albums".equals(post.getType())) {
                    item = new ArticleListItem(4, post);
                } else if ("video".equals(post.getType())) {
                    item = new ArticleListItem(5, post);
                } else if ("fragment".equals(post.getType())) {
                    item = new ArticleListItem(6, post);
                }
                datas.add(item);
                // Overwritten for each post, so after the loop it holds the id of the last post in
                // list order; an empty or null list leaves it unchanged.
                lastId = post.getId();
            }
        }
        return datas;
    }

    /**
     * The category, gold-coin, dialog and writing-check callbacks are left empty because this list
     * does not use them.
     */
    @Override
    public void showCategoryAtic(List<PostCategory> list) {

    }

    @Override
    public void showCategoryVideo(List<PostCategory> list) {

    }

    @Override
    public void showQcAtic(QcPostListResp list, int loadType) {

    }

    @Override
    public void onGetGlodCoin(ProfitResponse resp) {

    }

    @Override
    public void onGlodCoinData(BaseResponse response) {

    }

    @Override
    public void onGetMessDialog(HomeDialogResponse response) {

    }

    @Override
    public void onBlockWritingCheck(BaseResponse response) {

    }
}
