/*
 * Robolectric tests of the home screen's timed coin, its announcement dialog and the novels tab,
 * each starting MainActivity and reading the home fragment's view. Dialogs are found among the
 * activity's fragments by class, and launched screens through Robolectric's record of the next
 * started activity. The mainScreen controller is kept so a test can drive the activity through
 * pause, stop and destroy.
 */
package com.selronix.vttv2;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.fragments.HomeGlodCoinDialog;
import com.selronix.vttv2.ui.fragments.HomeMessageDialog;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import standin.backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timed gold coin, the announcement dialog and the novels. */
@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest {

    private StandInBackend backend;
    private ActivityController<MainActivity> mainScreen;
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
    public void goldCoinClaimShowsRewardAndRestartsCountdown() throws IOException {
        TestBackend.login(1);
        View home = startHome();
        TextView coin = home.findViewById(R.id.coinText);
        // The coin label shows the claim text when a coin is ready for user 1.
        TestBackend.waitFor(() -> "领取".equals(coin.getText().toString()));
        home.findViewById(R.id.top_hb_img).performClick();
        TestBackend.waitFor(() -> dialog(HomeGlodCoinDialog.class) != null && dialog(HomeGlodCoinDialog.class).getView() != null);
        TextView title = dialog(HomeGlodCoinDialog.class).getView().findViewById(R.id.title_txts);
        // The claim grants 30 花豆 and records lastCoin on the backend user.
        assertEquals("恭喜您，获得30花豆奖励！", title.getText().toString());
        assertTrue(backend.user(1).getLongValue("lastCoin") > 0);
        // After the claim the label switches to a two-digit mm:ss countdown.
        TestBackend.waitFor(() -> coin.getText().toString().matches("\\d\\d:\\d\\d"));

        dialog(HomeGlodCoinDialog.class).getView().findViewById(R.id.toHelpItem).performClick();
        // The help item starts a page whose URL travels in the FragmentArgs extra "args".
        String help = (String) ((FragmentArgs) shadowOf(main).getNextStartedActivity().getSerializableExtra("args")).get("url");
        // Fetched directly without a proxy to prove the help URL is served.
        assertEquals(200, ((HttpURLConnection) new URL(help).openConnection(Proxy.NO_PROXY)).getResponseCode());

        mainScreen.pause().stop().destroy();   // the countdown stops with the screen
        String left = coin.getText().toString();
        // Waits just over two seconds; a running countdown would have changed the mm:ss text by
        // then.
        long later = System.currentTimeMillis() + 2100;
        TestBackend.waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(left, coin.getText().toString());
    }

    @Test
    public void goldCoinWithoutLoginOpensLogin() {
        View home = startHome();
        home.findViewById(R.id.top_hb_img).performClick();
        // Without login, tapping the coin opens the login screen instead of the dialog.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void announcementDialogOpensItsPage() {
        startHome();
        // The announcement dialog appears on start even without login.
        TestBackend.waitFor(() -> dialog(HomeMessageDialog.class) != null && dialog(HomeMessageDialog.class).getView() != null);
        dialog(HomeMessageDialog.class).getView().findViewById(R.id.iv_message).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // The page is hosted by class name, with the notice URL built from the backend's base URL.
        assertEquals(QappWebViewFragment.class.getName(), page.getStringExtra("className"));
        assertEquals(backend.baseUrl() + "help/tag?key=notice", ((FragmentArgs) page.getSerializableExtra("args")).get("url"));
    }

    @Test
    public void novelsTabOpensTheReader() {
        View home = startHome();
        // Opening the reader is seen only through the YmConfig log, which has no openReader entry
        // until the tab is tapped.
        assertFalse(ShadowLog.getLogsForTag("YmConfig").stream().anyMatch(l -> l.msg.startsWith("openReader")));
        home.findViewById(R.id.tv_fiction).performClick();
        assertTrue(ShadowLog.getLogsForTag("YmConfig").stream().anyMatch(l -> l.msg.startsWith("openReader")));
    }

    private View startHome() {
        // setup() runs the activity through create, start and resume.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // main_tab_0 is the home tab's fragment; its view can arrive after setup, hence the wait.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        TestBackend.waitFor(() -> home.getView() != null);
        return home.getView();
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first match, or null when no such dialog is attached.
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }
}
