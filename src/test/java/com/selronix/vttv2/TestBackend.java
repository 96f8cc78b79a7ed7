package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.AppRetrofitManager;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.utils.AppManager;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;

import standin.backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend in-process once and points the app's settings at it. */
public final class TestBackend {

    /**
     * One backend for the whole JVM, reset at each start().
     */
    private static StandInBackend backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private TestBackend() {
    }

    public static synchronized StandInBackend start() {
        try {
            if (backend == null) {
                // Port 0 lets the system pick a free port.
                backend = StandInBackend.start(0);
            }
            // Cleared every time so one test's users, progress and seed changes never reach the
            // next.
            backend.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String root = backend.root();
        // The app's configuration reads these properties. http.proxyHost and http.proxyPort route
        // the JVM's plain-HTTP connections through the backend's port.
        System.setProperty("vttv2.api.server", root);
        System.setProperty("vttv2.oss.endpoint", root + "/oss");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // Reassigned at each start because tests overwrite them; splash, for one, replaces
        // API_SERVER and CDN_SERVER. TTAD_LOGO is built from CDN_SERVER, so it must come after it.
        AppContext.API_SERVER = root;
        AppContext.ARTICLE_SERVER = root;
        AppContext.CDN_SERVER = root + "/cdn";
        AppContext.BAIDU_SEARCH = root + "/baidu/search";
        AppContext.PROTOCOL_URL = root + "/help/tag?key=user_protocol";
        AppContext.TTAD_LOGO = AppContext.CDN_SERVER + "/img/ttad_logo.png";
        // Every test starts logged out.
        AppContext.user = null;
        // Reset after the fields above are set, so whatever these build next uses the new roots.
        AppRetrofitManager.reset();
        ApiFactory.reset();
        return backend;
    }

    /** Logs in as a seeded user (1 to 4): the stored token and AppContext.user, as a past login leaves them. */
    public static UserInfo login(long userId) {
        // Token format "token-user<id>", e.g. "token-user1" for user 1. api() sends the same
        // token.
        PreferenceUtils.setPrefString(App.getContext(), "access_token", "token-user" + userId);
        // Built from the seeded backend record through a JSON round trip.
        UserInfo user = JSON.parseObject(backend.user(userId).toJSONString(), UserInfo.class);
        AppContext.login(user);
        return user;
    }

    /** Runs the main looper until the condition holds, as network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // 10-second deadline. The condition is checked only after a 20 ms idle, so waitFor(() ->
        // true) is exactly one looper pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A real sleep gives the network threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Lets the requests in flight answer, destroys the screens open() built, then leaves nothing of
     * this test's screens running into the next one: their view animations are stopped, their
     * EventBus subscriptions dropped with the default bus, and Glide is torn down last.
     */
    @SuppressWarnings("unchecked")
    public static void tearDown() {
        awaitRequests();
        // Destroyed newest first. Screens a test already destroyed are skipped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        try {
            // The app's own activity stack reaches screens that were not built through open(Class,
            // Intent).
            Field stack = AppManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            for (Activity activity : (Collection<Activity>) stack.get(AppManager.getAppManager())) {
                clearAnimations(activity.getWindow().getDecorView());
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // A static field, so the target is null. The next EventBus.getDefault() builds a new
            // bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Lets callbacks posted during teardown run before Glide is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Glide.tearDown();
    }

    /** Waits for the app's requests in flight and runs their answers, so none reaches the next test's screens. */
    private static void awaitRequests() {
        try {
            // A private static field. It is null when no request has been made yet.
            Field field = AppRetrofitManager.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            if (retrofit != null) {
                // Assumes the call factory is an OkHttpClient; any other factory fails this cast.
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                waitFor(() -> dispatcher.runningCallsCount() == 0);
                // After the last call finishes, give its answer time to reach the main looper
                // before the idle below.
                Thread.sleep(50);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void clearAnimations(View view) {
        // Recurses over the whole view tree.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Builds a screen; tearDown() destroys it, so its EventBus subscribers don't reach later tests. */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Kept so tearDown can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c;
    }

    /** Builds the screen the app just asked to start. */
    public static <T extends Activity> T open(Class<T> type) {
        // Fails with a NullPointerException when nothing was started. Unlike open(Class, Intent),
        // this controller is not kept, so tearDown does not destroy the screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs a launch method from a plain activity and builds the FragmentContainerActivity it starts. */
    public static FragmentActivity launch(Consumer<Activity> launch) {
        launch.accept(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Not kept either, so only the AppManager stack reaches it in tearDown.
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** Opens article post 1 as the app starts it and waits for its page. */
    public static ArticleDetailActivity openArticle() {
        ArticleDetailActivity.start(RuntimeEnvironment.getApplication(), 1L);
        ArticleDetailActivity a = open(ArticleDetailActivity.class);
        // The like counter's presence marks the page layout as built.
        waitFor(() -> a.findViewById(R.id.like_up_num_text) != null);
        return a;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void click(View v) {
        v.performClick();
        // One looper pass after the tap.
        waitFor(() -> true);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** GET on the stand-in backend as user 1. */
    public static JSONObject api(String pathAndQuery) {
        return api(pathAndQuery, 1);
    }

    /** GET on the stand-in backend as the given user. */
    public static JSONObject api(String pathAndQuery, long user) {
        try {
            // NO_PROXY bypasses the http.proxyHost setting above and calls the backend directly.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection(Proxy.NO_PROXY);
            // Same token format as login().
            c.setRequestProperty("Authorization", "Bearer token-user" + user);
            try (InputStream in = c.getInputStream()) {
                // A non-2xx answer makes getInputStream throw, which surfaces as
                // UncheckedIOException.
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
