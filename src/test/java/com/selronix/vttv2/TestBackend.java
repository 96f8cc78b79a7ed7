package com.selronix.vttv2;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.AppRetrofitManager;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.utils.AppManager;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import standin.backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend in-process once and points the app's settings at it. */
public final class TestBackend {

    private static StandInBackend backend;

    private TestBackend() {
    }

    public static synchronized StandInBackend start() {
        try {
            if (backend == null) {
                backend = StandInBackend.start(0);
            }
            backend.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("vttv2.api.server", backend.baseUrl());
        System.setProperty("vttv2.oss.endpoint", backend.baseUrl() + "oss");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        AppContext.API_SERVER = backend.baseUrl();
        AppContext.ARTICLE_SERVER = backend.baseUrl().replaceAll("/+$", "");
        AppContext.CDN_SERVER = AppContext.ARTICLE_SERVER + "/cdn";
        AppContext.BAIDU_SEARCH = backend.baseUrl() + "baidu/search";
        AppContext.PROTOCOL_URL = backend.baseUrl() + "help/tag?key=user_protocol";
        AppContext.TTAD_LOGO = AppContext.CDN_SERVER + "/img/ttad_logo.png";
        AppContext.user = null;
        AppRetrofitManager.reset();
        ApiFactory.reset();
        return backend;
    }

    /** Logs in as a seeded user (1 to 4): the stored token and AppContext.user, as a past login leaves them. */
    public static UserInfo login(long userId) {
        PreferenceUtils.setPrefString(App.getContext(), "access_token", "token-user" + userId);
        UserInfo user = JSON.parseObject(backend.user(userId).toJSONString(), UserInfo.class);
        AppContext.login(user);
        return user;
    }

    /** Runs the main looper until the condition holds, as network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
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
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Leaves nothing of this test's screens running into the next one: their view animations are
     * stopped and their EventBus subscriptions dropped with the default bus.
     */
    @SuppressWarnings("unchecked")
    public static void tearDown() {
        try {
            Field stack = AppManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            for (Activity activity : (Collection<Activity>) stack.get(AppManager.getAppManager())) {
                clearAnimations(activity.getWindow().getDecorView());
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void clearAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
