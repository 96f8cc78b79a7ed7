/*
 * Shows one category's post feed as a pull-to-refresh, load-more list and mixes feed ads from the
 * ad SDK into it. setupViews reads the category from the arguments, registers for bus events,
 * builds the list and sends the first refresh. loadArticleList sends each request with loadType 1
 * for a refresh or 2 for a load-more, and the presenter answers through showArticleList. That
 * callback turns the posts into typed items, replaces or appends them, and then asks getTtAdList
 * for ads placed relative to the new batch. mPage and lastId are the shared paging state, and a
 * refresh clears both; city-change and refresh bus events re-enter the same load path.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.ArticleListPresenter;
import com.selronix.vttv2.api.presenter.article.IArticleListView;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.WetherResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.bean.ArticleListItem;
import com.selronix.vttv2.events.ArticleRefreshEvent;
import com.selronix.vttv2.events.CityChangeEvent;
import com.selronix.vttv2.events.TextSizeMsgEvent;
import com.selronix.vttv2.service.TTAdManagerHolder;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleAdDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoListActivity;
import com.selronix.vttv2.ui.activity.location.CityPickerActivity;
import com.selronix.vttv2.ui.adapter.ArticleListAdapter;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter> implements IArticleListView {

    /**
     * Number of ads asked for in each feed ad request; every showArticleList call makes one such
     * request.
     */
    public static final int AD_COUNT = 3;
    private static final String TAG = "ArticleListFragment";
    //广告位置固定
    public static int ITEMS_PER_AD = 3;
    /**
     * Together with ITEMS_PER_AD this sets where ads go in each batch: the i-th ad of a load is
     * placed FIRST_AD_POSITION + ITEMS_PER_AD * i past the start of the batch.
     */
    public static int FIRST_AD_POSITION = 3; //第四个位置开始出广告
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    /**
     * Page index sent to the presenter; it starts at 0, goes up by one on each load-more and goes
     * back to 0 on each refresh.
     */
    private int mPage = 0;
    private long lastId = 0;//最后一条数据的id
    /**
     * Read from the arguments in setupViews; 37 sends requests to getLocalArticleList and adds the
     * city and weather header, and 35 adds the video header.
     */
    private int mCategoryId;
    /**
     * For category 37 this is the value passed to getLocalArticleList, and onCityChangeEvent
     * replaces it with the chosen city.
     */
    private String mCategoryName;
    private ArticleListAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is created; later refreshes hand over new lists
     * through setNewData.
     */
    private List<ArticleListItem> datas = new ArrayList<>();
    /**
     * Holds only the posts from the latest response, with no ads, so its size tells getTtAdList
     * how many posts were just added.
     */
    private List<ArticleListItem> mNormalDataList; //正常的文章数据列表
    /**
     * Latest weather response, kept so renderWetherView can draw it whenever the header exists.
     */
    private WetherResponse wetherData;
    //穿山甲广告
    private TTAdNative mTTAdNative;
    /**
     * Set only when the city header is added; for other categories it stays null, and
     * renderWetherView then does nothing.
     */
    private View locationHeadView;


    /**
     * Category id and name travel in the arguments bundle, so they survive fragment re-creation;
     * setupViews reads them back under the same keys.
     */
    public static ArticleListFragment newInstance(int categoryId, String categoryName) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle(1);
        args.putInt("category_id", categoryId);
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getInt("category_id");
            mCategoryName = bundle.getString("category_name");
        }

        // The check keeps a second setupViews run on the same instance from registering twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupRecView();
        // The weather answer arrives in getWetherSuccess, which redraws the header if it exists.
        presenter.getWether();
        // This ad client is the one every later getTtAdList call uses to load feed ads.
        mTTAdNative = TTAdManagerHolder.getInstance(_mActivity.getApplicationContext())
                .createAdNative(_mActivity.getApplicationContext());
        TTAdManagerHolder.getInstance(_mActivity).requestPermissionIfNecessary(_mActivity);
    }

    private void setupRecView() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        mRecView.addOnScrollListener(mOnScrollListener);
        // The adapter must exist before the header views below are added to it.
        mRecView.setAdapter(mAdapter = new ArticleListAdapter(_mActivity, datas));

        if (mCategoryId == 37) {
            addLocationHeadView();
        }

        if (mCategoryId == 35) {
            addVideoHeadView();
        }

        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs, so the two requests do not
                // overlap; showArticleList switches it back on when the refresh brings posts.
                mAdapter.setEnableLoadMore(false);
                loadArticleList(1);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled during a load-more, and showArticleList enables it
                // again when that page arrives.
                mSrl.setEnabled(false);
                // The page is bumped before the request. A refresh request resets it and
                // lastId to 0.
                mPage++;
                loadArticleList(2);
            }
        }, mRecView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListItem item = (ArticleListItem) adapter.getItem(position);
                // Type 7 items, ad items built in getTtAdList (they carry no post and the ad SDK
                // handles their clicks), and positions with no item, are ignored on click.
                if (item == null || item.getItemType() == 7 || item.getPost() == null) {
                    return;
                }
                Long id = item.getPost().getId();
                String type = item.getPost().getType();
                // Each post type opens its own detail screen and logs an analytics click event; a
                // type that matches none of these does nothing.
                if ("text_image".equals(type)) {
                    ArticleDetailActivity.start(_mActivity, id);
                    UmengEventUtils.umengEventClick(_mActivity, "article");
                } else if ("fragment".equals(type)) {
                    FragmentDetailActivity.start(_mActivity, id);
                    UmengEventUtils.umengEventClick(_mActivity, "fragment");
                } else if ("ad_article".equals(type)) {
                    // Ad articles pass their url, profit, thumb and title to the detail screen
                    // instead of only the id.
                    ArticleAdDetailActivity.start(_mActivity,
                            item.getPost().getUrl(),
                            item.getPost().getProfit(),
                            Long.valueOf(item.getPost().getId()),
                            item.getPost().getThumb(),
                            item.getPost().getTitle());
                    UmengEventUtils.umengEventClick(_mActivity, "video");
                } else if ("video".equals(type)) {
                    VideoDetailActivity.start(_mActivity, id);
                    UmengEventUtils.umengEventClick(_mActivity, "video");
                } else if ("albums".equals(type)) {
                    AlbumDetailActivity.start(_mActivity, id);
                    UmengEventUtils.umengEventClick(_mActivity, "album");
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListFragment.this.onItemChildClick(view, position);
            }
        });
        // The first load is a refresh, so paging starts from page 0 and lastId 0.
        loadArticleList(1);
    }

    /**
     * The weather is drawn here in case it arrived first; if it arrives later, getWetherSuccess
     * draws it again.
     */
    private void addLocationHeadView() {
        locationHeadView = View.inflate(_mActivity, R.layout.cp_view_change_city, null);
        LinearLayout item = locationHeadView.findViewById(R.id.tvChangeCity);
        item.setOnClickListener(view -> CityPickerActivity.start(_mActivity));
        renderWetherView();
        mAdapter.addHeaderView(locationHeadView, 0);
    }

    private void addVideoHeadView() {
        View locationHeadView = View.inflate(_mActivity, R.layout.cp_view_video_head, null);
        LinearLayout item = locationHeadView.findViewById(R.id.openVideo);
        item.setOnClickListener(view -> {
            VideoListActivity.launch(_mActivity);
        });
        mAdapter.addHeaderView(locationHeadView, 0);
    }

    /**
     * The same loadType is passed back to showArticleList, where 1 replaces the list and 2 appends
     * to it.
     */
    private void loadArticleList(int loadType) {
        if (loadType == 1) {
            mPage = 0;
            lastId = 0;
        }
        // Category 37 pages by page number and city name only; the other categories also send
        // lastId as a cursor.
        if (mCategoryId == 37) {
            presenter.getLocalArticleList(mPage, mCategoryName, loadType);
        } else {
            presenter.getArticleList(mPage, lastId, mCategoryId, loadType);
        }
    }

    @Override
    public void showArticleList(PostList result, int loadType) {
        // processPost also moves lastId to the id of the last post in this response.
        mNormalDataList = processPost(result);
        if (loadType == 1) {
            mSrl.setRefreshing(false);
            // An empty refresh keeps the items already shown and only turns load-more off.
            if (mNormalDataList.size() == 0) {
                mAdapter.setEnableLoadMore(false); //接口没有数据时
            } else {
                mAdapter.setNewData(mNormalDataList);
                mAdapter.setEnableLoadMore(true);
            }
            // mPage and lastId were reset to 0 when the refresh was sent.
        } else if (loadType == 2) {
            //没有更多数据不显示加载更多，同时判断接口是否还有更多数据
            if (result.isMore())
                mAdapter.loadMoreEnd(false);
            else
                mAdapter.loadMoreEnd(true);
            // New posts are appended after the items and ads already in the list.
            mAdapter.addData(mNormalDataList);
            mAdapter.loadMoreComplete();
            mSrl.setEnabled(true);
        }
        // count is the number of posts just added, without ads, and getTtAdList uses it to find
        // where this batch starts.
        int count = mNormalDataList.size();
        getTtAdList(count);
    }

    /**
     * Maps each post type to an item type: text_image gives 3 when thumb contains a comma, 2 when
     * thumb is non-empty without one, and 1 when it is empty; ad_article gives 8, albums 4, video
     * 5 and fragment 6. For example, a thumb of "a.jpg,b.jpg" gives 3 and "a.jpg" gives 2.
     */
    private List<ArticleListItem> processPost(PostList result) {
        List<ArticleListItem> processedData = new ArrayList<>();
        // A missing or empty list gives an empty result and leaves lastId unchanged.
        if (result.getList() == null || result.getList().isEmpty()) {
            return processedData;
        }

        for (Post post : result.getList()) {
            ArticleListItem item = null;
            if ("text_image".equals(post.getType())) {
                //列表图item类型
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
            processedData.add(item);
            // The last post's id is kept as the paging cursor for the next getArticleList call. A
            // refresh request clears it.
            lastId = post.getId();
        }
        return processedData;
    }

    private void onItemChildClick(View view, int i) {
        switch (view.getId()) {
        }
    }

    @Subscribe
    public void onTextSizeMsg(TextSizeMsgEvent event) {
        // Sizes 1 to 3 pick the small, middle or big text style, zero or below falls back to
        // middle, and values above 3 leave the theme as it is.
        if (event.size > 0) {
            if (event.size == 1) {
                _mActivity.setTheme(R.style.Default_TextSize_Small);
            }
            if (event.size == 2) {
                _mActivity.setTheme(R.style.Default_TextSize_Middle);
            }
            if (event.size == 3) {
                _mActivity.setTheme(R.style.Default_TextSize_Big);
            }
        } else {
            _mActivity.setTheme(R.style.Default_TextSize_Middle);
        }
    }

    /**
     * On success the item at position is replaced with the itemData the presenter passed back; on
     * failure the list is left as it is.
     */
    @Override
    public void showLike(BaseResult result, String type, int position, ArticleListItem itemData) {
        if (result.isSuccess()) {
            mAdapter.setData(position, itemData);
        }
    }

    /**
     * On success the post at position is marked as collected and rebound; in either case a message
     * is shown.
     */
    @Override
    public void showCollection(BaseResponse result, int position) {
        if (result.isSuccess()) {
            ArticleListItem item = mAdapter.getItem(position);
            item.getPost().setCollection(true);
            mAdapter.setData(position, item);
            ViewUtil.showMessage(2, "收藏成功");
        } else {
            ViewUtil.showMessage(2, "操作失败,请稍后再试");
        }
    }

    @Override
    public void getWetherSuccess(WetherResponse result) {
        wetherData = result;
        renderWetherView();
    }

    /**
     * Works only when the city header exists: it shows the weather row when a successful response
     * is stored and hides it otherwise.
     */
    private void renderWetherView() {
        if (locationHeadView != null) {
            LinearLayout watherItem = locationHeadView.findViewById(R.id.watherItem);
            if (wetherData != null && wetherData.isSuccess()) {
                //renderWether
                ImageView watherImg = locationHeadView.findViewById(R.id.watherImg);
                GlideApp.with(_mActivity).asBitmap().load(wetherData.getWeatherIcon()).into(watherImg);

                TextView watherTxt = locationHeadView.findViewById(R.id.watherTxt);
                watherTxt.setText(wetherData.getWeather() + " " + wetherData.getTemp());
                // The click opens a weather web page built from the city code in the stored
                // response.
                watherItem.setOnClickListener(view -> {
                    if (wetherData != null) {
                        QappWebViewFragment.launch(_mActivity, "天气", "http://vlife.weather.com.cn/mweather/" + wetherData.getCityCode() + ".shtml?isnm=1#1");
                    }
                });
                watherItem.setVisibility(View.VISIBLE);
            } else {
                watherItem.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangeEvent(CityChangeEvent event) {
        if (mCategoryId == 37) {
            mCategoryName = event.getCity();
        }
        loadArticleList(1);
    }

    @Subscribe
    public void onRefreshEvent(ArticleRefreshEvent event) {
        // Only events with position 0 cause a refresh; the spinner is turned on by hand because no
        // swipe started this refresh.
        if (event.position == 0) {
            mSrl.setRefreshing(true);
            loadArticleList(1);
        }
    }


    /**
     * Image loading is paused while the list is dragged or settling, and resumed once it is idle.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Glide.with(ArticleListFragment.this).pauseRequests();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(ArticleListFragment.this).pauseRequests();
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(ArticleListFragment.this).resumeRequests();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        mRecView.removeOnScrollListener(mOnScrollListener);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in setupViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this);
    }

    /**
     * Requests AD_COUNT feed ads and inserts those with image mode 2 to 5 into the list, counting
     * positions from the start of the currentItemCount posts just added.
     */
    private void getTtAdList(int currentItemCount) {
        // index is 0 to 3; indexes 1 and 2 both give 228 by 150, so that size is picked half the
        // time.
        int index = (int) Math.floor(Math.random() * 4);
        int widths[][] = new int[][]{{639, 388}, {228, 150}, {228, 150}, {16, 9}};
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("917543464")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(widths[index][0], widths[index][1])
                .setAdCount(AD_COUNT)
                .build();
        //请求广告
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                if (ads != null && !ads.isEmpty() && mAdapter.getItemCount() > 0) {
                    for (int i = 0; i < ads.size(); i++) {
                        // The term getItemCount() - 1 - currentItemCount is read again on every
                        // pass, so each inserted ad pushes the next one back by one. Example: with
                        // getItemCount() at 11 after 10 new posts, the first ad goes to 3+0+0=3,
                        // the count becomes 12, the second goes to 3+3+1=7 and the third to
                        // 3+6+2=11, which leaves three posts between ads.
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i + (mAdapter.getItemCount() - 1 - currentItemCount);
                        // A position past the end is skipped, and a position equal to
                        // getItemCount() appends at the end.
                        if (position <= mAdapter.getItemCount() && ads.get(i) != null) {
                            TTFeedAd ad = ads.get(i);
                            if (ad.getImageMode() == 2
                                    || ad.getImageMode() == 3
                                    || ad.getImageMode() == 4
                                    || ad.getImageMode() == 5) {
                                // The item type is the image mode plus 80, so mode 3 becomes 83;
                                // the item carries the ad and no post, and ads in other modes are
                                // dropped.
                                mAdapter.addData(position, new ArticleListItem(ad.getImageMode() + 80, null, ad));
                            }
                        }
                    }
                }
            }
        });

    }
}
