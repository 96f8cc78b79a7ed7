/*
 * Tests the URL conversion screen, the my-writings list and the contribute flow against the test
 * backend, with user 1 logged in before each test. Tests create conversions and posts through
 * WritingTest.api, drive the screens, then read the server's state back through the same API.
 * Small static helpers wait for bound rows, recycle a row holder, press a dialog's positive button
 * and step from one started screen to the next. Other test classes reuse several of them.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.ui.activity.writing.ConvertUrlActivity;
import com.selronix.vttv2.ui.activity.writing.WritingPostActivity;
import com.selronix.vttv2.ui.fragments.writing.MyWritingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.selronix.vttv2.TestBackend.click;
import static com.selronix.vttv2.TestBackend.text;
import static com.selronix.vttv2.WritingTest.api;
import static com.selronix.vttv2.WritingTest.myWritings;
import static com.selronix.vttv2.WritingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** URL conversion, my writings and contributing. */
@RunWith(RobolectricTestRunner.class)
public class MyWritingTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login(1);
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * Waits until the list's first child has a title view, which means a real data row has been
     * laid out, then returns it.
     */
    static View row(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        TestBackend.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.title_text) != null);
        return list.getChildAt(0);
    }

    /** Binds a new row to item first, then reuses it for item then, as scrolling a list does. */
    @SuppressWarnings("unchecked")
    static View rebind(RecyclerView list, int first, int then) {
        // The holder is created for the view type of item then, so it fits the final item.
        // Anything binding first sets that binding then leaves untouched shows up in the returned
        // view.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(then));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    static void waitForRows(RecyclerView list, int n) {
        // Counts adapter data rather than laid-out children, so rows off screen count too; the
        // cast needs a BaseQuickAdapter.
        TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n);
    }

    /**
     * Presses the positive button of the dialog shown last, which must be a MaterialDialog.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestBackend.waitFor(() -> true);
    }

    /**
     * WritingTest.next supplies the screen that launch started from from.
     */
    static Activity openMine(Activity from) {
        MyWritingFragment.launch(from);
        return next(from);
    }

    /**
     * Opens the add-url input screen, types url into its title field and presses its right-hand
     * action; waiting for the result is left to the caller.
     */
    static void enterUrl(Activity convert, String url) {
        click(convert, R.id.add_url_btn);
        Activity input = next(convert);
        ((TextView) input.findViewById(R.id.title_text)).setText(url);
        click(input, R.id.right_text);
    }

    @Test
    public void convertsUrlListsAndDeletesIt() throws IOException {
        Activity convert = Robolectric.buildActivity(ConvertUrlActivity.class).setup().get();
        enterUrl(convert, "https://news.example/a/1.html");
        View row = row(convert, R.id.recycler_view);
        // Conversion prefixes the url with a done marker, and the title is built from the url's
        // host.
        assertEquals("【转换完成】https://news.example/a/1.html", text(row, R.id.url_text));
        assertEquals("转载：news.example", text(row, R.id.title_text));
        assertEquals("投稿", text(row, R.id.llPush));
        assertEquals(1, api("api/writing/url/convert/find?p=0", "").getJSONArray("list").size());
        row.findViewById(R.id.llDelete).performClick();
        confirm();
        TestBackend.waitFor(() -> ((RecyclerView) convert.findViewById(R.id.recycler_view)).getAdapter().getItemCount() <= 1);
        // The server list must end up empty; the lambda cannot throw IOException, so it is
        // wrapped.
        TestBackend.waitFor(() -> {
            try {
                return api("api/writing/url/convert/find?p=0", "").getJSONArray("list").isEmpty();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void recycledConvertRowDoesNotContributeTheEarlierLink() throws IOException {
        api("api/writing/url/convert/submit?url=https://news.example/a/1.html", "");
        api("api/writing/url/convert/submit?url=https://news.example/a/2.html", "");
        // The find list shows the second url first, so index 1 is the first url's post, and that
        // one is put under contribution to category 2.
        long first = api("api/writing/url/convert/find?p=0", "").getJSONArray("list").getJSONObject(1).getLongValue("post");
        api("api/writing/contribute", "{\"post\":" + first + ",\"category\":2}");
        Activity convert = Robolectric.buildActivity(ConvertUrlActivity.class).setup().get();
        RecyclerView list = convert.findViewById(R.id.recycler_view);
        waitForRows(list, 2);
        // The holder shows row 0, which is not contributed, before row 1. A push label or click
        // handler left over from row 0 would therefore show here.
        View row = rebind(list, 0, 1);
        assertEquals("投稿中", text(row, R.id.llPush));
        row.findViewById(R.id.llPush).performClick();
        // Pressing push on a post already under contribution starts no screen.
        assertNull(shadowOf(convert).getNextStartedActivity());
    }

    @Test
    public void badOrEmptyUrlIsRefused() throws IOException {
        Activity convert = Robolectric.buildActivity(ConvertUrlActivity.class).setup().get();
        click(convert, R.id.add_url_btn);
        Activity input = next(convert);
        // An empty field is refused with a toast and the input screen stays open.
        click(input, R.id.right_text);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        enterUrl(convert, "not a link");
        // The refusal for a non-link arrives asynchronously, so the toast is waited for; nothing
        // is stored on the server.
        TestBackend.waitFor(() -> "请输入正确的链接".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api("api/writing/url/convert/find?p=0", "").getJSONArray("list").isEmpty());
    }

    @Test
    public void myWritingsOpenEditContributeAndDelete() throws IOException {
        // The post is created through the API, and its id is kept to check the intents each row
        // action starts.
        long id = api("api/writing/image_text/add", "{\"title\":\"我的第一篇\",\"context\":\"<p>正文</p>\"}").getLongValue("id");
        Activity mine = openMine(Robolectric.buildActivity(Activity.class).setup().get());
        View row = row(mine, R.id.recycler_view);
        assertEquals("我的第一篇", text(row, R.id.title_text));
        assertEquals("投稿", text(row, R.id.llPush));
        // Clicking the row opens a detail screen for the id. The edit action opens
        // WritingPostActivity with the same id, and push opens a host screen whose className extra
        // ends in ContributeFragment.
        row.findViewById(R.id.item_article).performClick();
        assertEquals(id, shadowOf(mine).getNextStartedActivity().getLongExtra("id", 0));
        row.findViewById(R.id.llUpdate).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(WritingPostActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getLongExtra("id", 0));
        row.findViewById(R.id.llPush).performClick();
        assertTrue(shadowOf(mine).getNextStartedActivity().getStringExtra("className").endsWith("ContributeFragment"));
        row.findViewById(R.id.llDelete).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> {
            try {
                return myWritings().isEmpty();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void recycledWritingRowShowsItsThumbAndContributesOnlyItself() throws IOException {
        // The list shows the newer post first, so row 0 is the post with a thumb under
        // contribution and row 1 the one without. Binding row 1 and then row 0 checks for
        // leftovers.
        api("api/writing/image_text/add", "{\"title\":\"无图稿\",\"context\":\"<p>正文</p>\"}");
        long shown = api("api/writing/image_text/add", "{\"title\":\"有图稿\",\"context\":\"<p>正文</p>\",\"thumb\":\""
                + AppContext.CDN_SERVER + "/seed/p2.jpg\"}").getLongValue("id");
        api("api/writing/contribute", "{\"post\":" + shown + ",\"category\":2}");
        Activity mine = openMine(Robolectric.buildActivity(Activity.class).setup().get());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitForRows(list, 2);
        View row = rebind(list, 1, 0);
        assertEquals("有图稿", text(row, R.id.title_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.thumb_img).getVisibility());
        // The push action must start nothing for a post already under contribution, even though
        // the holder last held one that was not.
        row.findViewById(R.id.llPush).performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void contributesPostToChosenCategory() throws IOException {
        api("api/writing/image_text/add", "{\"title\":\"本地新闻稿\",\"context\":\"<p>正文</p>\"}");
        Activity mine = openMine(Robolectric.buildActivity(Activity.class).setup().get());
        row(mine, R.id.recycler_view).findViewById(R.id.llPush).performClick();
        Activity contribute = next(mine);
        assertEquals("本地新闻稿", ((TextView) contribute.findViewById(R.id.title_text)).getText().toString());
        // Waits until the protocol item is visible before pressing submit.
        TestBackend.waitFor(() -> contribute.findViewById(R.id.protocol_item).getVisibility() == View.VISIBLE);
        // Submitting before a category is chosen is refused with a toast.
        click(contribute, R.id.submitBtn);
        assertEquals("请点击上方列表选择分类", ShadowToast.getTextOfLatestToast());
        // okBtn brings up the category list; three categories load, and the third is picked.
        click(contribute, R.id.okBtn);
        RecyclerView cats = contribute.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> cats.getChildCount() == 3);
        cats.getChildAt(2).performClick();
        click(contribute, R.id.submitBtn);
        // On success the submit button's text changes and the server marks contribute_state as
        // await. A fresh my-writings screen then shows the in-progress push label.
        TestBackend.waitFor(() -> "提交成功，请返回".equals(((TextView) contribute.findViewById(R.id.submitBtn)).getText().toString()));
        assertEquals("投稿成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JSONObject post = myWritings().get(0);
        assertEquals("await", post.getString("contribute_state"));
        Activity again = openMine(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("投稿中", text(row(again, R.id.recycler_view), R.id.llPush));
    }
}
