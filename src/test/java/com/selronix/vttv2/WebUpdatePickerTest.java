/*
 * Tests the in-app web page with its JavaScript bridge, the update prompt opened from settings,
 * and the image and video pickers. Media comes from WritingTest.Media. Each screen is launched
 * from a bare activity through the app's own launch or start method, and the started screen is
 * then built. The picker tests register this test object on the default EventBus, so onPicked
 * stores the selection event. tearDown unregisters it before TestBackend.tearDown drops the
 * default bus.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.events.ImageMultiSelectedEvent;
import com.selronix.vttv2.ui.activity.ImageGridActivity;
import com.selronix.vttv2.ui.activity.VideoGridActivity;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.fragments.UpdateAppDialog;
import com.selronix.vttv2.ui.fragments.settings.SetingsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.click;
import static com.selronix.vttv2.WritingTest.addMedia;
import static com.selronix.vttv2.WritingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages, the update prompt and the media pickers. */
@RunWith(RobolectricTestRunner.class)
public class WebUpdatePickerTest {

    /**
     * Set only by onPicked; stays null in tests that do not register on the bus.
     */
    private ImageMultiSelectedEvent picked;
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Clears WritingTest.Media.rows, so media added by an earlier test is not listed.
        WritingTest.Media.rows.clear();
    }

    @After
    public void tearDown() {
        // Only the picker tests register, so the check avoids unregistering an object that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        TestBackend.tearDown();
    }

    @Subscribe
    public void onPicked(ImageMultiSelectedEvent e) {
        picked = e;
    }

    static Activity web(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QappWebViewFragment.launch(from, "帮助", url);
        return next(from);
    }

    static Activity settings() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SetingsFragment.launch(from);
        return next(from);
    }

    /**
     * Clicks the version row and looks the dialog up by its "update_app" tag; null comes back if
     * no dialog was shown.
     */
    static DialogFragment updateDialog(Activity settings) {
        click(settings, R.id.version_layout);
        return (DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("update_app");
    }

    @Test
    public void webPageLoadsWithTokenAndBridgeOpensScreens() throws Exception {
        TestBackend.login(1);
        String url = AppContext.API_SERVER + "/help/tag?key=contribute_rule";
        Activity page = web(url);
        WebView view = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The Authorization header carries the token TestBackend.login stored for user 1.
        assertEquals("Bearer token-user1", shadowOf(view).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(AppContext.getAppendUserUserAgent(), view.getSettings().getUserAgentString());
        Object qapp = shadowOf(view).getJavascriptInterface("qapp");
        // Called by reflection because the bridge object's class is not visible here;
        // setAccessible covers a non-public class.
        Method toView = qapp.getClass().getMethod("toView", String.class);
        toView.setAccessible(true);
        for (String target : new String[]{"task", "cash", "invite"}) {
            toView.invoke(qapp, target);
            // Each known target starts a container screen whose "className" extra contains the
            // target's name in lower case.
            assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("className").toLowerCase().contains(target));
        }
        toView.invoke(qapp, "unknown");
        // An unknown target starts nothing, so the queue stays empty.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void emptyAddressIsReported() {
        // An empty address does not load; the screen reports it with a toast.
        web("");
        assertEquals("打开地址为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionInConfigOffersDownload() {
        // The backend's config now offers version 2; the blocking fetch fills
        // AppContext.appConfigs the way the app's own config load would.
        backend.config().put("versionCode", 2);
        AppContext.appConfigs = ApiFactory.getAppConfigAPI().getBaseConfig(0).toBlocking().first();
        Activity settings = settings();
        DialogFragment dialog = updateDialog(settings);
        View v = dialog.getView();
        LinearLayout lines = v.findViewById(R.id.textLayout);
        // Child 1 of the text layout is the release-note line the test expects from the seeded
        // config.
        assertEquals("优化阅读体验", ((TextView) lines.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.cancelBtn).getVisibility());
        v.findViewById(R.id.updateBtn).performClick();
        TestBackend.waitFor(() -> true);
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The update button opens the seeded package file under the CDN address with ACTION_VIEW.
        assertEquals(AppContext.CDN_SERVER + "/seed/app.apk", download.getDataString());
        // A plain update closes the prompt after starting the download.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void forcedUpdateStaysAndOtherwiseOnlyTells() {
        // With no config loaded, the version row can only report a failure toast.
        AppContext.appConfigs = null;
        Activity settings = settings();
        click(settings, R.id.version_layout);
        assertEquals("获取版本信息失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The unchanged config does not offer a newer version, so only the up-to-date toast
        // appears.
        AppContext.appConfigs = ApiFactory.getAppConfigAPI().getBaseConfig(0).toBlocking().first();
        click(settings, R.id.version_layout);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        AppContext.appConfigs.setVersionCode(2);
        // Update type 1 makes the prompt forced: the cancel button is hidden, and after the update
        // click the dialog stays added and cannot be cancelled.
        AppContext.appConfigs.setUpdateType(1);
        DialogFragment dialog = updateDialog(settings);
        assertTrue(((UpdateAppDialog) dialog).isForceUpgrade());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.cancelBtn).getVisibility());
        dialog.getView().findViewById(R.id.updateBtn).performClick();
        TestBackend.waitFor(() -> true);
        assertNotNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(dialog.isAdded() && !dialog.isCancelable());
    }

    @Test
    public void imagePickerMultiSelectsFromMediaStore() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two images are added; the grid then holds 3 cells, the extra one being the camera cell
        // that the empty-store test finds alone at position 0.
        addMedia("old.png");
        addMedia("new.png");
        EventBus.getDefault().register(this);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGridActivity.start(from, true, "test");
        Activity picker = next(from);
        GridView grid = picker.findViewById(R.id.grid_view);
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // Positions 1 and 2 are the two images, past the camera cell.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.fl_thumb_check_panel).performClick();
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.fl_thumb_check_panel).performClick();
        // The done button's label shows the number of ticked images.
        assertEquals("完成(2)", ((TextView) picker.findViewById(R.id.tv_ok)).getText().toString());
        click(picker, R.id.tv_ok);
        assertEquals(2, picked.getImageItems().size());
        // The newer image comes first in the event, so items follow the grid's order.
        assertTrue(picked.getImageItems().get(0).getPath().endsWith("new.png"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickersWithoutStoragePermissionIgnoreTheFolderButton() {
        // No storage permission is granted, so the folder buttons must do nothing and neither
        // picker may close.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGridActivity.start(from, false, "test");
        Activity images = next(from);
        click(images, R.id.btn_dir);
        VideoGridActivity.start(from, false, "test");
        Activity videos = next(from);
        click(videos, R.id.btn_dir);
        assertFalse(images.isFinishing() || videos.isFinishing());
    }

    @Test
    public void emptyImageStoreStillTakesAPhotoAcrossProcessDeath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers WritingTest.Media under the "media" authority with its rows cleared, so the
        // image store is empty.
        Robolectric.setupContentProvider(WritingTest.Media.class, "media");
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a camera activity with an image-capture filter, so the capture intent can
        // resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        EventBus.getDefault().register(this);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGridActivity.start(from, true, "test");
        Intent start = shadowOf(from).getNextStartedActivity();
        ActivityController<ImageGridActivity> picker = Robolectric.buildActivity(ImageGridActivity.class, start).setup();
        GridView grid = picker.get().findViewById(R.id.grid_view);
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        // With an empty store, the only cell is the camera cell.
        assertEquals(1, grid.getAdapter().getCount());
        click(grid.getAdapter().getView(0, null, grid));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker.get()).getNextStartedActivity().getAction());
        Bundle state = new Bundle();
        // Saving state and destroying the picker mimics the process being killed while the camera
        // is open.
        picker.pause().saveInstanceState(state).stop().destroy();
        ImageGridActivity again = Robolectric.buildActivity(ImageGridActivity.class, start).setup(state).get();
        // The camera result is delivered to the rebuilt picker; it can still publish a photo path
        // only if the capture details survived in the saved state.
        again.onActivityResult(ImageGridActivity.REQ_CAMERA, Activity.RESULT_OK, null);
        assertTrue(picked.getImageItems().get(0).getPath().endsWith(".png"));
    }
}
