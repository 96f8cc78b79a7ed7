/*
 * Opens each post detail screen through its static start method on the application, builds the
 * started activity with TestBackend.open, and checks it against seeded posts: article 1, album 5,
 * fragment post 4, video 6 and ad article 8. writeComment posts comments through the real comment
 * dialog, and server effects are read back with TestBackend.api. Recommended rows are checked for
 * views left over from an earlier post by rebinding one holder with MyWritingTest.rebind.
 */
package com.selronix.vttv2;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.ui.activity.article.AlbumDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleAdDetailActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.CommentActivity;
import com.selronix.vttv2.ui.activity.article.FragmentDetailActivity;
import com.selronix.vttv2.ui.activity.article.ReplyActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.fragments.article.VideoDetailHeaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import cn.jzvd.JZVideoPlayer;
import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.api;
import static com.selronix.vttv2.TestBackend.open;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post detail screens, opened through their start methods. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Supplies the backend's base url for the expected media and share links.
     */
    private StandInBackend backend;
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

    /** Types into the comment dialog and presses send, as a person does. */
    static void writeComment(FragmentActivity a, String words) {
        // The dialog fragment is added asynchronously, so both it and its view are waited for.
        a.findViewById(R.id.tv_write_comment).performClick();
        TestBackend.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("comment_dialog") != null
                && a.getSupportFragmentManager().findFragmentByTag("comment_dialog").getView() != null);
        // The dialog's root must hold the input as child 0 and the send control as child 1.
        ViewGroup bar = (ViewGroup) a.getSupportFragmentManager().findFragmentByTag("comment_dialog").getView();
        ((EditText) bar.getChildAt(0)).setText(words);
        bar.getChildAt(1).performClick();
    }

    @Test
    public void articleShowsPageAndPostsComment() throws IOException {
        TestBackend.login(1);
        // start only queues the intent on the application; open builds the activity that intent
        // names.
        ArticleDetailActivity.start(app, 1L);
        ArticleDetailActivity a = open(ArticleDetailActivity.class);
        TestBackend.waitFor(() -> a.findViewById(R.id.like_up_num_text) != null);
        assertEquals("12人喜欢", text(a, R.id.like_up_num_text));
        // Seeded article 1 has 12 likes and 2 comments.
        assertEquals("2", text(a, R.id.tv_comment_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_comment_count).getVisibility());
        assertEquals(AppContext.ARTICLE_SERVER + "/article/1.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());

        writeComment(a, "好文章");
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("花豆"));
        // The new comment is first on the server's list and also appears on screen.
        assertEquals("好文章", api("api/comment/list?post=1").getJSONArray("list").getJSONObject(0).getString("context"));
        TestBackend.waitFor(() -> a.findViewById(R.id.tv_content) != null);
        assertEquals("好文章", text(a, R.id.tv_content));

        TestBackend.waitFor(() -> a.findViewById(R.id.tvRecTitle) != null);
        assertEquals("今日段子", text(a, R.id.tvRecTitle));
        // Climbs from the title to the direct child of the RecyclerView, the row that carries the
        // click handler.
        View row = a.findViewById(R.id.tvRecTitle);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // A recommended fragment post finishes the article screen and starts
        // FragmentDetailActivity.
        assertTrue(a.isFinishing());
        open(FragmentDetailActivity.class);
    }

    @Test
    public void albumPagesThroughPhotosAndCommentOpensCommentList() throws IOException {
        TestBackend.login(1);
        AlbumDetailActivity.start(app, 5L);
        AlbumDetailActivity a = open(AlbumDetailActivity.class);
        // The counter's total part reads 3 once the album's photos are loaded.
        TestBackend.waitFor(() -> text(a, R.id.tv_photo_num).equals(" / 3"));
        assertEquals("灯笼高挂", text(a, R.id.tv_photo_title));
        ((ViewPager) a.findViewById(R.id.vp_container)).setCurrentItem(1);
        // Pager item 1 shows index 2, because the index shown counts from one.
        assertEquals("2", text(a, R.id.tv_photo_index));
        assertEquals("庙会人潮", text(a, R.id.tv_photo_title));

        writeComment(a, "真美");
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        open(CommentActivity.class);
        // The server now counts the single comment, and a reopened album shows 1 with the count
        // visible.
        assertEquals(1, api("api/post/fulldata?post=5").getJSONObject("post").getIntValue("comment_count"));
        // back on the album, its comment count shows
        AlbumDetailActivity.start(app, 5L);
        AlbumDetailActivity again = open(AlbumDetailActivity.class);
        TestBackend.waitFor(() -> text(again, R.id.tv_comment_count).equals("1"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_comment_count).getVisibility());
    }

    @Test
    public void fragmentShowsTextAndCommentsAndLikesOne() throws IOException {
        TestBackend.login(2);
        FragmentDetailActivity.start(app, 4L);
        FragmentDetailActivity a = open(FragmentDetailActivity.class);
        TestBackend.waitFor(() -> a.findViewById(R.id.tv_content) != null);
        assertEquals("老板：你为什么迟到？我：因为我梦见自己在上班。", text(a, R.id.tv_frag_content));
        assertEquals("哈哈哈哈", text(a, R.id.tv_content));
        assertEquals("1", text(a, R.id.tv_likeCount));

        a.findViewById(R.id.ll_up).performClick();
        // User 2's like on the first comment raises its count from 1 to 2, on screen and on the
        // server.
        TestBackend.waitFor(() -> text(a, R.id.tv_likeCount).equals("2"));
        assertEquals(2, api("api/comment/list?post=4").getJSONArray("list").getJSONObject(0).getIntValue("up_count"));

        TestBackend.waitFor(() -> true);
        RecyclerView list = a.findViewById(R.id.recView);
        // Clicking the first comment row opens ReplyActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        open(ReplyActivity.class);
    }

    @Test
    public void videoPlaysItsSourceWithTitleAndCounts() throws Exception {
        VideoDetailActivity.start(app, 6L);
        VideoDetailActivity a = open(VideoDetailActivity.class);
        TestBackend.waitFor(() -> a.findViewById(R.id.tv_playCount) != null);
        assertEquals("猫咪和狗狗的日常", text(a, R.id.tv_videoTitle));
        assertEquals("1200次播放", text(a, R.id.tv_playCount));
        assertEquals("88人喜欢", text(a, R.id.like_up_num_text));
        JZVideoPlayer player = a.findViewById(R.id.videoPlayer);
        // The player's url is the backend base url plus the seeded video path under cdn/.
        assertEquals(backend.baseUrl() + "cdn/seed/v1.mp4", player.getCurrentUrl());
        // Waits until the recommendation request for post 6 is logged under the userApi tag.
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag("userApi").stream().anyMatch(l -> l.msg.endsWith("/api/rec/post?post=6")));

        // recommended rows: a row reused for a post that is no video, or has no thumb, drops the duration or image it showed
        View header = a.findViewById(R.id.tv_videoTitle);
        while (!(header instanceof VideoDetailHeaderView)) header = (View) header.getParent();
        // mDatas holds the list the adapter starts with. The wait below ends once the adapter's
        // data is a different list, so a late recommendation reply cannot overwrite setNewData.
        Field initial = VideoDetailHeaderView.class.getDeclaredField("mDatas");
        initial.setAccessible(true);
        Object emptyList = initial.get(header);
        RecyclerView rec = header.findViewById(R.id.recView);
        BaseQuickAdapter<Post, ?> adapter = (BaseQuickAdapter<Post, ?>) rec.getAdapter();
        TestBackend.waitFor(() -> adapter.getData() != emptyList);
        // Three rows: a video with a thumb, a text_image with a thumb and a text_image with an
        // empty thumb, all with a duration set.
        adapter.setNewData(Arrays.asList(recPost("video", "a.jpg"), recPost("text_image", "b.jpg"), recPost("text_image", "")));
        // Reusing the video row's holder for a text_image row must hide the duration; reusing it
        // for the empty-thumb row must hide the right image.
        assertEquals(View.GONE, MyWritingTest.rebind(rec, 0, 1).findViewById(R.id.tvDuration).getVisibility());
        assertEquals(View.GONE, MyWritingTest.rebind(rec, 0, 2).findViewById(R.id.rlRightImg).getVisibility());
    }

    /**
     * Builds a minimal recommended Post with a fixed duration, so only type and thumb differ
     * between rows.
     */
    private static Post recPost(String type, String thumb) {
        Post p = new Post();
        p.setType(type);
        p.setThumb(thumb);
        p.setDuration("01:00");
        return p;
    }

    @Test
    public void adArticleShowsProfitAndSharesItsLink() {
        String url = backend.baseUrl() + "article/8.html";
        ArticleAdDetailActivity.start(app, url, 50, 8L, "", "分享好文赚花豆");
        ArticleAdDetailActivity a = open(ArticleAdDetailActivity.class);
        // The 50 passed to start is shown as the per-share profit text.
        assertEquals("50花豆/次", text(a, R.id.tv_share_profit));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());

        a.findViewById(R.id.btn_ad_share).performClick();
        // The share dialog fragment uses the empty tag; its Dialog exists only after the fragment
        // is added, so both are waited for.
        TestBackend.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("") != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog() != null);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.ll_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts a clip on the clipboard that holds the backend's share path for
        // post 8.
        TestBackend.waitFor(() -> clip.hasPrimaryClip());
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(backend.baseUrl() + "share/8"));
    }
}
