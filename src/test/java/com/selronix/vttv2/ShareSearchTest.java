/*
 * Tests sharing from article screens and the search screen, each against a freshly started
 * backend. The share tests tap a share button, wait for the ShareHelper fragment's view and click
 * a target, then check the started intent, the clipboard or the backend user's progress record.
 * The search tests drive SearchActivity's hot topic, history and result lists, finding rows by
 * their text with CommentTest.row. setUp also writes the backend into CommentTest.backend, so that
 * class's static field holds the running instance too.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.bean.ArticleListItem;
import com.selronix.vttv2.ui.activity.article.ArticleAdDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.SearchActivity;
import com.selronix.vttv2.ui.adapter.ArticleListAdapter;
import com.selronix.vttv2.ui.helper.ShareHelper;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.CommentTest.row;
import static com.selronix.vttv2.MyWritingTest.rebind;
import static com.selronix.vttv2.TestBackend.open;
import static com.selronix.vttv2.TestBackend.openArticle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing and search. */
@RunWith(RobolectricTestRunner.class)
public class ShareSearchTest {

    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() {
        // The same backend instance goes into CommentTest's static field as well.
        backend = CommentTest.backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /** Opens post 1 and taps its share button; returns the share sheet's view. */
    private android.view.View shareSheet(FragmentActivity a, int button) {
        // Clicks the given button, then waits until the ShareHelper fragment is attached and has
        // created its view, since the sheet does not appear at once.
        a.findViewById(button).performClick();
        TestBackend.waitFor(() -> sheet(a) != null && sheet(a).getView() != null);
        return sheet(a).getView();
    }

    private static Fragment sheet(FragmentActivity a) {
        // First ShareHelper among the activity's support fragments, or null when none is attached;
        // used both to wait for the sheet to open and for it to close.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareHelper).findFirst().orElse(null);
    }

    @Test
    public void shareToQqSendsServerLinkAndLogsShare() {
        ResolveInfo qq = new ResolveInfo();
        qq.nonLocalizedLabel = "发送给好友";
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.JumpActivity";
        qq.activityInfo.applicationInfo = new ApplicationInfo();
        qq.activityInfo.applicationInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.applicationInfo.nonLocalizedLabel = "QQ";
        // Registers a QQ target for ACTION_SEND with image/jpeg in Robolectric's package manager,
        // so the app's lookup for a share target finds one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), qq);
        TestBackend.login(1);
        ArticleDetailActivity a = openArticle();

        shareSheet(a, R.id.iv_share).findViewById(R.id.ll_share_qq).performClick();
        // The backend sets firstShare to 1 in user 1's progress once the share is logged; that is
        // the sign the click finished its work.
        TestBackend.waitFor(() -> backend.user(1).getJSONObject("progress").getIntValue("firstShare") == 1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The started activity is a chooser carrying the real intent in EXTRA_INTENT, and that
        // intent is aimed at the QQ package.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // Shared text is the title, two spaces, then the backend share link with the user id (u=1)
        // and platform=qq.
        assertEquals("春节档电影票房创新高  " + backend.baseUrl() + "share/1?u=1&platform=qq", sent.getStringExtra(Intent.EXTRA_TEXT));
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("花豆"));
    }

    @Test
    public void shareNeedsLoginAndWechat() {
        ArticleDetailActivity a = openArticle();
        shareSheet(a, R.id.iv_share).findViewById(R.id.ll_share_wx).performClick();
        // Without a login, tapping the WeChat target starts WXEntryActivity instead of sharing.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login(1);
        TestBackend.waitFor(() -> true);
        // After login the sheet that is already open is reused; without WeChat installed the
        // timeline target only shows a toast.
        sheet(a).getView().findViewById(R.id.ll_share_wx_timeline).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> true);
        // Nothing was logged, so user 1's progress stays empty.
        assertTrue(backend.user(1).getJSONObject("progress").isEmpty());
    }

