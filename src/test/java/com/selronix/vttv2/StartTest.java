/*
 * Drives the app's first screens under Robolectric against an in-process backend that
 * TestBackend.start resets before each test. The tests cover the splash screen taking its server
 * settings from the config and handing on to MainActivity, and MainActivity's login outcome for
 * each kind of token left in preferences. Each test seeds preferences or AppContext, builds the
 * activity, then polls with TestBackend.waitFor, which runs the main looper while network answers
 * arrive on other threads. TestBackend.tearDown then lets requests finish and destroys the
 * screens, so nothing reaches the next test.
 */
package com.selronix.vttv2;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.activity.SplashActivity;
import com.selronix.vttv2.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, config) and the main screen (auto-login, bubble, device report, tabs). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() {
        // start() also clears AppContext.user and rebuilds the Retrofit and API factories, so
        // every test begins logged out with fresh clients.
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    @Test
    public void splashTakesConfigHostAndOpensMain() {
        // Overwrites the address start() set, so the first wait only passes once the splash screen
        // has replaced API_SERVER with the backend root taken from its config.
        AppContext.API_SERVER = "http://127.0.0.1:9";
        // Granted before the splash is built, so its permission checks find them already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Both conditions must hold: the server address has been rewritten and some activity has
        // been started; peek leaves that intent queued for the getNextStartedActivity call below.
        TestBackend.waitFor(() -> backend.root().equals(AppContext.API_SERVER)
                && shadowOf(app).peekNextStartedActivity() != null);
        // The CDN address must come from the config answer, not from start(), which set root plus
        // "/cdn".
        assertEquals(backend.baseUrl() + "cdn", AppContext.CDN_SERVER);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainAutoLogsInAndReportsDevice() {
        // Only an access token is stored and AppContext.user is null, so any login must come from
        // the token.
        PreferenceUtils.setPrefString(app, "access_token", "token-user1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The device report is seen on the backend side as a "devinfo" entry on user 1's record.
        TestBackend.waitFor(() -> AppContext.isLogein() && backend.user(1).containsKey("devinfo"));
        assertEquals("小明", AppContext.user.getNickname());
        TestBackend.waitFor(() -> main.findViewById(R.id.main_bubble_row).isShown());
        assertEquals("签到领花豆", ((TextView) main.findViewById(R.id.main_bubble_text)).getText().toString());
    }

    @Test
    public void mainWithoutTokenStaysLoggedOut() {
        // Without a token, the shown bubble row serves as the sign that the screen has settled
        // before checking that no user was set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> main.findViewById(R.id.main_bubble_row).isShown());
        assertNull(AppContext.user);
    }

    @Test
    public void mainRefreshesAnExpiredToken() {
        // The access token is unknown as a live token, so the login only succeeds through the
        // stored refresh token.
        PreferenceUtils.setPrefString(app, "access_token", "expired-token");
        PreferenceUtils.setPrefString(app, "refresh_token", "refresh-user1");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(AppContext::isLogein);
        assertEquals("小明", AppContext.user.getNickname());
    }

    @Test
    public void mainWithUnknownTokenLogsOut() {
        PreferenceUtils.setPrefString(app, "access_token", "no-such-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The empty default means this passes once the stored token is removed or set empty.
        TestBackend.waitFor(() -> PreferenceUtils.getPrefString(app, "access_token", "").isEmpty());
        assertNull(AppContext.user);
    }
}
