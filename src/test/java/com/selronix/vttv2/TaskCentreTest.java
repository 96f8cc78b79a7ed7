/*
 * Tests the task tab's sign button, the sign calendar with its repair of a missed day, and a
 * single task item screen, all against the in-process backend. Its static helpers are also used by
 * TaskBrowseTest: start, openTaskTab, nextStarted, row, balance and day. Because of that, the
 * backend and application are held in static fields that start() reassigns for each test. Results
 * are checked in three places: on screen, in the backend's user record, and through the profit
 * API. The API check shows that a sign-in or repair changed the stored balance.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.activity.task.TaskItemOpenActivity;
import com.selronix.vttv2.ui.fragments.task.SignFragment;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.api;
import static com.selronix.vttv2.TestBackend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task centre and its sign button, the sign calendar with repair, one task item. */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; subtracted from now to format yesterday's date.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static StandInBackend backend;
    private static Application app;

    @Before
    public void setUp() {
        start();
    }

    /**
     * Returns the reset backend so callers in other test classes can keep it.
     */
    static StandInBackend start() {
        // Frames only when the clock moves: the sign button's endless pulse otherwise keeps the looper busy.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        return backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * Opens MainActivity with no intent through TestBackend.open, so tearDown destroys it, then
     * clicks the second tab. The wait needs the day list to exist and have rows, and the sign
     * button's text to differ from its initial label, which shows the sign status has loaded.
     */
    static MainActivity openTaskTab() {
        MainActivity main = open(MainActivity.class, null).get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.dayRecyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.dayRecyclerView)).getChildCount() > 0
                && !"签到".equals(((TextView) main.findViewById(R.id.sign_btn)).getText().toString()));
        return main;
    }

    /**
     * Drains the started-activity queue until the wanted screen turns up; intents for other
     * screens ahead of it are dropped. If the queue empties first, it throws.
     */
    static Intent nextStarted(Class<?> screen) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError("not started: " + screen);
    }

    /**
     * Scans only the attached children of the list, so a row scrolled out of view is not found and
     * null comes back.
     */
    static View row(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.nameText)).getText().toString())) return v;
        }
        return null;
    }

    /**
     * Reads "active_money" over HTTP with the user's token, bypassing the app, so a credited
     * reward shows even if no screen refreshed.
     */
    static long balance(long user) throws Exception {
        return api("api/user/profit", user).getLongValue("active_money");
    }

    static String day(long ms) {
        // Uses the default time zone; the tests use it to build the same date keys the backend
        // stores.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    @Test
    public void taskTabSignsInOnceAndCreditsReward() throws Exception {
        TestBackend.login(2);
        long before = balance(2);
        MainActivity main = openTaskTab();
        TextView sign = main.findViewById(R.id.sign_btn);
        // The label before signing; after the click it must change to the signed-today label and
        // the button must be disabled.
        assertEquals("立即签到", sign.getText().toString());
        assertTrue(row(main.findViewById(R.id.sparkRecyclerView), "搜索任务") != null);
        sign.performClick();
        TestBackend.waitFor(() -> "今日已签到".equals(sign.getText().toString()));
        assertFalse(sign.isEnabled());
        assertTrue(backend.user(2).getJSONArray("signDays").contains(day(System.currentTimeMillis())));
        // Signing credits exactly 10 to user 2's balance.
        assertEquals(before + 10, balance(2));
    }

    @Test
    public void loggedOutSignAndTaskTapOpenLogin() {
        // No login here, so both the sign button and a task row must send the user to the login
        // screen.
        MainActivity main = openTaskTab();
        main.findViewById(R.id.sign_btn).performClick();
        // nextStarted throws if the login screen was never started, which makes this the
        // assertion.
        nextStarted(WXEntryActivity.class);
        // Lets the first click's posted work run before the second click.
        TestBackend.waitFor(() -> true);
        ((RecyclerView) main.findViewById(R.id.dayRecyclerView)).getChildAt(0).performClick();
        nextStarted(WXEntryActivity.class);
    }

    @Test
    public void calendarSignsTodayAndRepairsYesterday() {
        TestBackend.login(2);
        // SignFragment.launch needs an activity to start from; a bare Activity serves, and the
        // container it starts is built from the queued intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SignFragment.launch(host);
        Activity screen = open(FragmentContainerActivity.class, nextStarted(FragmentContainerActivity.class)).get();
        RecyclerView cells = screen.findViewById(R.id.recyclerView);
        TextView sign = screen.findViewById(R.id.sign_btn);
        // The calendar shows seven cells once its data has arrived.
        TestBackend.waitFor(() -> cells.getChildCount() == 7);
        assertEquals("今日签到可得10花豆", ((TextView) screen.findViewById(R.id.tips_text)).getText().toString());
        sign.performClick();
        TestBackend.waitFor(() -> "今日已签到".equals(sign.getText().toString()));
        assertTrue(backend.user(2).getJSONArray("signDays").contains(day(System.currentTimeMillis())));

        // The test expects cell 5 to be yesterday: after the repair is confirmed, both the
        // backend's signDays and that cell's label must change.
        cells.getChildAt(5).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        String yesterday = day(System.currentTimeMillis() - DAY);
        TestBackend.waitFor(() -> backend.user(2).getJSONArray("signDays").contains(yesterday)
                && "已签".equals(((TextView) cells.getChildAt(5).findViewById(R.id.v_profit_txt)).getText().toString()));
        assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskItemShowsProgressAndSendsToArticles() {
        TestBackend.login(1);
        // Seeds 2 likes for today, so the item screen must show 2 of a maximum of 5.
        backend.user(1).getJSONObject("progress").put("like@" + day(System.currentTimeMillis()), 2);
        MainActivity main = openTaskTab();
        row(main.findViewById(R.id.dayRecyclerView), "点赞").performClick();
        TaskItemOpenActivity item = open(TaskItemOpenActivity.class, nextStarted(TaskItemOpenActivity.class)).get();
        TestBackend.waitFor(() -> "2".equals(((TextView) item.findViewById(R.id.pressNumTxt)).getText().toString()));
        assertEquals("5", ((TextView) item.findViewById(R.id.maxNumTxt)).getText().toString());
        item.findViewById(R.id.okBtn).performClick();
        // An unfinished item closes at once and sends the user on; the day list then being hidden
        // shows MainActivity moved off the task tab.
        assertTrue(item.isFinishing());
        TestBackend.waitFor(() -> !main.findViewById(R.id.dayRecyclerView).isShown());
    }

    @Test
    public void finishedTaskItemOnlyCloses() {
        TestBackend.login(1);
        // A count of 5 reaches the maximum, so the item is shown as done.
        backend.user(1).getJSONObject("progress").put("like@" + day(System.currentTimeMillis()), 5);
        MainActivity main = openTaskTab();
        row(main.findViewById(R.id.dayRecyclerView), "点赞").performClick();
        TaskItemOpenActivity item = open(TaskItemOpenActivity.class, nextStarted(TaskItemOpenActivity.class)).get();
        TestBackend.waitFor(() -> "已完成".equals(((TextView) item.findViewById(R.id.okBtn)).getText().toString()));
        item.findViewById(R.id.okBtn).performClick();
        assertTrue(item.isFinishing());
        assertEquals("任务已经完成", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> true);
        // A finished item only closes: MainActivity stays on the task tab.
        assertTrue(main.findViewById(R.id.dayRecyclerView).isShown());
    }
}