    @Test
    public void adArticleCopiesItsShareLink() {
        // Opens the ad detail screen for post 8 with its share title; this screen's sheet is
        // opened by its own share button.
        ArticleAdDetailActivity.start(app, backend.baseUrl() + "article/8.html", 50, 8L, "", "分享好文赚花豆");
        ArticleAdDetailActivity a = open(ArticleAdDetailActivity.class);
        shareSheet(a, R.id.btn_ad_share).findViewById(R.id.ll_copy_link).performClick();
        // Copying the link closes the sheet, so the wait is for the fragment to be gone.
        TestBackend.waitFor(() -> sheet(a) == null);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no login in this test, the link carries u=0 and no platform parameter.
        assertEquals("分享好文赚花豆  " + backend.baseUrl() + "share/8?u=0", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByWordAndHotTopicKeepsHistory() {
        SearchActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchActivity a = open(SearchActivity.class);
        RecyclerView hot = a.findViewById(R.id.hot_recycler);
        RecyclerView results = a.findViewById(R.id.result_recycler);
        // Waits for both hot topics; only the first has its mark visible.
        TestBackend.waitFor(() -> row(hot, "春节") != null && row(hot, "科技新品") != null);
        assertTrue(row(hot, "春节").findViewById(R.id.markTxt).isShown());
        assertFalse(row(hot, "科技新品").findViewById(R.id.markTxt).isShown());

        ((EditText) a.findViewById(R.id.search_edit)).setText("手机");
        a.findViewById(R.id.search_btn).performClick();
        TestBackend.waitFor(() -> row(results, "新款手机发布：续航大幅提升") != null);
        // This word matches exactly one post.
        assertEquals(1, results.getAdapter().getItemCount());
        // Back from the results returns to the home panel with hot topics, and the searched word
        // then shows up in the history list.
        a.onBackPressed();
        assertTrue(hot.isShown());
        TestBackend.waitFor(() -> row((RecyclerView) a.findViewById(R.id.history_recycler), "手机") != null);

        // Clicking a hot topic searches for it directly; both matching posts must appear.
        row(hot, "春节").performClick();
        TestBackend.waitFor(() -> row(results, "春节档电影票房创新高") != null && row(results, "春节街头美景") != null);
        row(results, "春节档电影票房创新高").performClick();
        // Clicking a result opens ArticleDetailActivity with the post id 1 in the "id" extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("id", 0));

        SearchActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        // A new SearchActivity still lists the earlier word, so the history outlives the activity.
        SearchActivity again = open(SearchActivity.class);
        TestBackend.waitFor(() -> row((RecyclerView) again.findViewById(R.id.history_recycler), "手机") != null);
    }

    @Test
    public void albumRowAfterSingleImageAlbumShowsImageCount() {
        SearchActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchActivity a = open(SearchActivity.class);
        RecyclerView results = a.findViewById(R.id.result_recycler);
        ((EditText) a.findViewById(R.id.search_edit)).setText("美景");
        a.findViewById(R.id.search_btn).performClick();
        TestBackend.waitFor(() -> row(results, "春节街头美景") != null);
        // An albums post with num 1 is appended after the album result already in the list.
        Post single = new Post();
        single.setType("albums");
        single.setTitle("单张美景");
        single.setNum(1);
        ((ArticleListAdapter) results.getAdapter()).addData(new ArticleListItem(4, single));
        View row = rebind(results, 1, 0);
        // After the single-image album has been bound through the same list, the album row still
        // shows its count badge, reading 3.
        assertEquals(View.VISIBLE, row.findViewById(R.id.llImgCount).getVisibility());
        assertEquals("3", TestBackend.text(row, R.id.tvImgCount));
    }

    @Test
    public void searchRefusesEmptyWordAndShowsNoMatch() {
        SearchActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchActivity a = open(SearchActivity.class);
        // Empty input is refused with a toast, and the home panel stays on screen.
        a.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.search_home_panel).isShown());

        ((EditText) a.findViewById(R.id.search_edit)).setText("不存在的词");
        TestBackend.waitFor(() -> true);
        a.findViewById(R.id.search_btn).performClick();
        // A word with no match shows the empty text and lists no result rows.
        TestBackend.waitFor(() -> a.findViewById(R.id.search_empty_text).isShown());
        assertNull(row((RecyclerView) a.findViewById(R.id.result_recycler), "春节档电影票房创新高"));
    }
}
