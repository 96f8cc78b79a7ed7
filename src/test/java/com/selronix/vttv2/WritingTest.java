package com.selronix.vttv2;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.ui.activity.writing.WritingAlbumsActivity;
import com.selronix.vttv2.ui.activity.writing.WritingMainActivity;
import com.selronix.vttv2.ui.activity.writing.WritingPostActivity;
import com.selronix.vttv2.ui.activity.writing.WritingVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInBackend;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static com.selronix.vttv2.TestBackend.click;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The writing hub, the image-text post, the album and the video post. */
@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    /**
     * These bytes are written for every media file, video names included. Uploaded thumbnails are
     * compared with them byte for byte.
     */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        Media.rows.clear();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /** The media store as the pickers query it (path, name, date added, id), newest first. */
    public static class Media extends ContentProvider {
        /**
         * The list is static so every provider instance Robolectric creates reads the same rows.
         * Tests clear it in setUp.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor rejects a row whose length differs from the column count, so a query
            // must ask for exactly four columns in the order path, name, date added, id.
            // Selection, arguments and sort are ignored, and rows come back in list order.
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) c.addRow(r);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Puts a file into the media store; videos get width 640, height 360, 90 s. */
    static File addMedia(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/" + name);
        // The DCIM folder does not exist in a fresh cache dir, so it must be made before the first
        // write.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), PNG);
        // Inserting at 0 keeps the newest first. Date added and id come from the count before
        // insertion: the first file gets 1000 and 0, and the second gets 1001 and 1 and moves to
        // the front.
        Media.rows.add(0, new Object[]{f.getPath(), name, 1000L + Media.rows.size(), (long) Media.rows.size()});
        // The provider is registered again after each insert. It reads the static rows, so all
        // files added so far show.
        Robolectric.setupContentProvider(Media.class, "media");
        // Metadata is attached to every file, pictures too. The 90500 ms duration shows as 01:30
        // in the video post.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_DURATION, "90500");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_VIDEO_HEIGHT, "360");
        return f;
    }

    /** Builds the screen the activity just started. */
    static Activity next(Activity from) {
        // This expects the activity to have just started a screen with an explicit component. With
        // nothing started, the intent is null and this throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** In the picker the screen opened, taps the last (oldest) picture of the grid. */
    static void pickLast(Activity from) {
        Activity picker = next(from);
        GridView grid = picker.findViewById(R.id.grid_view);
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        // With rows newest first, count - 1 is the oldest file, or the only one. The thumbnail is
        // tapped, not the check panel used for multi-select.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.iv_thumb).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** Taps the title row, types the title in the title screen and confirms. */
    static void typeTitle(Activity a, String title) {
        click(a, R.id.titleItem);
        Activity input = next(a);
        ((TextView) input.findViewById(R.id.title_text)).setText(title);
        click(input, R.id.right_text);
    }

    /** Calls the backend as user 1. */
    static JSONObject api(String path, String body) throws IOException {
        // NO_PROXY keeps any system proxy out of these calls.
        HttpURLConnection c = (HttpURLConnection) new URL(AppContext.API_SERVER + "/" + path).openConnection(Proxy.NO_PROXY);
        // Every call is a POST with a JSON body, even a list read with an empty body.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // This is the same token the web page test expects after login(1), so reads see that
        // user's posts.
        c.setRequestProperty("Authorization", "Bearer token-user1");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A non-2xx reply makes getInputStream throw, which fails the test with an IOException.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static List<JSONObject> myWritings() throws IOException {
        // Only the first page is read, and tests take get(0) as the post they just saved.
        return api("api/writing/my_writing?p=0", "").getJSONArray("list").toJavaList(JSONObject.class);
    }

    @Test
    public void hubShowsProtocolAndOpensEditor() {
        TestBackend.login(1);
        ActivityController<WritingMainActivity> hubScreen = Robolectric.buildActivity(WritingMainActivity.class).setup();
        WritingMainActivity hub = hubScreen.get();
        // The protocol dialog is added after setup, so the test waits for its tag.
        TestBackend.waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag("writingFragment") != null);
        DialogFragment dialog = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("writingFragment");
        LinearLayout lines = dialog.getView().findViewById(R.id.textLayout);
        assertEquals(3, lines.getChildCount());
        assertEquals("1. 发布内容须真实合法", ((TextView) lines.getChildAt(0)).getText().toString());
        // Confirming the dialog opens the protocol page with PROTOCOL_URL in its FragmentArgs.
        dialog.getView().findViewById(R.id.updateBtn).performClick();
        TestBackend.waitFor(() -> true);
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(AppContext.PROTOCOL_URL, ((FragmentArgs) web.getSerializableExtra("args")).get("url"));
        click(hub, R.id.localItem);
        assertEquals(WritingPostActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // After recreation, the restored dialog must still hold its three lines.
        hubScreen.recreate();
        DialogFragment restored = (DialogFragment) hubScreen.get().getSupportFragmentManager().findFragmentByTag("writingFragment");
        assertEquals(3, ((LinearLayout) restored.getView().findViewById(R.id.textLayout)).getChildCount());
    }

    @Test
    public void blockedUserOnlyReachesMyWritings() {
        // User 4 is blocked from publishing, so every create entry starts nothing and only
        // my-writings opens.
        TestBackend.login(4);
        WritingMainActivity hub = Robolectric.buildActivity(WritingMainActivity.class).setup().get();
        TestBackend.waitFor(() -> "您的账号已被禁止发布内容".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.localItem, R.id.albumsItem, R.id.linkItem, R.id.videoItem}) {
            click(hub, id);
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
        click(hub, R.id.myWritingItem);
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("className").endsWith("MyWritingFragment"));
    }

    @Test
    public void writesImageTextPostWithUploadedPicture() throws IOException {
        TestBackend.login(1);
        addMedia("cat.png");
        WritingPostActivity post = Robolectric.buildActivity(WritingPostActivity.class).setup().get();
        // The upload service field is filled after setup, so the test waits for it before picking
        // a picture.
        TestBackend.waitFor(() -> ReflectionHelpers.getField(post, "ossService") != null);
        typeTitle(post, "我的猫");
        ((TextView) post.findViewById(R.id.edt_selection_text)).setText("它很可爱 <3");
        click(post, R.id.ic_writing_addimg);
        pickLast(post);
        LinearLayout body = post.findViewById(R.id.contextView);
        // The order is text, picture, text, so the picture is the middle child at index 1.
        assertEquals(3, body.getChildCount());
        // A hidden progress bar marks a finished upload.
        TestBackend.waitFor(() -> body.getChildAt(1).findViewById(R.id.progressbar).getVisibility() == View.GONE);
        click(post, R.id.right_text);
        TestBackend.waitFor(post::isFinishing);
        assertTrue(shadowOf(post).getNextStartedActivity().getStringExtra("className").endsWith("MyWritingFragment"));

        JSONObject mine = myWritings().get(0);
        assertEquals("我的猫", mine.getString("title"));
        String thumb = mine.getString("thumb");
        assertTrue(thumb.startsWith(AppContext.CDN_SERVER + "/img/"));
        HttpURLConnection c = (HttpURLConnection) new URL(thumb).openConnection(Proxy.NO_PROXY);
        assertTrue(java.util.Arrays.equals(PNG, c.getInputStream().readAllBytes()));
        String html = api("api/writing/image_text/read", "{\"type\":\"text_image\",\"postId\":" + mine.getLong("id") + "}")
                .getJSONObject("writingPostRequest").getString("context");
        // The typed "<3" is stored HTML-escaped, and the picture refers to the CDN thumbnail.
        assertTrue(html.startsWith("<p>它很可爱 &lt;3</p><p><img data-original='" + thumb + "'"));
    }

    @Test
    public void editingUpdatesTheSamePost() throws IOException {
        TestBackend.login(1);
        // The picture's address gives no image, so it is never loaded into its view.
        long id = api("api/writing/image_text/add", "{\"title\":\"旧标题\",\"context\":\"<p>正文</p><p><img data-original='img/gone'/></p>\"}").getLongValue("id");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WritingPostActivity.launch(from, id);
        WritingPostActivity post = (WritingPostActivity) next(from);
        TestBackend.waitFor(() -> "旧标题".equals(text(post, R.id.title_txt)));
        assertEquals("正文", text(post, R.id.edt_selection_text));
        typeTitle(post, "新标题");
        click(post, R.id.right_text);
        TestBackend.waitFor(post::isFinishing);
        List<JSONObject> mine = myWritings();
        // Editing saves over the same id instead of adding a second post.
        assertEquals(1, mine.size());
        assertEquals(id, mine.get(0).getLongValue("id"));
        assertEquals("新标题", mine.get(0).getString("title"));
        // The unloaded picture's size is unknown, so it is saved as 0 by 0.
        assertTrue(api("api/writing/image_text/read", "{\"postId\":" + id + "}").getJSONObject("writingPostRequest")
                .getString("context").endsWith("<p><img data-original='img/gone' data-w='0' data-h='0'/></p>"));
    }

    @Test
    public void publishNeedsTitleContentAndUploadedPictures() throws IOException {
        TestBackend.login(1);
        // Port 1 on the loopback address refuses connections, so every upload fails.
        System.setProperty("vttv2.oss.endpoint", "http://127.0.0.1:1/oss");   // uploads fail
        addMedia("cat.png");
        WritingPostActivity post = Robolectric.buildActivity(WritingPostActivity.class).setup().get();
        // Checks run in order: title, then content, then unfinished uploads.
        click(post, R.id.right_text);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        typeTitle(post, "只有标题");
        click(post, R.id.right_text);
        assertEquals("您没有输入任何内容", ShadowToast.getTextOfLatestToast());

        TestBackend.waitFor(() -> ReflectionHelpers.getField(post, "ossService") != null);
        ((TextView) post.findViewById(R.id.edt_selection_text)).setText("配图没传上");
        click(post, R.id.ic_writing_addimg);
        pickLast(post);
        View picture = ((LinearLayout) post.findViewById(R.id.contextView)).getChildAt(1);
        // The retry button shows once the upload has failed.
        TestBackend.waitFor(() -> picture.findViewById(R.id.resetUploadButton).getVisibility() == View.VISIBLE);
        click(post, R.id.right_text);
        assertEquals("图片还未上传完成,请稍候.", ShadowToast.getTextOfLatestToast());
        // A refused publish sends nothing to the backend.
        assertTrue(myWritings().isEmpty());
    }

    @Test
    public void publishesAndEditsAlbum() throws IOException {
        TestBackend.login(1);
        addMedia("a1.png");
        WritingAlbumsActivity albums = Robolectric.buildActivity(WritingAlbumsActivity.class).setup().get();
        TestBackend.waitFor(() -> ReflectionHelpers.getField(albums, "ossService") != null);
        ((TextView) albums.findViewById(R.id.album_title_edit)).setText("春游");
        click(albums, R.id.add_img_btn);
        pickLast(albums);
        LinearLayout items = albums.findViewById(R.id.albums_container);
        // The first picture is labelled as the cover.
        assertEquals("封面", ((TextView) items.getChildAt(0).findViewById(R.id.tv_photo_index)).getText().toString());
        ((TextView) items.getChildAt(0).findViewById(R.id.remarkTxt)).setText("草地");
        TestBackend.waitFor(() -> items.getChildAt(0).findViewById(R.id.progressbar).getVisibility() == View.GONE);
        click(albums, R.id.right_text);
        TestBackend.waitFor(albums::isFinishing);
        JSONObject mine = myWritings().get(0);
        assertEquals("albums", mine.getString("type"));
        assertEquals("春游", mine.getString("title"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WritingAlbumsActivity.launch(from, mine.getLong("id"));
        Activity edit = next(from);
        TestBackend.waitFor(() -> "春游".equals(text(edit, R.id.album_title_edit)));
        assertEquals("草地", ((TextView) ((LinearLayout) edit.findViewById(R.id.albums_container)).getChildAt(0).findViewById(R.id.remarkTxt)).getText().toString());
        ((TextView) edit.findViewById(R.id.album_title_edit)).setText("秋游");
        click(edit, R.id.right_text);
        TestBackend.waitFor(edit::isFinishing);
        List<JSONObject> all = myWritings();
        assertEquals(1, all.size());
        assertEquals("秋游", all.get(0).getString("title"));
        assertTrue(all.get(0).getString("thumb").startsWith(AppContext.CDN_SERVER + "/img/"));
    }

    @Test
    public void uploadsVideoPost() throws IOException {
        TestBackend.login(1);
        addMedia("trip.mp4");
        ActivityController<WritingVideoActivity> videoScreen = Robolectric.buildActivity(WritingVideoActivity.class).setup();
        WritingVideoActivity video = videoScreen.get();
        TestBackend.waitFor(() -> ReflectionHelpers.getField(video, "ossService") != null);
        typeTitle(video, "旅行视频");
        click(video, R.id.right_text);
        // Publishing before any video is uploaded is refused.
        assertEquals("请等待视频上传完成", ShadowToast.getTextOfLatestToast());
        click(video, R.id.addItem);
        pickLast(video);
        TestBackend.waitFor(() -> "视频已上传完成，可以发布啦.".equals(text(video, R.id.tips_text)));
        // The 90500 ms from addMedia shows as 01:30, with the half second dropped.
        assertEquals("01:30", text(video, R.id.duration_text));
        click(video, R.id.right_text);
        TestBackend.waitFor(video::isFinishing);
        JSONObject mine = myWritings().get(0);
        assertEquals("video", mine.getString("type"));
        assertEquals("旅行视频", mine.getString("title"));
        // Destroying the screen must unregister it from the bus.
        videoScreen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(video));
    }

    @Test
    public void unreadableVideoIsListedAndStillUploads() throws IOException {
        TestBackend.login(1);
        File broken = addMedia("broken.mp4");
        // The retriever throws for this path, so duration and size cannot be read. The video must
        // still be listed and uploaded.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.getPath()), new IllegalArgumentException("corrupt"));
        WritingVideoActivity video = Robolectric.buildActivity(WritingVideoActivity.class).setup().get();
        TestBackend.waitFor(() -> ReflectionHelpers.getField(video, "ossService") != null);
        click(video, R.id.addItem);
        pickLast(video);
        TestBackend.waitFor(() -> "视频已上传完成，可以发布啦.".equals(text(video, R.id.tips_text)));
    }
}
