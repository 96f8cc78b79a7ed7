/*
 * Covers the member message lists, the favourites list and the feedback chat. SettingsTest helpers
 * set things up, open a screen from a launch method reference and call backend endpoints as the
 * logged-in user. Most checks pair what the screen shows with what the API returns afterwards,
 * such as the unread count, the remaining favourites or the stored questions. The feedback tests
 * also fake a scroll to the top through RecyclerView's private scroll-state setter, which makes
 * the screen fetch older history.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.ui.adapter.FeedBackAdapter;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.fragments.member.MessageFragment;
import com.selronix.vttv2.ui.fragments.member.PostCollectionFragment;
import com.selronix.vttv2.ui.fragments.settings.FeedBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.selronix.vttv2.MyWritingTest.rebind;
import static com.selronix.vttv2.SettingsTest.api;
import static com.selronix.vttv2.SettingsTest.open;
import static com.selronix.vttv2.SettingsTest.shows;
import static com.selronix.vttv2.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, favourites and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        SettingsTest.begin();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    @Test
    public void systemMessagesAreListedAndMarkedRead() throws Exception {
        TestBackend.login(1);
        Activity a = open(MessageFragment::launch);
        TestBackend.waitFor(() -> shows(a, "提现到账") && shows(a, "系统通知"));
        // The system list leaves out the prize message, which belongs to a separate list.
        assertFalse(shows(a, "奖励到账"));
        // Polls the unread count until it reads 1. The lambda cannot throw checked exceptions, so
        // api failures are rethrown unchecked.
        TestBackend.waitFor(() -> {
            try {
                return ((Number) api("api/message/num")).intValue() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void prizeMessagesComeFromTheirOwnList() {
        TestBackend.login(1);
        Activity a = open(from -> MessageFragment.launchPre(from, "奖励信息", "prizes"));
        TestBackend.waitFor(() -> shows(a, "奖励到账"));
        assertFalse(shows(a, "提现到账"));
    }

    @Test
    public void favouriteOpensByTypeAndDeletes() throws Exception {
        TestBackend.login(1);
        // Post 2 is favourited before post 6, and the list shows post 6 first, as the clicks below
        // rely on.
        api("api/collection/add?post=2");
        api("api/collection/add?post=6");
        Activity a = open(PostCollectionFragment::launch);
        TestBackend.waitFor(() -> shows(a, "新款手机发布：续航大幅提升") && shows(a, "猫咪和狗狗的日常"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Row 0 holds the video post, so its click opens VideoDetailActivity with id 6; row 1 is
        // an article and opens ArticleDetailActivity with id 2.
        list.getChildAt(0).findViewById(R.id.item_article).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(6L, video.getLongExtra("id", 0));
        list.getChildAt(1).findViewById(R.id.item_article).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2L, article.getLongExtra("id", 0));

        // Deleting row 0 removes post 6, leaving only post 2 on the server.
        list.getChildAt(0).findViewById(R.id.llDelete).performClick();
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(a, "猫咪和狗狗的日常"));
        JSONArray left = ((JSONObject) api("api/collection/list?p=0")).getJSONArray("list");
        assertEquals(1, left.size());
        assertEquals(2L, left.getJSONObject(0).getLongValue("post"));
    }

    @Test
    public void recycledFavouriteRowShowsItsThumb() throws Exception {
        TestBackend.login(1);
        api("api/collection/add?post=2");
        api("api/collection/add?post=3");
        Activity a = open(PostCollectionFragment::launch);
        TestBackend.waitFor(() -> shows(a, "新款手机发布：续航大幅提升") && shows(a, "人工智能如何改变生活"));
        // Row 0 is post 3 and row 1 is post 2. The reused holder must show post 2's title with its
        // thumb visible.
        View row = rebind(a.findViewById(R.id.recycler_view), 0, 1);
        assertEquals("新款手机发布：续航大幅提升", TestBackend.text(row, R.id.title_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.thumb_img).getVisibility());
    }

    @Test
    public void feedbackSendsTextAndImage() throws Exception {
        TestBackend.login(1);
        Activity a = open(FeedBackFragment::launch);
        TestBackend.waitFor(() -> shows(a, "怎么提现？") && shows(a, "在兑换提现页面选择金额即可。"));
        EditText input = a.findViewById(R.id.edt_question);
        // A question of only spaces is sent first. The total of 4 checked below shows it was never
        // stored.
        input.setText("   ");
        click(a, R.id.btn_send);
        input.setText("到账要多久？");
        click(a, R.id.btn_send);
        TestBackend.waitFor(() -> shows(a, "到账要多久？") && lastQuestion().contains("到账要多久？|text"));

        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // Posting the image-selected event with the FeedBack tag, as the picker would, makes the
        // screen upload the file and send its url as an img question.
        EventBus.getDefault().post(new ImageSingleSelectedEvent(new ImageItem(pic.getPath(), pic.getName(), 0), "FeedBack"));
        TestBackend.waitFor(() -> lastQuestion().endsWith("|img"));
        // lastQuestion joins context and type with a bar, so the part before it is the uploaded
        // url.
        String url = lastQuestion().split("\\|")[0];
        assertTrue(url.startsWith(AppContext.CDN_SERVER + "/img/") && url.endsWith(".png"));
        JSONArray all = ((JSONObject) api("api/question/list?p=0")).getJSONArray("list");
        // 4 is the two seeded history messages, plus the text question and the image question.
        assertEquals(4, all.size());

        // scrolling up for older history keeps what was sent here
        List<String> shown = contexts(scrollToTop(a));
        // The first three entries are the seeded pair and the text just sent, and the image
        // message makes the fourth.
        assertEquals(Arrays.asList("怎么提现？", "在兑换提现页面选择金额即可。", "到账要多久？"), shown.subList(0, 3));
        assertEquals(4, shown.size());
    }

    @Test
    public void olderFeedbackGoesAboveOnce() throws Exception {
        TestBackend.login(1);
        // Ten questions are added after the two seeded messages, 12 in all. The first page holds
        // 10, and scrolling up must place the rest above them with no repeats, in the order added.
        List<String> expected = new ArrayList<>(Arrays.asList("怎么提现？", "在兑换提现页面选择金额即可。"));
        for (int i = 1; i <= 10; i++) {
            api("api/question/add?type=text&context=q" + i);
            expected.add("q" + i);
        }
        Activity a = open(FeedBackFragment::launch);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> rv.getAdapter() != null && ((FeedBackAdapter) rv.getAdapter()).getData().size() == 10);
        assertEquals(expected, contexts(scrollToTop(a)));
    }

    /** The list comes to rest at its top, as a scroll up leaves it; the reply with older messages rebuilds its adapter. */
    private static FeedBackAdapter scrollToTop(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        rv.scrollToPosition(0);
        TestBackend.waitFor(() -> true);
        // setScrollState is private, so it is reached by reflection. A drag followed by idle is
        // the state change a real scroll ends with, and it is what the screen reacts to.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        // Compares adapter identity, not content: a replaced adapter is the sign that the reply
        // with older messages was applied.
        TestBackend.waitFor(() -> rv.getAdapter() != before);
        return (FeedBackAdapter) rv.getAdapter();
    }

    /**
     * Maps each adapter row to its message text, in display order.
     */
    private static List<String> contexts(FeedBackAdapter adapter) {
        return adapter.getData().stream().map(m -> m.getMessage().getContext()).collect(Collectors.toList());
    }

    @Test
    public void emptyFeedbackShowsWelcome() {
        // User 2 has no feedback history, so only the welcome line appears.
        TestBackend.login(2);
        Activity a = open(FeedBackFragment::launch);
        TestBackend.waitFor(() -> shows(a, "您好，有什么可以帮您？"));
    }

    /**
     * Reads the last entry of the first question page and returns its context and type joined by a
     * bar. Failures are made unchecked so it can run inside waitFor lambdas.
     */
    private static String lastQuestion() {
        try {
            JSONArray l = ((JSONObject) api("api/question/list?p=0")).getJSONArray("list");
            JSONObject q = l.getJSONObject(l.size() - 1);
            return q.getString("context") + "|" + q.getString("type");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
