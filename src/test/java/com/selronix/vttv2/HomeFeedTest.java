/*
 * Robolectric tests that drive MainActivity and the feed fragments against a local HTTP backend,
 * which setUp starts and tearDown stops for each test. Each test builds a screen and waits through
 * TestBackend.waitFor for the network-backed list to fill. It then acts through views, using
 * clicks, scrolls and a reflective pull-to-refresh, and checks shown text, started activities and
 * request URLs logged under the "userApi" tag. The api helper changes backend state directly over
 * HTTP with a bearer token, so a later refresh can be shown to fetch fresh data rather than reuse
 * what the list already holds. Helpers locate the home fragment by tag, its category TabLayout,
 * the pager page for a category id, and rows found by scrolling until a TextView contains the
 * wanted text.
 */
package com.selronix.vttv2;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.bean.ArticleListItem;
import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleAdDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.ChannelViewActivity;
import com.selronix.vttv2.ui.activity.article.CommentActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.location.CityPickerActivity;
import com.selronix.vttv2.ui.adapter.ArticleListAdapter;
import com.selronix.vttv2.ui.fragments.article.ArticleListFragment;
import com.selronix.vttv2.ui.fragments.article.VideoListFragment;
import com.selronix.vttv2.ui.fragments.writing.RecommFragment;
import com.selronix.vttv2.utils.PreferenceUtils;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article feed, local news and city, channels and the video feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Replaced in every setUp; api builds each request URL from its baseUrl, so api must only be
     * called while a test runs.
     */
    private StandInBackend backend;
    /**
     * Set by each test that builds MainActivity; home, tabs and assertOpens all read it, so they
     * work only after that assignment.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    @Test
    public void feedLoadsMoreRefreshesFromFirstPageAndOpensByType() throws Exception {
        // setup() takes the activity through create, start and resume, so the home fragment and
        // its pager exist before page() searches them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(ArticleListFragment.class, 1);
        RecyclerView rv = page.findViewById(R.id.recView);
        // The first page holds 9 posts; waiting for all of them first means the scroll below lands
        // past the last index, 8, and so reaches the end of the list.
        TestBackend.waitFor(() -> adapter(rv).getData().size() == 9);
        rv.scrollToPosition(9);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 9);   // load-more came back empty: paging ends
        // Likes post 2 as user 2 directly on the backend, so only a real re-fetch can make the row
        // show the new count.
        api("api/like/post?post=2&ac=up", "token-user2");
        pull(page);
        // Waiting on the new like text, not on the spinner, proves the refreshed data was bound to
        // the row.
        TestBackend.waitFor(() -> find(row(rv, "新款手机发布"), "31个赞") != null);
        assertTrue(!((SwipeRefreshLayout) page.findViewById(R.id.srl)).isRefreshing());
        // lastRequest returns the newest logged URL for category 1; p=0 and lastid=0 show the
        // refresh restarted at the first page instead of continuing after the 9 loaded posts.
        assertTrue(lastRequest("/api/post/v2/list", 1).endsWith("?p=0&lastid=0&category=1"));

        // assertOpens leaves this intent queued because the screen is ArticleDetailActivity, so
        // the next line can take it and read its id extra, which is 2.
        assertOpens(row(rv, "新款手机发布"), ArticleDetailActivity.class);
        assertEquals(2L, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));
        // For the other row types assertOpens consumes the started intent, so each check sees only
        // the start caused by its own click.
        assertOpens(row(rv, "老板：你为什么迟到"), FragmentDetailActivity.class);
        assertOpens(row(rv, "春节街头美景"), AlbumDetailActivity.class);
        assertOpens(row(rv, "分享好文赚花豆"), ArticleAdDetailActivity.class);

        // A feed ad row has no post; the ad SDK takes its taps.
        TTFeedAd ad = (TTFeedAd) java.lang.reflect.Proxy.newProxyInstance(TTFeedAd.class.getClassLoader(), new Class<?>[]{TTFeedAd.class},
                (proxy, m, args) -> m.getReturnType() == int.class ? 2 : m.getReturnType() == String.class ? "一条广告" : null);
        ((ArticleListAdapter) rv.getAdapter()).addData(3, new ArticleListItem(82, null, ad));
        // The proxy answers every int-returning method with 2 and every String-returning method
        // with 一条广告, so the row inserted at position 3 shows that title and row() can find it; the
        // test only needs this click not to throw.
        row(rv, "一条广告").performClick();
    }

    @Test
    public void recommendedFeedRefreshesFromFirstPage() throws Exception {
        // RecommFragment is hosted by FragmentContainerActivity, so its list and spinner are
        // looked up on the activity rather than inside a pager page.
        FragmentActivity a = TestBackend.launch(from -> FragmentContainerActivity.launch(from, RecommFragment.class, null));
        RecyclerView rv = a.findViewById(R.id.recView);
        SwipeRefreshLayout srl = a.findViewById(R.id.srl);
        TestBackend.waitFor(() -> adapter(rv).getData().size() == 9);
        rv.scrollToPosition(9);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 9);   // load-more came back empty
        api("api/like/post?post=2&ac=up", "token-user2");
        pull(srl);
        // Here the spinner is awaited first and the like count is checked after, because the
        // request log and the rows are both final once refreshing stops.
        TestBackend.waitFor(() -> !srl.isRefreshing());
        assertTrue(lastRequest("/api/post/v2/list", 1).endsWith("?p=0&lastid=0&category=1"));
        assertNotNull(find(row(rv, "新款手机发布"), "31个赞"));

        srl.setRefreshing(true);   // a refresh that finds nothing
        ((RecommFragment) a.getSupportFragmentManager().findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG)).showArticleList(new PostList(), 1);
        // Feeding showArticleList an empty PostList for page 1 must stop the spinner yet keep the
        // 9 rows already shown; the next line checks they were not cleared.
        assertTrue(!srl.isRefreshing());
        assertEquals(9, adapter(rv).getData().size());
    }

    @Test
    public void localNewsShowsWeatherAndFollowsPickedCity() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // localPage selects tab 4, whose list is category 37.
        View page = localPage();
        RecyclerView rv = page.findViewById(R.id.recView);
        // The local list has 2 posts for the default city, and the weather text shows once its own
        // response arrives, so both are awaited together.
        TestBackend.waitFor(() -> adapter(rv).getData().size() == 2 && find(page, "晴 25℃") != null);

        page.findViewById(R.id.tvChangeCity).performClick();
        // This intent is reused below to build the picker, since Robolectric only records the
        // start and does not launch the activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), intent.getComponent().getClassName());
        // The permissions are granted before the picker is built; the check below expects its
        // location client to have started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        ActivityController<CityPickerActivity> pickerScreen = Robolectric.buildActivity(CityPickerActivity.class, intent).setup();
        CityPickerActivity picker = pickerScreen.get();
        // mLocationClient is private, so it is read by reflection and kept to check it is stopped
        // after the picker is destroyed.
        AMapLocationClient location = ReflectionHelpers.getField(picker, "mLocationClient");
        assertTrue(location.isStarted());
        ListView cities = picker.findViewById(R.id.recv_all_city);
        // The scan starts at index 1 and stops at the first item named 上海.
        int pos = 1;
        while (!"上海".equals(((com.selronix.vttv2.bean.City) cities.getAdapter().getItem(pos)).getName())) pos++;
        // setSelection scrolls the ListView so the 上海 item gets a laid-out view, which is awaited
        // before it is clicked.
        cities.setSelection(pos);
        TestBackend.waitFor(() -> find(cities, "上海") != null);
        find(cities, "上海").performClick();

        // Picking a city must reload the local list for that city, which holds one post.
        TestBackend.waitFor(() -> adapter(rv).getData().size() == 1 && row(rv, "外滩的早晨") != null);
        // The choice is saved under preference key "city" and also becomes the selected tab's
        // title.
        assertEquals("上海", PreferenceUtils.getPrefString(main, "city", ""));
        assertEquals("上海", tabs().getTabAt(tabs().getSelectedTabPosition()).getText().toString());
        // Destroying the picker must stop the location client it started.
        pickerScreen.pause().stop().destroy();
        TestBackend.waitFor(() -> !location.isStarted());
    }

    @Test
    public void emptyLocalRefreshStopsTheSpinner() throws Exception {
        // The city is stored before MainActivity is built, so the local page loads for 广州 from the
        // start.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "city", "广州");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = localPage();
        SwipeRefreshLayout srl = page.findViewById(R.id.srl);
        TestBackend.waitFor(() -> find(page, "晴 25℃") != null);
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(0).performClick();   // re-tap 首页
        // The re-tap starts a refresh at once; the spinner is then awaited to stop even though
        // this city has no posts, leaving the list at 0 rows.
        assertTrue(srl.isRefreshing());
        TestBackend.waitFor(() -> !srl.isRefreshing());
        assertEquals(0, adapter(page.findViewById(R.id.recView)).getData().size());
    }

    @Test
    public void channelEditIsSavedAndRebuildsHomeTabs() throws Exception {
        // Logged in as user 1 so the channel change is saved to that account and can be read back
        // through api.
        TestBackend.login(1);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // The home tabs start at 5; the edit below must make them 6.
        TestBackend.waitFor(() -> tabs() != null && tabs().getTabCount() == 5);
        home().getView().findViewById(R.id.moreImg).performClick();
        // Pausing main mimics leaving it for the channel editor, so the resume later gives it a
        // chance to rebuild its tabs.
        mainScreen.pause();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ChannelViewActivity> channels = Robolectric.buildActivity(ChannelViewActivity.class, intent).setup();
        View root = channels.get().findViewById(R.id.channelView);
        TestBackend.waitFor(() -> find(root, "体育") != null);
        find(root, "体育").performClick();
        // Tapping 体育 adds the channel; the server's category list for user 1 must then contain it.
        TestBackend.waitFor(() -> api("api/category/list", "token-user1").contains("体育"));
        channels.get().findViewById(R.id.closeImg).performClick();
        channels.pause().stop().destroy();
        // Only after the editor is closed and destroyed is main resumed, and the new channel must
        // appear as the last tab, at index 5.
        mainScreen.resume();

        TestBackend.waitFor(() -> tabs() != null && tabs().getTabCount() == 6);
        assertEquals("体育", tabs().getTabAt(5).getText().toString());
    }

    @Test
    public void videoRowLikesFavoursSharesAndOpensComments() throws Exception {
        TestBackend.login(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = videoList();
        // The video starts at 88 likes, as the no-login test shows, so the row must show 89 right
        // after the tap, before the server has answered.
        row(rv, "猫咪和狗狗的日常").findViewById(R.id.iv_btnLike).performClick();
        assertNotNull(find(row(rv, "猫咪和狗狗的日常"), "89"));
        // videoJson reads the first video of category 101 as user 1; "up":true shows the like
        // reached the server.
        TestBackend.waitFor(() -> videoJson("token-user1").contains("\"up\":true"));
        row(rv, "猫咪和狗狗的日常").findViewById(R.id.iv_favor).performClick();
        TestBackend.waitFor(() -> api("api/collection/list", "token-user1").contains("猫咪和狗狗的日常"));

        row(rv, "猫咪和狗狗的日常").findViewById(R.id.iv_share).performClick();
        // Sharing shows the ShareHelper fragment, found among main's fragments.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareHelper));
        row(rv, "猫咪和狗狗的日常").findViewById(R.id.iv_comment).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void videoLikeWithoutLoginOpensLogin() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = videoList();
        // Without a login the like button opens the login screen instead of sending a like.
        row(rv, "猫咪和狗狗的日常").findViewById(R.id.iv_btnLike).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Read as user 2, the count is still 88, so no like was sent.
        assertTrue(videoJson("token-user2").contains("\"up_count\":88"));
    }

    @Test
    public void homeRetapReloadsVideosFromFirstPage() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = videoList();
        // Only 2 videos exist; scrolling to position 2 reaches the end and load-more adds nothing.
        rv.scrollToPosition(2);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);   // load-more came back empty
        // Likes video 12 on the backend so that a reload, and not cached data, is needed to show
        // 21.
        api("api/like/post?post=12&ac=up", "token-user2");
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(0).performClick();
        TestBackend.waitFor(() -> find(row(rv, "搞笑配音合集"), "21") != null);
        // The spinner sits beside the RecyclerView, so it is looked up through the list's parent.
        assertTrue(!((SwipeRefreshLayout) ((View) rv.getParent()).findViewById(R.id.srl)).isRefreshing());
        // The category suffix must be exactly 101, and p=0 with lastid=0 shows the reload started
        // at the first page.
        assertTrue(lastRequest("/api/post/video_list", 101).endsWith("?p=0&lastid=0&category=101"));
    }

    // ---- helpers ----

    private Fragment home() {
        // Tag "main_tab_0" is the home tab's fragment, which holds the category tabs and the list
        // pages.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    private TabLayout tabs() {
        // Returns null until the home fragment has built its view, so waitFor conditions can test
        // for null instead of failing.
        return home().getView() == null ? null : home().getView().findViewById(R.id.tl_category);
    }

    /** The view of the home pager's list fragment for a category, once the pager has built it. */
    private View page(Class<?> type, int category) {
        // A one-element array lets the lambda hand the found view back out of waitFor.
        View[] found = new View[1];
        TestBackend.waitFor(() -> {
            for (Fragment f : home().getChildFragmentManager().getFragments()) {
                // A page matches on fragment class, a built view and the "category_id" argument;
                // fragments whose view is not built yet are skipped and retried.
                if (type.isInstance(f) && f.getView() != null && f.getArguments().getInt("category_id") == category) {
                    found[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private View localPage() {
        // The local news page is tab 4, category 37, and is only found once the tabs exist.
        TestBackend.waitFor(() -> tabs() != null && tabs().getTabCount() == 5);
        tabs().getTabAt(4).select();
        return page(ArticleListFragment.class, 37);
    }

    private RecyclerView videoList() {
        TestBackend.waitFor(() -> home().getView() != null);
        // tv_video switches home to the video list, category 101, which must show its 2 videos
        // before any row is used.
        home().getView().findViewById(R.id.tv_video).performClick();
        RecyclerView rv = page(VideoListFragment.class, 101).findViewById(R.id.recView);
        TestBackend.waitFor(() -> adapter(rv).getData().size() == 2);
        return rv;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** Scrolls the list row by row until a row shows the text. */
    private static View row(RecyclerView rv, String text) {
        // Each position is scrolled into view and its holder awaited, so rows beyond the screen
        // are checked too; the first match wins and no match raises an AssertionError.
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            int p = pos;
            rv.scrollToPosition(p);
            TestBackend.waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null);
            View v = rv.findViewHolderForAdapterPosition(p).itemView;
            if (find(v, text) != null) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View v, String text) {
        // Depth-first search that matches by contains, so "89" also finds a TextView whose text is
        // longer and includes 89.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void assertOpens(View row, Class<?> screen) {
        row.performClick();
        // peek leaves the intent queued; only ArticleDetailActivity starts stay queued for the
        // caller, and every other start is consumed here.
        assertEquals(screen.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        if (screen != ArticleDetailActivity.class) shadowOf(main).getNextStartedActivity();
    }

    /** A pull far enough to refresh: the spinner shows and the list's refresh listener runs. */
    private static void pull(View page) throws Exception {
        SwipeRefreshLayout srl = page.findViewById(R.id.srl);
        // mListener is private, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the spinner and does not notify the listener, so
        // onRefresh is then called by hand as a finger pull would.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
    }

    /** The URL of the app's latest request to this list path for this category. */
    private static String lastRequest(String path, int category) {
        // Returns null when no request matched.
        String url = null;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("userApi")) {
            // Only request lines, those starting "--> ", are kept, and the last match wins; with
            // category 1 the suffix "&category=1" does not match a line ending "&category=101".
            if (l.msg.startsWith("--> ") && l.msg.contains(path + "?") && l.msg.endsWith("&category=" + category)) url = l.msg;
        }
        return url;
    }

    private String videoJson(String token) {
        // The first entry of "list" from page 0 of category 101, seen with the given user's token,
        // as JSON text for substring checks.
        return JSON.parseObject(api("api/post/video_list?p=0&category=101", token)).getJSONArray("list").getJSONObject(0).toJSONString();
    }

    private String api(String path, String token) {
        try {
            // NO_PROXY sends the request straight to the backend, and the token goes in a Bearer
            // Authorization header.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection(Proxy.NO_PROXY);
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStream in = c.getInputStream()) {
                // The whole body is read and decoded as UTF-8.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked, so api can be called inside waitFor conditions;
            // an error status also lands here because getInputStream throws on it.
            throw new IllegalStateException(e);
        }
    }
}
