/*
 * Drives the lucky-draw screen against the test backend. Each test logs in a seeded user or stays
 * logged out, launches the screen through its launch method, and checks the ticket count, the
 * wheel, the result dialog and the no-ticket toast. The backend field lets tests read and change
 * the stored user record, here its tickets value, behind the screen's back. User 1 starts with 3
 * tickets and user 2 with 0.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selronix.vttv2.ui.activity.users.LuckDrawActivity;
import com.selronix.vttv2.ui.activity.users.LuckDrawDialog;
import com.selronix.vttv2.ui.widget.GridViewLuckDraw;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lucky draw. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {

    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * Launches the screen from a throwaway activity, builds the intent it started, and waits until
     * both the rule text and the ticket count are filled in. Only then have the screen's loading
     * replies been applied.
     */
    private LuckDrawActivity open(long user) {
        TestBackend.login(user);
        LuckDrawActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuckDrawActivity a = Robolectric.buildActivity(LuckDrawActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> text(a, R.id.tv_draw_rule).length() > 0 && text(a, R.id.ticketNum).length() > 0);
        return a;
    }

    @Test
    public void drawUsesTicketStopsOnPrizeAndRecordsIt() {
        LuckDrawActivity a = open(1);
        assertEquals("您还有3张抽奖券", text(a, R.id.ticketNum));
        GridViewLuckDraw pan = (GridViewLuckDraw) a.findViewById(R.id.luckpan);
        // Wraps the wheel's existing end listener, so the name of the cell it stops on is recorded
        // while the screen's own handling still runs.
        GridViewLuckDraw.OnLuckPanAnimEndListener inner = pan.getOnLuckPanAnimEndListener();
        String[] stopName = {null};
        pan.setOnLuckPanAnimEndListener((position, name) -> {
            stopName[0] = name;
            inner.onAnimEnd(position, name);
        });

        a.findViewById(R.id.go).performClick();
        // A draw costs one ticket: the count shown goes from 3 to 2, and the stored value must
        // match.
        TestBackend.waitFor(() -> "您还有2张抽奖券".equals(text(a, R.id.ticketNum)));
        // Moves the main looper clock on by 9 s, so the wheel animation ends without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        TestBackend.waitFor(() -> a.findViewById(R.id.tv_digest) != null);
        String digest = text(a, R.id.tv_digest);
        assertEquals(2, backend.user(1).getIntValue("tickets"));
        // The result dialog is found under the empty tag it is shown with.
        LuckDrawDialog dialog = (LuckDrawDialog) a.getSupportFragmentManager().findFragmentByTag("");
        String shown = ((TextView) dialog.getView().findViewById(R.id.tv_draw_result)).getText().toString();
        // The dialog names the same prize as the record row, only with a different prefix phrase.
        assertEquals(digest.replace("抽中", "恭喜您获得了"), shown);
        // the wheel stops on the cell of the prize the server drew
        assertEquals(shown, stopName[0].equals("谢谢参与") ? "谢谢参与" : "恭喜您获得了" + stopName[0].replace("元红包", "元现金红包"));
        // closing the result and pressing back leaves the screen
        TestBackend.click(dialog.getView().findViewById(R.id.btn_continue_draw));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawTheServerRefusesFreesTheButton() {
        LuckDrawActivity a = open(1);
        // Tickets are zeroed after the screen has loaded 3, so the screen still allows the draw
        // and the server is the one that refuses it.
        backend.user(1).put("tickets", 0);
        a.findViewById(R.id.go).performClick();
        TestBackend.waitFor(() -> "您还有0张抽奖券".equals(text(a, R.id.ticketNum)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // After the refusal no result dialog exists and the draw button accepts clicks again.
        assertNull(a.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(a.findViewById(R.id.go).isClickable());
    }

    @Test
    public void screenWithoutLoginShowsNoTickets() {
        // Without a login the screen loads no rule text and no tickets.
        LuckDrawActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuckDrawActivity a = Robolectric.buildActivity(LuckDrawActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> text(a, R.id.tv_draw_rule).isEmpty());
        a.findViewById(R.id.go).performClick();
        assertEquals("您已没有抽奖券了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawWithoutTicketIsRefused() {
        LuckDrawActivity a = open(2);
        assertEquals("您还有0张抽奖券", text(a, R.id.ticketNum));
        a.findViewById(R.id.go).performClick();
        // With 0 tickets the screen refuses locally, so the toast is already there straight after
        // the click.
        assertEquals("您已没有抽奖券了", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> true);
        // After pending work runs, the stored count is still 0 and the button stays clickable.
        assertEquals(0, backend.user(2).getIntValue("tickets"));
        assertTrue(a.findViewById(R.id.go).isClickable());
    }
}
