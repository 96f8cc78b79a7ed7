/*
 * Drives the home screen: it asks HomePresenter for article and video categories, builds a tab
 * strip and a pager for each, and switches between them with a radio group, while a floating boom
 * menu opens writing screens. Presenter results come back through the IHomeView callbacks, which
 * fill tabs, show dialogs or show and hide the menu. A gold-coin countdown runs on an RxJava
 * one-second interval that posts to mHandler, which moves startS toward nextS and redraws
 * coinText. EventBus events for login, city change and main-tab selection trigger presenter
 * refreshes or tab renames; registration starts in setupViews and ends in onDestroy.
 */
package com.selronix.vttv2.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenneLin.views.YmConfig;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.selronix.vttv2.App;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.HomePresenter;
import com.selronix.vttv2.api.presenter.IHomeView;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.HomeDialogResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.article.QcPostListResp;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.events.CityChangeEvent;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.events.MainFragmentSelectedEvent;
import com.selronix.vttv2.ui.activity.article.ChannelViewActivity;
import com.selronix.vttv2.ui.activity.article.SearchActivity;
import com.selronix.vttv2.ui.activity.article.VideoListActivity;
import com.selronix.vttv2.ui.activity.writing.ConvertUrlActivity;
import com.selronix.vttv2.ui.activity.writing.WritingAlbumsActivity;
import com.selronix.vttv2.ui.activity.writing.WritingPostActivity;
import com.selronix.vttv2.ui.activity.writing.WritingVideoActivity;
import com.selronix.vttv2.ui.adapter.HomeCategoryAdapter;
import com.selronix.vttv2.ui.adapter.VideoCategoryAdapter;
import com.selronix.vttv2.ui.fragments.writing.MyWritingFragment;
import com.selronix.vttv2.utils.DateUtils;
import com.selronix.vttv2.utils.FloatingUtil;
import com.selronix.vttv2.utils.PreferenceUtils;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements IHomeView {
    @BindView(R.id.tl_category)
    TabLayout mTab;
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    @BindView(R.id.tl_video_category)
    TabLayout mTabVideo;
    @BindView(R.id.vp_video)
    ViewPager mViewPagerVideo;
    @BindView(R.id.mess_view)
    LinearLayout mMessView;
    @BindView(R.id.coinText)
    TextView coinText;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.top_hb_img)
    RelativeLayout top_hb_img;
    @BindView(R.id.moreImg)
    RelativeLayout mMoreImg;
    @BindView(R.id.tab_title)
    LinearLayout tabtile;
    @BindView(R.id.rad_menu)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_recommend)
    RadioButton tvRecommend;
    @BindView(R.id.tv_zixun)
    RadioButton tvZixun;
    @BindView(R.id.tv_video)
    RadioButton tvVideo;
    @BindView(R.id.tv_fiction)
    RadioButton tvFiction;
    @BindView(R.id.bmb)
    BoomMenuButton boomMenuButton;
    @BindView(R.id.fb_link_btn)
    FloatingActionButton fbLinkButton;


    /**
     * Last gold-coin reward dialog shown, kept so onDestroy can dismiss it.
     */
    private HomeGlodCoinDialog dialog;
    /**
     * Article categories in the same order as the pages of mViewPager; onCityChangeEvent renames
     * an entry by the selected tab position.
     */
    private List<PostCategory> postCategoryList;
    /**
     * Static. timer() cancels the previous subscription before starting a new one, so at most one
     * interval ticks at a time, and onDestroy cancels it with the fragment.
     */
    private static Subscription subscription;
    /**
     * Elapsed-seconds counter, seeded from the first number of the coin-data message and raised by
     * one on each tick.
     */
    private long startS = 0;
    /**
     * Target second count; once startS reaches it the countdown gives way to the 领取 label.
     */
    private long nextS = 0;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 10 is the only message timer() posts. Example: startS 120 and nextS 300 give
            // startS 121 after one tick, and coinText shows secToTime(179); at startS 300 it shows
            // 领取 and keeps doing so while ticks continue.
            if (msg.what == 10) {
                startS++;
                if (startS >= nextS) {
                    coinText.setText("领取");
                } else {
                    long s = nextS - startS;
                    if (s <= 0) {
                        coinText.setText("领取");
                    } else {
                        String str = DateUtils.secToTime((int) s);
                        coinText.setText(str);
                    }
                }
            }
        }
    };

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null or empty input leaves the tabs empty. When a city is stored, the category with id 37
     * takes the city as its name, so its tab view and later city changes show the city.
     */
    @Override
    public void showCategoryAtic(List<PostCategory> postCategoryList) {
        this.postCategoryList = postCategoryList;
        if (this.postCategoryList == null || this.postCategoryList.isEmpty()) {
            return;
        }
        String city = PreferenceUtils.getPrefString(App.getContext(), "city", "");
        for (PostCategory item : this.postCategoryList) {
            mTab.addTab(mTab.newTab().setText(item.getName()));
            // The tab above is added with the old name before the rename; the custom view built
            // below reads the renamed item.
            if (!TextUtils.isEmpty(city) && item.getId() == 37) {
                item.setName(city);
            }
        }
        mViewPager.setAdapter(new HomeCategoryAdapter(getChildFragmentManager(), this.postCategoryList));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which is why custom
        // views are attached only after this call.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        // Tab i is paired with list entry i, which holds while the adapter has one page per
        // category.
        for (int i = 0; i < mTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(this.postCategoryList.get(i)));
            }
        }
        // The listener is not yet registered when page 0 is selected, so the first tab is styled
        // here by hand.
        updateTabTextView(mTab.getTabAt(mTab.getSelectedTabPosition()), true);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Mirrors showCategoryAtic for mTabVideo and mViewPagerVideo, with no city rename and no
     * stored reference to the list.
     */
    @Override
    public void showCategoryVideo(List<PostCategory> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (PostCategory channel : list) {
            TabLayout.Tab tab = mTabVideo.newTab().setText(channel.getName());
            mTabVideo.addTab(tab);
        }
        mViewPagerVideo.setAdapter(new VideoCategoryAdapter(getChildFragmentManager(), list));
        mTabVideo.setupWithViewPager(mViewPagerVideo);
        mViewPagerVideo.setCurrentItem(0);
        for (int i = 0; i < mTabVideo.getTabCount(); i++) {
            TabLayout.Tab tab = mTabVideo.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(list.get(i)));
            }
        }
        updateTabTextView(mTabVideo.getTabAt(mTabVideo.getSelectedTabPosition()), true);
        mTabVideo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void showArticleList(PostList article, int switchType) {

    }

    @Override
    public void showQcAtic(QcPostListResp qcPostListResp, int switchType) {

    }

    @Override
    public void onBlockWritingCheck(BaseResponse response) {
        // A failed block check hides the writing menu and a success shows it; the response must
        // not be null.
        if (!response.isSuccess()) {
            boomMenuButton.setVisibility(View.GONE);
        } else {
            boomMenuButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGlodCoinData(BaseResponse response) {
        // Success means the coin can be claimed now. Otherwise getRtnMsg is read as two
        // comma-separated integers, elapsed then target seconds, e.g. "120,300"; a message without
        // a comma throws on seconds[1], and a non-numeric part throws from parseLong.
        if (response.isSuccess()) {
            coinText.setText("领取");
        } else {
            String[] seconds = response.getRtnMsg().split(",");
            startS = Long.parseLong(seconds[0]);
            nextS = Long.parseLong(seconds[1]);
            // Starting the interval again replaces any countdown already ticking.
            timer();
        }
    }

    @Override
    public void onGetGlodCoin(ProfitResponse response) {
        // After a claim, shows the reward dialog and, when logged in, asks for coin data again so
        // the countdown restarts from fresh values.
        if (response != null) {
            dialog = new HomeGlodCoinDialog();
            dialog.setProfitResponse(response);
            dialog.show(_mActivity.getSupportFragmentManager(), "glodCoin");
            if (AppContext.isLogein()) {
                presenter.goldCoinData();
            }
        }
    }

    @Override
    public void onGetMessDialog(HomeDialogResponse response) {
        // A null or empty image skips the dialog.
        if (response.getImg() != null && !"".equals(response.getImg())) {
            HomeMessageDialog dialog = new HomeMessageDialog();
            dialog.setHomeMessResponse(response);
            dialog.show(_mActivity.getSupportFragmentManager(), "");
        }
    }

    @OnClick(R.id.top_hb_img)
    void topHbImg() {
        // Logged-out users are sent to WXEntryActivity instead of claiming the coin.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(_mActivity,false);
        }else {
            presenter.getGoldCoin();
        }
    }

    @OnClick(R.id.moreImg)
    void moreChanneClick() {
        ChannelViewActivity.start(_mActivity);
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        SearchActivity.start(_mActivity);
        UmengEventUtils.umengEventClick(_mActivity,"search");
    }

    /**
     * Runs on the main thread because it touches views. It renames whichever tab is selected, both
     * its tab text and its custom text view, and the matching postCategoryList entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangeEvent(CityChangeEvent event) {
        if (mTab.getTabAt(mTab.getSelectedTabPosition()) != null) {
            mTab.getTabAt(mTab.getSelectedTabPosition()).setText(event.getCity());
            TextView tv = (TextView) mTab.getTabAt(mTab.getSelectedTabPosition()).getCustomView().findViewById(R.id.tab_item_textview);
            tv.setText(event.getCity());
        }
        if (postCategoryList != null) {
            // Indexes the list by the selected tab position, the same pairing used when the tabs
            // were built.
            PostCategory category = postCategoryList.get(mTab.getSelectedTabPosition());
            if (category != null) {
                category.setName(event.getCity());
            }
        }
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. The message-dialog request always goes out;
        // coin data and the block check need a login.
        EventBus.getDefault().register(this);
        presenter.getMessDialog();
        if (AppContext.isLogein()) {
            presenter.goldCoinData();
            presenter.blockCheck();
        }
        tabtile.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        // Checked before the listener is attached, so the initial state does not run
        // onCheckedChanged; the visibility lines above show the article view directly.
        tvZixun.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than tvZixun or tvFiction, tvRecommend included, takes the last
                // branch, which shows the video pager and checks tvVideo.
                if (i == tvZixun.getId()) {
                    tabtile.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    mTabVideo.setVisibility(View.GONE);
                    mViewPagerVideo.setVisibility(View.GONE);
                    tvZixun.setChecked(true);
                } else if (i == tvFiction.getId()) {
                    // Fiction leaves both pagers as they are and opens the reader after setting
                    // its title bar colors to white and black.
                    tvFiction.setChecked(true);
                    YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
                    YmConfig.openReader();
                } else {
                    tvVideo.setChecked(true);
                    mTabVideo.setVisibility(View.VISIBLE);
                    mViewPagerVideo.setVisibility(View.VISIBLE);
                    tabtile.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                }
            }
        });
        if (boomMenuButton != null) {
            boomMenuButton.setDraggable(true);
            boomMenuButton.setShadowEffect(true);
            boomMenuButton.setInFragment(true);

            boomMenuButton.setBoomInWholeScreen(false);
            // One builder per piece of the menu's piece-place enum. Every listener switches on the
            // clicked index, so index 0 to 4 open the post, album, my-writing, video and
            // link-conversion screens, and any higher index does nothing.
            for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().pieceNumber(); i++) {
                TextInsideCircleButton.Builder builder = new TextInsideCircleButton.Builder()
                        .listener(new OnBMClickListener() {
                            @Override
                            public void onBoomButtonClick(int index) {
                                switch (index){
                                    case 0:
                                        WritingPostActivity.launch(getActivity(),null);
                                        break;
                                    case 1:
                                        WritingAlbumsActivity.launch(getActivity(),null);
                                        break;
                                    case 2:
                                        MyWritingFragment.launch(getActivity());
                                        break;
                                    case 3:
                                        WritingVideoActivity.launch(getActivity());
                                        break;
                                    case 4:
                                        ConvertUrlActivity.launch(getActivity());
                                        break;
                                }
                            }
                        })
                        .normalImageRes(FloatingUtil.getImageResource())
                        .imagePadding(new Rect(30, 30, 30, 50))
                        .isRound(true)
                        .textSize(12)
                        .typeface(Typeface.DEFAULT_BOLD)
                        .textPadding(new Rect(0, 5, 0, 0))
                        .shadowRadius(100)
                        .normalText(FloatingUtil.getext());
                boomMenuButton.addBuilder(builder);
            }

        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Category requests wait for the first lazy init, so the tabs fill only when
        // onLazyInitView runs, not in setupViews.
        presenter.getCategoryAtic();
        presenter.getCategoryVideo();
    }

    @Override
    public void onDestroy() {
        // Dismisses with state loss allowed, since instance state may already be saved by now; the
        // static subscription is cancelled so it stops posting to this fragment's handler.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Selected tabs get bold dark text and a visible underline view; unselected tabs get normal
     * lighter text and an invisible underline that still takes its space. Text is copied from
     * tab.getText each time. Tabs without a custom view are ignored.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        if (selected) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_black));
            textView.setText(tab.getText());
            tab.getCustomView().findViewById(R.id.lineView).setVisibility(View.VISIBLE);
        } else {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_light_black));
            textView.setText(tab.getText());
            tab.getCustomView().findViewById(R.id.lineView).setVisibility(View.INVISIBLE);
        }
    }

    private View getTabView(PostCategory item) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.tab_item, null);
        // Only the category with id 35 gets a click listener on the whole tab view, which opens
        // VideoListActivity.
        if(item.getId()==35){
            //视频
            view.setOnClickListener(v -> {
                VideoListActivity.launch(_mActivity);
            });


        }
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        textView.setText(item.getName());
        return view;
    }

    /**
     * Pauses Glide loads while a list is dragged or settling and resumes them once it is idle.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(HomeFragment.this).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Glide.with(HomeFragment.this).pauseRequests();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(HomeFragment.this).pauseRequests();
                    break;
            }
        }
    };

    /**
     * No threadMode, so EventBus delivers on the posting thread. A successful login refreshes coin
     * data and the block check; a logout hides the writing menu.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.status.equals(LoginEvent.LOGIN_SUCCESS)) {
            presenter.goldCoinData();
            presenter.blockCheck();
        }
        if (event.status.equals(LoginEvent.LOGOUT) && boomMenuButton != null) {
            boomMenuButton.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onTabChanger(MainFragmentSelectedEvent event) {
        // Refreshes the countdown each time the main screen selects position 0 while logged in.
        if (event.getPosition() == 0 && AppContext.isLogein()) {
            presenter.goldCoinData();
        }
    }

    private void timer() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // RxJava's interval emits from a background scheduler, so each tick only posts code 10 to
        // mHandler and leaves counting and view updates to it.
        subscription = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                try {
                    Message msg = new Message();
                    msg.what = 10;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
