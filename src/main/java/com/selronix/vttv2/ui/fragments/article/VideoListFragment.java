/*
 * Shows a category's video feed with pull-to-refresh and load-more, backed by a presenter that
 * delivers pages into showVideoList. A refresh resets the page counter and the lastId cursor
 * before requesting. Load-more advances the page and reuses the cursor left by the previous page.
 * While a request runs, refresh turns load-more off and load-more turns swipe refresh off. Row
 * buttons share, favourite, like or open comments; favourite and like need a logged-in user and
 * update the row at once. EventBus events trigger refreshes and text-size theme changes. Playback
 * is released when a playing row scrolls away or the page is hidden or destroyed.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.IVideoListView;
import com.selronix.vttv2.api.presenter.article.VideoListPresenter;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.bean.VideoListItem;
import com.selronix.vttv2.events.ArticleRefreshEvent;
import com.selronix.vttv2.events.TextSizeMsgEvent;
import com.selronix.vttv2.ui.activity.article.CommentActivity;
import com.selronix.vttv2.ui.adapter.VideoListAdapter;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoListFragment extends BaseMvpFragment<VideoListPresenter> implements IVideoListView {
    private static final String TAG = "VideoListFragment";
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    private VideoListAdapter mAdapter;
    private ShareHelper mShareHelper;
    private int mPage = 0;
    /**
     * Cursor sent with each page request: it is set to the id of the last post in the latest
     * non-empty page and reset to 0 on refresh.
     */
    private long lastId = 0L;
    private List<VideoListItem> datas = new ArrayList<>();
    private int mCategoryId;
    private List<Post> list;
    public static VideoListFragment newInstance(int mCategoryId) {
        VideoListFragment fragment = new VideoListFragment();
        // The category id travels in the arguments bundle so it survives fragment recreation;
        // setupViews reads it back and leaves 0 when there are no arguments.
        Bundle bundle = new Bundle(1);
        bundle.putInt("category_id", mCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getInt("category_id");
        }
        // The guard keeps a second setupViews on the same instance from registering twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setupRecView();
    }

    private void setupRecView() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        mAdapter = new VideoListAdapter(_mActivity, datas);
        mRecView.setAdapter(mAdapter);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);
                loadVideoList(1);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSrl.setEnabled(false);
                mPage++;
                loadVideoList(2);
            }
        }, mRecView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(view, position);
            }
        });
        mRecView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a detached row holds the player that is currently playing, all playback is
                // stopped so the video does not keep running off-screen; a paused player in that
                // row is left alone.
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (((ViewGroup) view).indexOfChild(jzvd) != -1) {
                        if (jzvd.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
        loadVideoList(1);
    }

    // ACTION: 1 = refresh, 2 = load more
    private void loadVideoList(int ACTION) {
        if (ACTION == 1) {
            mPage = 0;
            lastId = 0L;
        }
        // ACTION is passed through so the presenter's reply reaches showVideoList with the same
        // value and is handled as a refresh or an append.
        presenter.getVideoList(mPage, lastId,mCategoryId,ACTION);
    }

    @Subscribe
    public void onRefreshEvent(ArticleRefreshEvent event) {
        // Only events with position 1 apply to this fragment; the spinner is shown by hand because
        // this refresh does not come from a swipe.
        if (event.position == 1) {
            mSrl.setRefreshing(true);
            loadVideoList(1);
        }
    }

    private void favor(VideoListItem item, int position) {
        // When not logged in, the login screen opens and nothing else changes.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(_mActivity, false);
            return;
        }
        Post entity = item.getPost();
        if (entity != null) {
            // Posts already collected are skipped, so repeat taps send no second request; the
            // local flag is set before the request, so the icon updates whatever the outcome.
            if (entity.isCollection()) {
                return;
            }
            entity.setCollection(true);
            presenter.addFavor(entity.getId(), entity.getTitle());
        }
        mAdapter.setData(position, item);
    }

    private void like(VideoListItem item, int position) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(_mActivity, false);
            return;
        }
        Post entity = item.getPost();
        if (entity == null) {
            return;
        }
        if (entity.isUp()) {
            return;
        }
        entity.setUp(true);
        // A null up count counts as 0, so the first like shows 1; the row is redrawn before the
        // request is sent.
        int count = (entity.getUp_count() == null ? 0 : entity.getUp_count());
        entity.setUp_count(count + 1);
        mAdapter.setData(position, item);
        presenter.postLike(entity.getId());
    }

    @Override
    public void showVideoList(PostList response, int ACTION) {
        list = response.getList();
        List<VideoListItem> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(i,new VideoListItem(1,list.get(i)));
        }
        this.datas.addAll(datas);
        if (ACTION == 1) {
            // An empty refresh disables paging and leaves old rows in place.
            mSrl.setRefreshing(false);
            if (list.size() == 0) {
                mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.setEnableLoadMore(true);
                List<VideoListItem> videoListItems = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    videoListItems.add(i,new VideoListItem(1,list.get(i)));
                }
                mAdapter.setNewData(videoListItems);
            }
            // The refresh request reset the page and lastId.
        } else if (ACTION == 2) {
            if (response.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreEnd(true);
            }
            // Swipe refresh, turned off when load-more started, is turned back on here.
            mSrl.setEnabled(true);
            mAdapter.loadMoreComplete();
            List<VideoListItem> videoListItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                videoListItems.add(i,new VideoListItem(1,list.get(i)));
            }
            mAdapter.addData(videoListItems);
        }
        // After the loop, lastId equals the id of the final post in this page; for example, ids
        // 51, 48, 45 leave lastId at 45. An empty page keeps the previous cursor.
        if (list != null && !list.isEmpty()) {
            for (Post bean : list) {
                lastId = bean.getId();
            }
        }
    }

    @Subscribe
    public void onTextSizeMsg(TextSizeMsgEvent event) {
        // Sizes 1 to 3 pick the small, middle and big text themes; values above 3 change nothing,
        // and 0 or a negative value falls back to middle.
        if (event.size > 0) {
            if (event.size == 1) _mActivity.setTheme(R.style.Default_TextSize_Small);
            if (event.size == 2) _mActivity.setTheme(R.style.Default_TextSize_Middle);
            if (event.size == 3) _mActivity.setTheme(R.style.Default_TextSize_Big);
        } else {
            _mActivity.setTheme(R.style.Default_TextSize_Middle);
        }
    }

    @Override
    public void onLikeSuccess(ProfitResponse response) {
        // The profit message appears only when the server reports success; the row already shows
        // the like either way.
        if (response.isSuccess()) {
            ViewUtil.showProfitMessage(_mActivity, response);
        }
    }

    private void onItemClick(View view, int position) {
        // The row's post is read before the switch; taps on any child id not listed here do
        // nothing.
        Post item = mAdapter.getItem(position).getPost();
        switch (view.getId()) {
            case R.id.iv_share:
                // Any share dialog still open is dismissed before a new one is created for this
                // post.
                if (mShareHelper != null) mShareHelper.dismissAllowingStateLoss();
                mShareHelper = ShareHelper.newInstance(item.getId(), item.getTitle(), item.getThumb(), "webpage");
                mShareHelper.show(_mActivity.getSupportFragmentManager(), "");
                break;
            case R.id.iv_favor:
                favor(mAdapter.getItem(position), position);
                break;
            case R.id.iv_btnLike:
                like(mAdapter.getItem(position), position);
                break;
            case R.id.iv_comment:
                CommentActivity.start(_mActivity, item.getId());
                break;
        }
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    public static final int AD_COUNT = 3;
    public static int FIRST_AD_POSITION = 2;
    public static int ITEMS_PER_AD = 3;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any playing video and unregisters from EventBus, pairing with the registration
        // done in setupViews.
        JZVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible, for example after moving to another page in a pager, stops all
        // playback; becoming visible starts nothing.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
