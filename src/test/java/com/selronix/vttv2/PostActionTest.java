/*
 * Opens the article screen through TestBackend.openArticle and checks likes and favourites both on
 * screen and in the server data read back through TestBackend.api. Post 1 starts with 12 likes, so
 * one like must show 13 and be stored as 13. Guests are sent to WXEntryActivity instead, and the
 * server count stays 12.
 */
package com.selronix.vttv2;

import android.widget.ImageView;

import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.selronix.vttv2.TestBackend.api;
import static com.selronix.vttv2.TestBackend.open;
import static com.selronix.vttv2.TestBackend.openArticle;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Liking and favouriting a post from the article screen, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class PostActionTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * Matches by substring, so callers pass only part of the toast text.
     */
    private void waitToast(String text) {
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    /**
     * Counts the favourites on the first page of the logged-in user's list.
     */
    private int collections() throws IOException {
        return api("api/collection/list?p=0").getJSONArray("list").size();
    }

    @Test
    public void likeCountsUpAndServerKeepsIt() throws IOException {
        TestBackend.login(1);
        ArticleDetailActivity a = openArticle();
        a.findViewById(R.id.like_up_item).performClick();
        // The count changes as soon as the button is clicked, before the server's reward toast
        // arrives.
        assertEquals("13人喜欢", text(a, R.id.like_up_num_text));
        waitToast("花豆");
        assertEquals(13, api("api/post/fulldata?post=1").getJSONObject("post").getIntValue("up_count"));
        // The post data carries a like entry once this user has liked it.
        assertNotNull(api("api/post/fulldata?post=1").get("like"));
    }

    @Test
    public void alreadyLikedPostShowsLockedPanel() throws IOException {
        TestBackend.login(1);
        // Liking through the API before opening makes the screen load already liked: 13 likes and
        // a disabled like button.
        api("api/like/post?post=1&ac=up");
        ArticleDetailActivity a = openArticle();
        assertEquals("13人喜欢", text(a, R.id.like_up_num_text));
        assertFalse(a.findViewById(R.id.like_up_item).isEnabled());
    }

    @Test
    public void favouriteIsStoredOnceAndSecondTapStaysLocal() throws IOException {
        TestBackend.login(1);
        ArticleDetailActivity a = openArticle();
        a.findViewById(R.id.iv_favor).performClick();
        waitToast("收藏成功");
        assertEquals(R.drawable.ic_favor_pressed, shadowOf(((ImageView) a.findViewById(R.id.iv_favor)).getDrawable()).getCreatedFromResId());
        assertEquals(1, collections());

        TestBackend.waitFor(() -> true);
        // The second tap is answered on the device with an already-favourited toast, and no entry
        // is added.
        a.findViewById(R.id.iv_favor).performClick();
        waitToast("已经收藏过");
        assertEquals(1, collections());
    }

    @Test
    public void favouriteRefusedByServerShowsFailure() throws IOException {
        TestBackend.login(1);
        ArticleDetailActivity a = openArticle();
        // The favourite is added behind the loaded screen's back, so the screen still tries to add
        // it. The server's refusal becomes a failure toast and the count stays 1.
        api("api/collection/add?post=1");
        a.findViewById(R.id.iv_favor).performClick();
        waitToast("收藏失败，请稍后再试");
        assertEquals(1, collections());
    }

    @Test
    public void guestLikeAndFavouriteOpenLogin() throws IOException {
        ArticleDetailActivity a = openArticle();
        a.findViewById(R.id.like_up_item).performClick();
        open(WXEntryActivity.class);
        // The guest tap leaves the shown count at 12.
        assertEquals("12人喜欢", text(a, R.id.like_up_num_text));
        TestBackend.waitFor(() -> true);
        a.findViewById(R.id.iv_favor).performClick();
        open(WXEntryActivity.class);
        assertEquals(12, api("api/post/fulldata?post=1").getJSONObject("post").getIntValue("up_count"));
    }
}
