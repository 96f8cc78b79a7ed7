/*
 * Hosts the four root screens behind a bottom tab bar and drives startup work. setupViews
 * registers for events, restores or creates the tab fragments, builds the bar, shows tab 0, then
 * asks the presenter to log in, fetch the bubble tip and report device info before requesting
 * permissions. The presenter answers through the IMainView callbacks, while events from other
 * screens switch tabs, update the badge, request a home rebuild or refetch the bubble. current and
 * the fragments array are shared by showTab and rebuildHome.
 */
package com.selronix.vttv2.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selronix.vttv2.App;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.IMainView;
import com.selronix.vttv2.api.presenter.MainPresenter;
import com.selronix.vttv2.api.request.ReportDevinfoRequest;
import com.selronix.vttv2.api.request.ReportLocationRequest;
import com.selronix.vttv2.api.response.BubbleResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.bean.BottomTabData;
import com.selronix.vttv2.events.ArticleRefreshEvent;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.events.MainFragmentSelectedEvent;
import com.selronix.vttv2.events.PostCategoryChangeEvent;
import com.selronix.vttv2.events.TabMsgNumEvent;
import com.selronix.vttv2.ui.activity.location.CheckPermissionsActivity;
import com.selronix.vttv2.ui.fragments.HomeFragment;
import com.selronix.vttv2.utils.DeviceUtil;
import com.selronix.vttv2.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页面：底部四个标签（首页、任务、好友、我的），自动登录，上报设备和位置，气泡提示。
 */
public class MainActivity extends CheckPermissionsActivity<MainPresenter> implements IMainView {

    /**
     * Tabs are added under this prefix plus their index, e.g. main_tab_2, which is how
     * setupFragments finds them after the activity is recreated.
     */
    private static final String TAG_PREFIX = "main_tab_";

    private Fragment[] fragments = new Fragment[BottomTabData.mTabTitle.length];
    private View[] tabViews = new View[BottomTabData.mTabTitle.length];
    private TextView msgBadge;
    private TextView bubbleText;
    /**
     * -1 until the first showTab, so the initial showTab(0) is not skipped as already current.
     */
    private int current = -1;
    /**
     * Set by the category event and consumed in onResume, so the home rebuild happens once when
     * this screen is back in front.
     */
    private boolean categoriesChanged;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With both flags an existing instance in the task is brought to the front, the activities
        // above it are finished, and it gets the intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bubbleText = (TextView) findViewById(R.id.main_bubble_text);
        // Order matters: showTab uses both the fragments and the tab views, so they must exist
        // first.
        setupFragments(savedInstanceState);
        setupTabBar();
        showTab(0);

