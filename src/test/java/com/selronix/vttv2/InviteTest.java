/*
 * Robolectric tests of income flaunting, the invite friends tab, invite-code binding, the fans
 * list and the leaderboard, run against the backend held in the backend field. Most tests log a
 * user in with TestBackend.login(n), act through the views, then read server state through
 * backend.user(n) or TestBackend.api. Dialogs are found by fragment tag, and clipboard checks read
 * the first item of the system ClipboardManager's primary clip. The flaunt test swaps RxJava's
 * computation scheduler for a TestScheduler so its 8-second delay can be advanced by hand, and
 * restores the default hook in finally.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.selronix.vttv2.bean.TaskItemData;
import com.selronix.vttv2.ui.activity.task.TaskItemOpenActivity;
import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.fragments.invite.FansListFragment;
import com.selronix.vttv2.ui.fragments.invite.InviteMainFragment;
import com.selronix.vttv2.ui.fragments.member.ManitoFragment;
import com.selronix.vttv2.ui.fragments.task.InputInviteCodeFragment;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.api;
import static com.selronix.vttv2.TestBackend.click;
import static com.selronix.vttv2.TestBackend.launch;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flaunting income, the invite code, the invite friends tab, the fans list and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Replaced in every setUp; tests read user records and the base URL from it.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    private static String nextStarted() {
        // Consumes the next start recorded by the application, whichever activity made it, and
        // returns its class name.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static View dialogView(FragmentActivity a, String tag) {
        // Waits until a fragment with the tag exists, then returns the view of that
        // DialogFragment.
        TestBackend.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails if nothing has been copied, since the primary clip is then absent.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void flauntSharesIncomePictureAndEarnsReward() {
        TestScheduler timer = new TestScheduler();
        // The hook hands the test scheduler to every computation-scheduler request, so it must be
        // set before the activity is built for the flaunt delay to use it.
        RxJavaHooks.setOnComputationScheduler(s -> timer);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            TestBackend.login(1);
            // A task with key 'flaunt' and max 1, built from JSON as the task list would supply
            // it.
            TaskItemData task = JSON.parseObject("{key:'flaunt',name:'晒收入',btn:'去晒收入',remark:'晒',max:1}", TaskItemData.class);
            // The launch is made from a plain Activity, and TaskItemOpenActivity is then built
            // from the recorded intent.
            TaskItemOpenActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), task);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            TaskItemOpenActivity a = Robolectric.buildActivity(TaskItemOpenActivity.class, intent).setup().get();
            // a tap before the flaunt picture's address arrives only shows an error: wait for it first
            TestBackend.waitFor(() -> ReflectionHelpers.getField(a, "flauntData") != null);
            // the share counts in 8 of 10 random cases: share again until it does
            for (int i = 0; i < 30 && !"您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()); i++) {
                // Each round clicks okBtn and waits for a new toast; the loop ends when the latest
                // toast reads 您还没有安装微信, or after 30 rounds.
                int shown = ShadowToast.shownToastCount();
                click(a.findViewById(R.id.okBtn));
                TestBackend.waitFor(() -> ShadowToast.shownToastCount() > shown);
            }
            // Advances virtual time by 8 seconds, after which the reward for the share is granted.
            timer.advanceTimeBy(8, TimeUnit.SECONDS);
            TestBackend.waitFor(() -> ShadowToast.showedToast("晒收入成功，获得50花豆 +50花豆"));
            // The server records the flaunt task in user 1's progress.
            assertTrue(backend.user(1).getJSONObject("progress").toString().contains("flaunt"));
        } finally {
            // Restores the default scheduler so other tests do not keep the test scheduler.
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void friendsTabShowsCodeAndSharesLinkAndText() {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 of the bottom bar is the invite friends tab.
        click(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2));
        TestBackend.waitFor(() -> main.findViewById(R.id.codeText) != null && "V1001".equals(text(main, R.id.codeText)));
        assertEquals("1", text(main, R.id.fansNumTxt));
        // The invite link is the backend base URL plus s/i followed by the code V1001.
        String shortUrl = backend.baseUrl() + "s/iV1001";
        assertEquals(shortUrl, text(main, R.id.inviteLinkTxt));

        click(main.findViewById(R.id.linkButton));
        click(dialogView(main, "shareLink").findViewById(R.id.ll_copy_link));
        // The copied text ends with two spaces followed by the short link.
        assertTrue(clipboard().endsWith("  " + shortUrl));
        // Write permission is granted before the QQ share, which must save invite-toqq.png in the
        // app's temporary folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.linkButton));
        click(dialogView(main, "shareLink").findViewById(R.id.ll_share_qq));
        TestBackend.waitFor(() -> new File(AppContext.getTmpFolderPath() + "invite-toqq.png").isFile());

        click(main.findViewById(R.id.text_button));
        click(dialogView(main, "shareText").findViewById(R.id.toSendBtn));
        // The text share copies exactly this sentence to the clipboard.
        assertEquals("看新闻也能赚钱，快来试试！", clipboard());

        click(main.findViewById(R.id.btn_invite));
        assertTrue(dialogView(main, "shareQrcode").isShown());
    }

    @Test
    public void loggedOutInviteAndLikeGoToLogin() {
        FragmentActivity invite = launch(InviteMainFragment::launch);
        click(invite.findViewById(R.id.copyCodeBtn));
        // Copying the invite code without a login opens the login screen.
        assertEquals(WXEntryActivity.class.getName(), nextStarted());
        FragmentActivity rank = launch(ManitoFragment::launch);
        TestBackend.waitFor(() -> rank.findViewById(R.id.likeImg) != null);
        assertEquals("登录后查看我的排名", text(rank, R.id.my_rank_text));
        click(rank.findViewById(R.id.likeImg));
        assertEquals(WXEntryActivity.class.getName(), nextStarted());
        // The like tap while logged out goes to login and leaves the count at 0.
        assertEquals("0", text(rank, R.id.likeNumText));
    }

    @Test
    public void inviteCodeBindsInviterOnce() {
        // User 3 starts without an inviter, so the input layout is shown.
        TestBackend.login(3);
        FragmentActivity a = launch(InputInviteCodeFragment::launch);
        TestBackend.waitFor(() -> a.findViewById(R.id.input_layout).isShown());
        ((EditText) a.findViewById(R.id.invite_code_edit)).setText("V1001");
        click(a.findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> a.findViewById(R.id.top_user_layout).isShown());
        assertEquals("我的师傅：小明", text(a, R.id.top_name_text));
        assertFalse(a.findViewById(R.id.input_layout).isShown());
        // Code V1001 binds user 3 to user 1, the input is hidden and the server stores inviter 1.
        assertEquals(1L, (long) backend.user(3).getLong("inviter"));
    }

    @Test
    public void inviteCodeRejectsEmptyAndUnknownCodes() {
        TestBackend.login(3);
        FragmentActivity a = launch(InputInviteCodeFragment::launch);
        TestBackend.waitFor(() -> a.findViewById(R.id.input_layout).isShown());
        click(a.findViewById(R.id.btnOk));
        // The empty code is refused at once with a toast, before any request.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.invite_code_edit)).setText("V9999");
        click(a.findViewById(R.id.btnOk));
        // An unknown code is refused by the server, so its toast is awaited.
        TestBackend.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.input_layout).isShown());
        // Neither attempt stored an inviter for user 3.
        assertNull(backend.user(3).getLong("inviter"));
    }

    @Test
    public void fansListShowsSummaryAndFans() {
        TestBackend.login(1);
        FragmentActivity a = launch(FansListFragment::launch);
        TestBackend.waitFor(() -> a.findViewById(R.id.active_fans_text) != null && a.findViewById(R.id.nicknameTxt) != null);
        // User 1's fan shows nickname 小红 and code V1002, with 1 active fan and 80 花豆 of profit.
        assertEquals("小红", text(a, R.id.nicknameTxt));
        assertEquals("(V1002)", text(a, R.id.inviteCodeTxt));
        assertEquals("1位", text(a, R.id.active_fans_text));
        assertEquals("80花豆", text(a, R.id.percen_profit_text));
    }

    @Test
    public void leaderboardShowsRanksAndSavesLike() {
        TestBackend.login(2);
        FragmentActivity a = launch(ManitoFragment::launch);
        TestBackend.waitFor(() -> a.findViewById(R.id.likeImg) != null && text(a, R.id.my_rank_text).startsWith("我的排名"));
        assertEquals("小明", text(a, R.id.nicknameTxt));
        // User 2 ranks second with no apprentices, and the first row shows 小明.
        assertEquals("我的排名：第2名  徒弟0个", text(a, R.id.my_rank_text));
        click(a.findViewById(R.id.likeImg));
        // The like count goes from 0 to 1 right after the tap, and the server then marks the first
        // rank entry as liked by user 2.
        assertEquals("1", text(a, R.id.likeNumText));
        TestBackend.waitFor(() -> api("api/rank/list?type=fans&maxId=0", 2).getJSONArray("rankList").getJSONObject(0).getBooleanValue("mylike"));
    }
}
