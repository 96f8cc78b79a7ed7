/*
 * Robolectric tests of the hot shared posts list, the hot contributions list and the discover
 * page, run against the backend that setUp stores in CommentTest's static field. Each test
 * launches a fragment screen through TestBackend.launch, waits for rows with CommentTest.row and
 * reads views with TestBackend.text. Started screens are taken from the application shadow through
 * next(), and server state is checked through TestBackend.api. The discover tests compare a
 * logged-in user, who has one prize message, with a logged-out one, whose taps go to login and
 * leave that message unread.
 */
package com.selronix.vttv2;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.api.remote.model.HotContribute;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.HotContributeAdapter;
import com.selronix.vttv2.ui.activity.article.VideoDetailActivity;
import com.selronix.vttv2.ui.fragments.SparkFragment;
import com.selronix.vttv2.ui.fragments.article.HotContributeFragment;
import com.selronix.vttv2.ui.fragments.article.HotPostFragment;
import com.selronix.vttv2.ui.fragments.member.MessageFragment;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selronix.vttv2.CommentTest.row;
import static com.selronix.vttv2.MyWritingTest.rebind;
import static com.selronix.vttv2.TestBackend.api;
import static com.selronix.vttv2.TestBackend.launch;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot shared posts and hot contributions, the discover page and prize messages. */
@RunWith(RobolectricTestRunner.class)
public class HotDiscoverTest {

    @Before
    public void setUp() {
        // Kept in CommentTest's static field; the help URL check below builds its expected value
        // from it.
        CommentTest.backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    private static Intent next() {
        // Reads starts from the application, so it sees activities launched by any screen; each
        // call consumes the start it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static FragmentActivity discover() {
        return launch(a -> FragmentContainerActivity.launch(a, SparkFragment.class, null));
    }

    private static void tap(RecyclerView grid, String name) {
        // A grid cell reacts through its container view, not the row itself, so that is what gets
        // clicked.
        row(grid, name).findViewById(R.id.container).performClick();
        TestBackend.waitFor(() -> true);
    }

    @Test
    public void hotPostsRankByShares() {
        FragmentActivity a = launch(HotPostFragment::launch);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> row(list, "分享好文赚花豆") != null);
        // Rows are read by child index, so ranking is checked by position: the post with 60 shares
        // comes first and the video second.
        assertEquals("分享好文赚花豆", text(list.getChildAt(0), R.id.title_text));
        assertEquals("60", text(list.getChildAt(0), R.id.llShareNum));
        assertEquals("￥0.30", text(list.getChildAt(0), R.id.llMoneyNum));
        assertEquals("猫咪和狗狗的日常", text(list.getChildAt(1), R.id.title_text));

        list.getChildAt(1).performClick();
        Intent detail = next();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens VideoDetailActivity with the post id 6.
        assertEquals(6L, detail.getLongExtra("id", 0));
    }

    @Test
    public void hotContributionsShowSourceSearchAndNeedLoginToWrite() {
        FragmentActivity a = launch(HotContributeFragment::launch);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> row(list, "新款手机发布：续航大幅提升") != null);
        View first = row(list, "新款手机发布：续航大幅提升");
        assertEquals("科技日报", text(first, R.id.source_name));
        assertTrue(first.findViewById(R.id.source_pic).isShown());
        assertEquals("95", text(first, R.id.llUpNum));
        // The expected id comes from the server's first contribution for an empty search, not from
        // a fixed value.
        String cid = api("api/post/contributeList?p=0&ser=").getJSONArray("list").getJSONObject(0).getString("cid");
        assertEquals("投稿编号: " + cid, text(first, R.id.llIdTxt));
        HotContribute noThumb = new HotContribute();
        noThumb.setTitle("无图投稿");
        ((HotContributeAdapter) list.getAdapter()).addData(noThumb);
        // A contribution that has only a title still leaves thumb_img visible once its row is
        // bound again through MyWritingTest.rebind.
        assertEquals(View.VISIBLE, rebind(list, 1, 0).findViewById(R.id.thumb_img).getVisibility());

        ((EditText) a.findViewById(R.id.search_src_text)).setText("电影");
        a.findViewById(R.id.tv_search).performClick();
        // The search for 电影 finds nothing, so the earlier rows must vanish and the adapter's data
        // end up empty.
        TestBackend.waitFor(() -> row(list, "新款手机发布：续航大幅提升") == null);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        a.findViewById(R.id.writingImg).performClick();
        // Without a login, the write button opens the login screen.
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void discoverShowsPrizeCountOpensEntriesAndClearsMessages() {
        TestBackend.login(1);
        FragmentActivity a = discover();
        RecyclerView grid = a.findViewById(R.id.recView);
        TestBackend.waitFor(() -> row(grid, "热门投稿") != null);
        // User 1 has one unread prize message, shown in the header.
        assertEquals("1条新消息", text(a, R.id.msg_text));

        tap(grid, "转发热文");
        assertEquals(HotPostFragment.class.getName(), next().getStringExtra("className"));
        tap(grid, "帮助中心");
        FragmentArgs web = (FragmentArgs) next().getSerializableExtra("args");
        // The help entry opens a web page whose url is the backend base URL plus
        // help/tag?key=help.
        assertEquals(CommentTest.backend.baseUrl() + "help/tag?key=help", web.get("url"));

        a.findViewById(R.id.top_msg_view).performClick();
        Intent messages = next();
        assertEquals(MessageFragment.class.getName(), messages.getStringExtra("className"));
        // The messages screen is MessageFragment opened on its "prizes" list.
        assertEquals("prizes", ((FragmentArgs) messages.getSerializableExtra("args")).get("classic"));
        // Opening the messages must clear the count on the server, down to 0.
        TestBackend.waitFor(() -> api("api/spark/home").getIntValue("msgNum") == 0);
    }

    @Test
    public void discoverWithoutLoginAsksToLogIn() {
        FragmentActivity a = discover();
        RecyclerView grid = a.findViewById(R.id.recView);
        TestBackend.waitFor(() -> row(grid, "任务中心") != null);
        tap(grid, "任务中心");
        // Without a login both the task entry and the message header open the login screen.
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(R.id.top_msg_view).performClick();
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());
        TestBackend.waitFor(() -> true);
        // The message stays unread on the server, still 1, because no messages screen was opened.
        assertEquals(1, api("api/spark/home").getIntValue("msgNum"));
    }
}
