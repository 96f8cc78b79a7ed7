/*
 * Exercises three task screens reached from the task tab, logged in as seeded user 1: the search
 * task, the web-page task and the video task. Each test opens the tab through TaskCentreTest
 * helpers and clicks a row. It then builds the started activity with TestBackend.open, so tearDown
 * destroys it. Finally it checks the screen's counter, the backend's per-day progress entries and
 * the balance read from the profit API. Browse time is faked by moving a screen's startTime into
 * the past instead of advancing any clock.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.activity.task.BaiduSearchWebViewActivity;
import com.selronix.vttv2.ui.activity.task.TaskItemOpenActivity;
import com.selronix.vttv2.ui.activity.task.TaskSearchActivity;
import com.selronix.vttv2.ui.activity.task.TaskWebPageActivity;
import com.selronix.vttv2.ui.activity.task.WebPageViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TaskCentreTest.balance;
import static com.selronix.vttv2.TaskCentreTest.day;
import static com.selronix.vttv2.TaskCentreTest.nextStarted;
import static com.selronix.vttv2.TaskCentreTest.openTaskTab;
import static com.selronix.vttv2.TaskCentreTest.row;
import static com.selronix.vttv2.TestBackend.open;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search task, the web-browse task and the rewarded video with no ad fill. */
@RunWith(RobolectricTestRunner.class)
public class TaskBrowseTest {

    /**
     * Suffix of the backend's per-day progress keys, such as "taskSearch@" + today, built with the
     * same pattern TaskCentreTest.day uses.
     */
    private final String today = day(System.currentTimeMillis());
    private StandInBackend backend;

    @Before
    public void setUp() {
        // Goes through TaskCentreTest.start for its paused Choreographer, which the task tab needs
        // once it is on screen.
        backend = TaskCentreTest.start();
        // Logged in before any screen is built, so the task tab loads user 1's state.
        TestBackend.login(1);
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * Opens the task tab, clicks the row with the given name in the given grid and builds the
     * activity that click started; row returns null when no child matches, so a wrong name fails
     * here with a NullPointerException.
     */
    private <T extends Activity> ActivityController<T> openTask(int grid, String name, Class<T> screen) {
        MainActivity main = openTaskTab();
        row(main.findViewById(grid), name).performClick();
        return open(screen, nextStarted(screen));
    }

    /**
     * Read straight from the backend's user record, so the checks see what the server stored, not
     * what the screen shows.
     */
    private JSONObject progress() {
        return backend.user(1).getJSONObject("progress");
    }

    @Test
    public void searchBrowsingIsReportedAndRewarded() throws Exception {
        long before = balance(1);
        TaskSearchActivity task = openTask(R.id.sparkRecyclerView, "搜索任务", TaskSearchActivity.class).get();
        TestBackend.waitFor(() -> "天气预报".equals(text(task, R.id.tips_text)));
        task.findViewById(R.id.okBtn).performClick();
        ActivityController<BaiduSearchWebViewActivity> web = open(BaiduSearchWebViewActivity.class, nextStarted(BaiduSearchWebViewActivity.class));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("search?q=天气预报"));
        // Moves the visit start 11 seconds back, so the screen counts a long enough visit without
        // waiting in real time.
        web.get().startTime -= 11000;
        web.get().findViewById(R.id.webView).scrollTo(0, 300);
        web.get().onBackPressed();
        // The counter turns to 1 only after the report's answer is back on the main thread; the
        // next hot word is shown then, and the balance rises by 20.
        TestBackend.waitFor(() -> "1".equals(text(task, R.id.pressNumTxt)));
        assertEquals("今日新闻", text(task, R.id.tips_text));
        assertEquals(1, progress().getIntValue("taskSearch@" + today));
        assertEquals(before + 20, balance(1));

        // the server's hot words shrink below the word on show: the rotation starts over
        backend.seed().getJSONObject("searchTask").put("keyWord", Arrays.asList("天气预报", "今日新闻"));
        // The second visit repeats the faked time and scroll, so its report also counts and the
        // counter reaches 2.
        task.findViewById(R.id.okBtn).performClick();
        web = open(BaiduSearchWebViewActivity.class, nextStarted(BaiduSearchWebViewActivity.class));
        web.get().startTime -= 11000;
        web.get().findViewById(R.id.webView).scrollTo(0, 300);
        web.get().onBackPressed();
        TestBackend.waitFor(() -> "2".equals(text(task, R.id.pressNumTxt)));
        assertEquals("天气预报", text(task, R.id.tips_text));
    }

    @Test
    public void searchLeftTooSoonGetsNoReward() {
        TaskSearchActivity task = openTask(R.id.sparkRecyclerView, "搜索任务", TaskSearchActivity.class).get();
        TestBackend.waitFor(() -> "天气预报".equals(text(task, R.id.tips_text)));
        task.findViewById(R.id.okBtn).performClick();
        // Back is pressed right away, with no time moved and no scroll, so the visit is too short.
        open(BaiduSearchWebViewActivity.class, nextStarted(BaiduSearchWebViewActivity.class)).get().onBackPressed();
        TestBackend.waitFor(() -> "浏览时间不足10秒，未获得奖励".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(task, R.id.pressNumTxt));
        // Uses get rather than getIntValue, so the key must be absent, not merely zero.
        assertNull(progress().get("taskSearch@" + today));
    }

    @Test
    public void webTaskOpensFirstPageAndRewardsIt() throws Exception {
        long before = balance(1);
        TaskWebPageActivity task = openTask(R.id.sparkRecyclerView, "浏览网页", TaskWebPageActivity.class).get();
        TestBackend.waitFor(() -> "去浏览".equals(text(task, R.id.okBtn)));
        task.findViewById(R.id.okBtn).performClick();
        WebPageViewActivity page = open(WebPageViewActivity.class, nextStarted(WebPageViewActivity.class)).get();
        // The page opened first is the one keyed "web0".
        assertTrue(page.getIntent().getStringExtra("url").endsWith("key=web0"));
        page.startTime -= 11000;
        page.findViewById(R.id.webView).scrollTo(0, 300);
        // finish() is called instead of a back press, and the visit is still reported and
        // rewarded.
        page.finish();
        TestBackend.waitFor(() -> "1".equals(text(task, R.id.pressNumTxt)));
        assertEquals(1, progress().getIntValue("taskWebpage@" + today));
        assertEquals(before + 20, balance(1));
    }

    @Test
    public void videoTaskWithoutAdStaysAndReportsNothing() {
        TaskItemOpenActivity task = openTask(R.id.dayRecyclerView, "看视频", TaskItemOpenActivity.class).get();
        TestBackend.waitFor(() -> "去观看".equals(text(task, R.id.okBtn)));
        task.findViewById(R.id.okBtn).performClick();
        // A condition that is already true runs one short slice of the main looper, letting posted
        // work run before the checks that nothing happened.
        TestBackend.waitFor(() -> true);
        assertFalse(task.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // No "trids" entry on user 1 means no video report reached the backend.
        assertNull(backend.user(1).get("trids"));
        assertEquals("0", text(task, R.id.pressNumTxt));
    }
}
