/*
 * Robolectric tests of comment lists, replies and reports, run against the backend that
 * TestBackend.start launches before each test. Screens are opened through their start methods,
 * rows are found by the text they show, and writing goes through the same input dialog a user
 * taps, found by its fragment tag. After each action the tests check both the screen and, through
 * api calls, what the backend stored; ids and texts come from its seeded posts, where post 1 has
 * two comments and post 4 holds comment 3.
 */
package com.selronix.vttv2;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.CommentActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.RePortActivity;
import com.selronix.vttv2.ui.activity.article.ReplyActivity;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.api;
import static com.selronix.vttv2.TestBackend.open;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments, replies and reports. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Replaced in setUp before each test; the report test reads stored reports from it.
     */
    static StandInBackend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /** The shown list row holding a text view with this text, or null. */
    static View row(RecyclerView list, String text) {
        // Only rows currently laid out are searched, so a row scrolled off screen gives null until
        // the list is scrolled to it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView) {
            // Compares the whole text, so "说得" does not match a row showing "说得好"; a TextView ends
            // the search on its branch.
            return text.contentEquals(((TextView) v).getText());
        }
        // Walks view groups depth first; a view that is neither text nor group ends the loop at
        // once and gives false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject comment(long post, long id) {
        // Looks up one comment as the backend stores it, or null when the post has no comment with
        // that id.
        JSONArray list = api("api/comment/list?post=" + post).getJSONArray("list");
        return list.stream().map(o -> (JSONObject) o).filter(c -> c.getLongValue("id") == id).findFirst().orElse(null);
    }

    /** Taps the write button, types into the input bar and presses send, as a person does. */
    static void write(FragmentActivity a, int button, String words) {
        a.findViewById(button).performClick();
        // The dialog fragment is added asynchronously, so both the fragment and its view must
        // exist before typing.
        TestBackend.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("comment_dialog") != null
                && a.getSupportFragmentManager().findFragmentByTag("comment_dialog").getView() != null);
        // The bar's first child is the input and its second the send button.
        ViewGroup bar = (ViewGroup) a.getSupportFragmentManager().findFragmentByTag("comment_dialog").getView();
        ((EditText) bar.getChildAt(0)).setText(words);
        bar.getChildAt(1).performClick();
    }

    /** Opens the fragment post 4 and taps its comment "哈哈哈哈" (id 3), as the app opens replies. */
    private ReplyActivity openReplies() {
        FragmentDetailActivity.start(app, 4L);
        FragmentDetailActivity d = open(FragmentDetailActivity.class);
        RecyclerView comments = d.findViewById(R.id.recView);
        // Comments load after the screen opens, so the row is awaited before the tap.
        TestBackend.waitFor(() -> row(comments, "哈哈哈哈") != null);
        row(comments, "哈哈哈哈").performClick();
        return open(ReplyActivity.class);
    }

    @Test
    public void commentsListLikeAndWrite() {
        TestBackend.login(1);
        CommentActivity.start(app, 1L);
        CommentActivity a = open(CommentActivity.class);
        RecyclerView list = a.findViewById(R.id.recView);
        TestBackend.waitFor(() -> row(list, "这部电影真好看！") != null);
        // Seeded comment 1 starts with 3 likes.
        assertEquals("3", text(row(list, "这部电影真好看！"), R.id.tv_likeCount));

        row(list, "这部电影真好看！").findViewById(R.id.ll_up).performClick();
        // The like reaches the backend before the row's count is checked.
        TestBackend.waitFor(() -> comment(1, 1).getIntValue("up_count") == 4);
        assertEquals("4", text(row(list, "这部电影真好看！"), R.id.tv_likeCount));
        TestBackend.waitFor(() -> true);
        row(list, "这部电影真好看！").findViewById(R.id.ll_up).performClick();
        // A second like on the same comment is refused at once with a toast.
        assertEquals("你已经赞过", ShadowToast.getTextOfLatestToast());

        write(a, R.id.tv_write_comment, "  ");
        TestBackend.waitFor(() -> true);
        // Blank text is not stored: post 1 keeps its two seeded comments.
        assertEquals(2, api("api/comment/list?post=1").getJSONArray("list").size());
        // The dialog is still open after the blank send, so the same bar is reused for the real
        // text.
        ViewGroup bar = (ViewGroup) a.getSupportFragmentManager().findFragmentByTag("comment_dialog").getView();
        ((EditText) bar.getChildAt(0)).setText("说得好");
        bar.getChildAt(1).performClick();
        // Success is seen by the reward toast, whose text includes 花豆.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("花豆"));
        // A new comment goes to the top, so the list is scrolled there before looking for its row.
        list.scrollToPosition(0);
        TestBackend.waitFor(() -> row(list, "说得好") != null);
        JSONArray stored = api("api/comment/list?post=1").getJSONArray("list");
        assertEquals(3, stored.size());
        // Index 0 is the newest, and the nickname is that of logged-in user 1.
        assertEquals("说得好", stored.getJSONObject(0).getString("context"));
        assertEquals("小明", stored.getJSONObject(0).getString("nickname"));
    }

    @Test
    public void commentsEmptyPostShowsEmptyViewAndWritingNeedsLogin() {
        CommentActivity.start(app, 2L);
        CommentActivity a = open(CommentActivity.class);
        RecyclerView list = a.findViewById(R.id.recView);
        TestBackend.waitFor(() -> row(list, "暂无评论") != null);

        a.findViewById(R.id.tv_write_comment).performClick();
        // Without login, writing opens the login screen and no input dialog is created.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("comment_dialog"));
    }

    @Test
    public void replyIsPostedAndCommentLiked() {
        TestBackend.login(1);
        ReplyActivity a = openReplies();
        RecyclerView list = a.findViewById(R.id.recView);
        // The toolbar title reports that there are no replies before the first one.
        assertEquals("暂无回复", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());

        write(a, R.id.tv_write_reply, "同意");
        TestBackend.waitFor(() -> row(list, "同意") != null);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // After the first reply the tip above the list changes.
        assertEquals("全部回复", text(a, R.id.tv_replyTip));
        // The new reply comes first in the backend's list.
        assertEquals("同意", api("api/reply/list?comment=3").getJSONArray("list").getJSONObject(0).getString("context"));

        row(list, "哈哈哈哈").findViewById(R.id.ll_up).performClick();
        // Comment 3 starts with one like, so one tap makes two.
        TestBackend.waitFor(() -> comment(4, 3).getIntValue("up_count") == 2);
        TestBackend.waitFor(() -> "2".equals(text(row(list, "哈哈哈哈"), R.id.tv_likeCount)));
    }

    @Test
    public void replyListLoadsNextPage() {
        TestBackend.login(1);
        // Eleven replies are made through the API before the screen opens, one more than the first
        // page of 10 the test waits for.
        for (int i = 1; i <= 11; i++) {
            api("api/reply/add?comment=3&text=r" + i);
        }
        ReplyActivity a = openReplies();
        RecyclerView list = a.findViewById(R.id.recView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 10);
        // Scrolling to the last row makes the list load the next page, which brings the 11th
        // reply.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestBackend.waitFor(() -> adapter.getData().size() == 11);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // r1, the first reply added, is the last one loaded, so the list is scrolled again to lay
        // out its row.
        TestBackend.waitFor(() -> row(list, "r1") != null);
    }

    @Test
    public void reportFromArticleSendsChosenReason() {
        TestBackend.login(1);
        ArticleDetailActivity.start(app, 1L);
        ArticleDetailActivity d = open(ArticleDetailActivity.class);
        // The report button is awaited because the article view is not ready right after open.
        TestBackend.waitFor(() -> d.findViewById(R.id.btn_report) != null);
        d.findViewById(R.id.btn_report).performClick();
        RePortActivity a = open(RePortActivity.class);
        RecyclerView reasons = a.findViewById(R.id.recycle);
        TestBackend.waitFor(() -> row(reasons, "广告欺诈") != null);

        row(reasons, "广告欺诈").performClick();
        ((EditText) a.findViewById(R.id.title_text)).setText("标题党");
        // Sending finishes the screen at once, before the backend has recorded the report, hence
        // the wait below.
        a.findViewById(R.id.btn_report_mess).performClick();
        assertTrue(a.isFinishing());
        TestBackend.waitFor(() -> !backend.reports().isEmpty());
        JSONObject report = backend.reports().get(0);
        // post is the article id and users the logged-in user; title carries the chosen reason and
        // context the typed text.
        assertEquals(1L, report.getLongValue("post"));
        assertEquals(1L, report.getLongValue("users"));
        assertEquals("广告欺诈", report.getString("title"));
        assertEquals("标题党", report.getString("context"));
    }
}
