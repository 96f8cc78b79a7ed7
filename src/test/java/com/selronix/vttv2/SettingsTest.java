/*
 * Tests the settings screen and the about and contact pages under Robolectric, each with a freshly
 * started backend. open() runs a launch call on a starting activity, takes the intent it fired and
 * builds the FragmentContainerActivity that intent names; fragmentOf() only reads which fragment
 * class a click asked for, without building it. api() posts to the backend's HTTP API with the
 * saved access token, and shows() with find() search the view tree for visible exact text. Because
 * the backend sits in a static field, begin() must have run before api() is called.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.fragments.settings.ContactusFragment;
import com.selronix.vttv2.ui.fragments.settings.SetingsFragment;
import com.selronix.vttv2.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and about / contact us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Static so the static api() helper can reach it; reassigned by begin() in every setUp.
     */
    static StandInBackend backend;

    /**
     * Starts the backend, keeps it in the static field and also returns it.
     */
    static StandInBackend begin() {
        return backend = TestBackend.start();
    }

    @Before
    public void setUp() {
        begin();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * The launch consumer is expected to start an activity from "from"; getNextStartedActivity
     * takes that intent from Robolectric's queue and TestBackend.open builds the container from
     * it.
     */
    static Activity open(Activity from, Consumer<Activity> launch) {
        launch.accept(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        return TestBackend.open(FragmentContainerActivity.class, next).get();
    }

    static Activity open(Consumer<Activity> launch) {
        // Uses a fresh bare Activity as the starting point.
        return open(Robolectric.buildActivity(Activity.class).setup().get(), launch);
    }

    /**
     * Reads the "className" extra of the next started intent, naming the fragment the container
     * would host, without creating the screen.
     */
    static String fragmentOf(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getStringExtra("className");
    }

    /** Calls the stand-in's HTTP API as the logged-in user; the answer parsed (object, array or number). */
    static Object api(String path) throws Exception {
        // Proxy.NO_PROXY sends the request straight to the backend's base URL whatever the system
        // proxy settings are.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        // The token is read from the same "access_token" preference the app writes at login.
        c.setRequestProperty("Authorization", "Bearer " + PreferenceUtils.getPrefString(App.getContext(), "access_token", ""));
        try (InputStream in = c.getInputStream()) {
            return JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** True when a shown text view under the activity holds exactly this text. */
    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first search in child order; a TextView matches only if it is shown and its text is
     * exactly equal, so hidden copies are skipped. Returns the first match or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void logoutForgetsUserAndToken() {
        // Logs in first so logout has a user and token to clear.
        TestBackend.login(1);
        Activity settings = open(SetingsFragment::launch);
        click(settings, R.id.btn_exitlogin);
        // Logging out clears the in-memory user, empties the stored token and closes the settings
        // screen.
        assertNull(AppContext.user);
        assertEquals("", PreferenceUtils.getPrefString(App.getContext(), "access_token", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity settings = open(SetingsFragment::launch);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // Each row click starts an intent whose className extra names the target fragment;
        // fragmentOf takes it from the queue, so the next check reads the next click's intent.
        click(settings, R.id.account_layout);
        assertEquals("com.selronix.vttv2.ui.fragments.member.UserInfoFragment", fragmentOf(settings));
        click(settings, R.id.feedback_layout);
        assertEquals("com.selronix.vttv2.ui.fragments.settings.FeedBackFragment", fragmentOf(settings));
        click(settings, R.id.proc_layout);
        // The protocol row passes its URL in a FragmentArgs extra named "args" instead of naming a
        // fragment class.
        FragmentArgs args = (FragmentArgs) shadowOf(settings).getNextStartedActivity().getSerializableExtra("args");
        assertEquals(AppContext.PROTOCOL_URL, args.get("url"));
    }

    @Test
    public void rotatedScreenShowsOnePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SetingsFragment.launch(from);
        ActivityController<FragmentContainerActivity> settings =
                TestBackend.open(FragmentContainerActivity.class, shadowOf(from).getNextStartedActivity());
        // Recreating simulates a rotation; the container must then hold exactly one child, not a
        // restored fragment plus a newly added one.
        settings.recreate();
        TestBackend.waitFor(() -> true);
        assertEquals(1, ((ViewGroup) settings.get().findViewById(R.id.fl_container)).getChildCount());
    }

    @Test
    public void clearCacheEmptiesCacheFolder() throws Exception {
        java.io.File junk = new java.io.File(App.getContext().getCacheDir(), "junk");
        // A 4096-byte file in the cache folder makes the shown size exactly 4.00KB (4096 / 1024 =
        // 4).
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        Activity settings = open(SetingsFragment::launch);
        assertTrue(shows(settings, "4.00KB"));
        click(settings, R.id.cache_layout);
        TestBackend.waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the label reads 0K and the file is gone.
        assertTrue(shows(settings, "0K") && !junk.exists());

        // cache written again while clearing: the wait still ends
        click(settings, R.id.cache_layout);
        // Rewriting the file right after the click means the folder is not empty when clearing
        // ends, yet the progress dialog must still close.
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textSizeIsStoredAndAppExitsUnlessUnchanged() {
        Activity settings = open(SetingsFragment::launch);
        click(settings, R.id.text_layout);
        // Picking the big option and confirming stores size 3 under the key "textszie", spelled as
        // the app uses it, and finishes the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_big).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(3, PreferenceUtils.getPrefInt(App.getContext(), "textszie", 0));
        assertTrue(settings.isFinishing());

        // Picking the same size a second time counts as no change: only a toast appears and the
        // screen stays open.
        Activity again = open(SetingsFragment::launch);
        click(again, R.id.text_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_big).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("设置未改变", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void aboutAndContactShowConfigValues() {
        // Loads the base config from the backend synchronously and stores it in AppContext before
        // the screens read it.
        AppContext.appConfigs = ApiFactory.getAppConfigAPI().getBaseConfig(0).toBlocking().first();
        Activity settings = open(SetingsFragment::launch);
        // The about page is reached by clicking its row, so the settings screen is the activity
        // that launches it.
        Activity about = open(settings, a -> click(a, R.id.aboutus_layout));
        assertEquals("QQ群：123456789", ((TextView) about.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("微信客服：standin_kefu", ((TextView) about.findViewById(R.id.tv_wechat)).getText().toString());
        Activity contact = open(ContactusFragment::launch);
        // The contact page shows the bare values, while the about page adds its own label prefix
        // to them.
        assertEquals("800000001", ((TextView) contact.findViewById(R.id.qq_text)).getText().toString());
        assertEquals("123456789", ((TextView) contact.findViewById(R.id.qq_group_text)).getText().toString());
    }
}