        presenter.autoLogin();
        presenter.getBubble();
        presenter.putDevinfo(buildDevinfo());
        // This activity is the callback; once permission is granted, onGranted reports the
        // location.
        requestPermissions(this, neededPermissions, this);
    }

    /**
     * 四个根 Fragment 先建好，第一次切换到某个标签时才加入容器（之后只显示/隐藏）。
     */
    private void setupFragments(Bundle savedInstanceState) {
        SupportFragment[] created = BottomTabData.getFragments();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the FragmentManager restores previously added fragments itself, so
            // reusing the one found by tag avoids a duplicate in the container; tabs never opened
            // fall back to the new instance.
            Fragment f = savedInstanceState == null ? null
                    : getSupportFragmentManager().findFragmentByTag(TAG_PREFIX + i);
            fragments[i] = f != null ? f : created[i];
        }
    }

    private void setupTabBar() {
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        tabBar.removeAllViews();
        for (int i = 0; i < tabViews.length; i++) {
            FrameLayout cell = new FrameLayout(this);
            View tab = BottomTabData.getTabView(this, i);
            cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The fourth tab's cell also carries the unread badge at its top end, hidden until
            // onMsgNumEvent reports a count.
            if (i == 3) {
                msgBadge = new TextView(this);
                msgBadge.setTextColor(0xFFFFFFFF);
                msgBadge.setTextSize(10);
                msgBadge.setBackgroundColor(0xFFFF3B30);
                msgBadge.setPadding(8, 0, 8, 0);
                msgBadge.setVisibility(View.GONE);
                cell.addView(msgBadge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            final int position = i;
            cell.setOnClickListener(v -> onTabClick(position));
            tabBar.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabViews[i] = tab;
        }
    }

    private void onTabClick(int position) {
        // Tapping the tab already shown only matters for home, where it asks the visible list to
        // refresh: 1 for the video list, 0 for the news list.
        if (position == current) {
            if (position == 0) {
                EventBus.getDefault().post(new ArticleRefreshEvent(homeShowsVideo() ? 1 : 0));
            }
            return;
        }
        showTab(position);
        // This event also reaches onTabSelectedEvent here, but showTab then returns at once
        // because current already equals position.
        EventBus.getDefault().post(new MainFragmentSelectedEvent(position));
    }

    /**
     * 首页当前是否显示视频频道（视频列表监听 1，资讯列表监听 0）。
     */
    private boolean homeShowsVideo() {
        View root = fragments[0].getView();
        // No view yet, for example before home was first added, counts as the news list.
        if (root == null) {
            return false;
        }
        View video = root.findViewById(R.id.tv_video);
        return video instanceof RadioButton && ((RadioButton) video).isChecked();
    }

    private void showTab(int position) {
        if (position < 0 || position >= fragments.length || position == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                // A fragment is added, with its tag, the first time its tab is shown; after that
                // it is only shown or hidden, so its state survives switching.
                if (fragments[i].isAdded()) {
                    ft.show(fragments[i]);
                } else {
                    ft.add(R.id.main_container, fragments[i], TAG_PREFIX + i);
                }
            } else if (fragments[i].isAdded()) {
                ft.hide(fragments[i]);
            }
        }
        // Committed synchronously so isAdded is already true on the next call, and allowing state
        // loss so a switch after the state is saved does not throw.
        ft.commitNowAllowingStateLoss();
        current = position;
        for (int i = 0; i < tabViews.length; i++) {
            boolean selected = i == position;
            ImageView img = (ImageView) tabViews[i].findViewById(R.id.tab_content_img);
            img.setImageResource(selected ? BottomTabData.mTabResPressed[i] : BottomTabData.mTabRes[i]);
            TextView text = (TextView) tabViews[i].findViewById(R.id.tab_content_text);
            text.setTextColor(ContextCompat.getColor(this, selected ? R.color.colorPrimary : R.color.text_color_light_black));
            text.setSelected(selected);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(MainFragmentSelectedEvent event) {
        showTab(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgNumEvent(TabMsgNumEvent event) {
        if (msgBadge == null) {
            return;
        }
        if (event.num > 0) {
            // e.g. 150 shows 99+ and 7 shows 7; zero or a negative count hides the badge.
            msgBadge.setText(event.num > 99 ? "99+" : String.valueOf(event.num));
            msgBadge.setVisibility(View.VISIBLE);
        } else {
            msgBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 频道变更后（回到本页时）重建首页，使首页重新加载分类；此时频道编辑页的保存请求已发出。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChange(PostCategoryChangeEvent event) {
        categoriesChanged = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before rebuilding so one change causes exactly one rebuild.
        if (categoriesChanged) {
            categoriesChanged = false;
            rebuildHome();
        }
    }

    private void rebuildHome() {
        Fragment home = HomeFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The old home is removed if it was added; the new one is added at once only while home is
        // the visible tab, otherwise showTab adds it on the next visit because it is not added
        // yet.
        if (fragments[0].isAdded()) {
            ft.remove(fragments[0]);
        }
        if (current == 0) {
            ft.add(R.id.main_container, home, TAG_PREFIX + 0);
        }
        ft.commitNowAllowingStateLoss();
        fragments[0] = home;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only successful logins refetch the bubble; autoLoginSuccess posts such an event, so a
        // successful auto-login fetches it a second time after the request in setupViews.
        if (LoginEvent.LOGIN_SUCCESS.equals(event.status)) {
            presenter.getBubble();
        }
    }

    @Override
    public void autoLoginSuccess(UserInfo resp) {
        if (resp == null) {
            return;
        }
        AppContext.login(resp);
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
    }

    @Override
    public void autoLoginError() {
        AppContext.logout();
    }

    @Override
    public void onBubble(BubbleResponse resp) {
        // The bubble row is hidden when the answer is missing, unsuccessful or has an empty
        // rtnMsg; otherwise its text and target tab come from getText and getIndex.
        if (resp == null || !resp.isSuccess() || TextUtils.isEmpty(resp.getRtnMsg())) {
            findViewById(R.id.main_bubble_row).setVisibility(View.GONE);
            return;
        }
        showBubble(resp.getText(), resp.getIndex());
    }

    /**
     * 气泡提示显示在第 index 个标签的上方，点击后切到该标签并隐藏。
     */
    private void showBubble(String text, final int index) {
        final View row = findViewById(R.id.main_bubble_row);
        if (index < 0 || index >= tabViews.length) {
            row.setVisibility(View.GONE);
            return;
        }
        // The zero-width spacer gets weight index, e.g. 2 for the third tab, pushing the bubble
        // along the row by that share.
        findViewById(R.id.main_bubble_space).setLayoutParams(new LinearLayout.LayoutParams(0, 1, index));
        bubbleText.setText(text);
        // If the target tab is already shown, the click acts as a re-tap, which for home refreshes
        // the list.
        bubbleText.setOnClickListener(v -> {
            row.setVisibility(View.GONE);
            onTabClick(index);
        });
        row.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGranted() {
        // Null when no location permission or no last known fix exists, and then nothing is
        // reported.
        ReportLocationRequest request = buildLocation();
        if (request != null) {
            presenter.reportLocation(request);
        }
    }

    @Override
    public void onDenied() {
    }

    private ReportDevinfoRequest buildDevinfo() {
        ReportDevinfoRequest request = new ReportDevinfoRequest();
        request.setDevid(DeviceUtil.getDeviceId());
        request.setImei(DeviceUtil.getIMEI(this));
        request.setBrand(Build.BRAND);
        request.setModel(Build.MODEL);
        request.setOsVersion(Build.VERSION.RELEASE);
        return request;
    }

    private ReportLocationRequest buildLocation() {
        // Either location permission is enough; the method gives up only when both are missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Keeps the newest last-known fix across enabled providers, e.g. a network fix at time 200
        // beats a GPS fix at time 100.
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best == null) {
            return null;
        }
        ReportLocationRequest request = new ReportLocationRequest();
        request.setLatitude(best.getLatitude());
        request.setLongitude(best.getLongitude());
        request.setCity(PreferenceUtils.getPrefString(App.getContext(), "city", ""));
        return request;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
