/*
 * Drives the profile screens end to end under Robolectric against a freshly started test backend,
 * then checks both what the UI shows and the user record the backend stored. Most tests log in as
 * user 1 and enter through userInfo(), which waits for the loaded nickname before any click. The
 * reset tests instead launch the reset screen directly with a phone number. Password assertions
 * compare against Utils.md5 of the typed text, so the backend record holds the hash rather than
 * the typed password.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.os.AsyncTask;

import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.ui.fragments.member.UserInfoFragment;
import com.selronix.vttv2.ui.fragments.settings.AlterAlipayFragment;
import com.selronix.vttv2.ui.fragments.settings.AlterNickNameFragment;
import com.selronix.vttv2.ui.fragments.settings.AlterPwdFragment;
import com.selronix.vttv2.ui.fragments.settings.ResetPwdFragment;
import com.selronix.vttv2.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.MemberLoginTest.next;
import static com.selronix.vttv2.MemberLoginTest.type;
import static com.selronix.vttv2.MemberLoginTest.waitToast;
import static com.selronix.vttv2.TestBackend.click;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile (nickname, portrait, password), the Alipay account, resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Started fresh in setUp; its user(n) records are what the assertions read after each UI
     * action.
     */
    private StandInBackend backend;
    private Activity host;

    @Before
    public void setUp() {
        // The backend is started before logging in as user 1, and host is a plain Activity used
        // only as the starting point for the launch calls.
        backend = TestBackend.start();
        TestBackend.login(1);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Pairs with TestBackend.start() in setUp.
        TestBackend.tearDown();
    }

    /**
     * Launches the user info screen from host and returns it only once the nickname field shows
     * user 1's loaded value, so callers can read or click it without racing the load.
     */
    private Activity userInfo() {
        UserInfoFragment.launch(host);
        Activity page = next(FragmentContainerActivity.class, UserInfoFragment.class.getName());
        TestBackend.waitFor(() -> "小明".equals(text(page, R.id.nickname_text)));
        return page;
    }

    @Test
    public void changeNicknameFromMyProfile() {
        Activity page = userInfo();
        // The phone field is filled by the same load that filled the nickname.
        assertEquals("13800000001", text(page, R.id.phone_nunber_text));
        click(page, R.id.nick_item);
        Activity nick = next(FragmentContainerActivity.class, AlterNickNameFragment.class.getName());
        type(nick, R.id.nickname_text, "大明");
        click(nick, R.id.btnOk);
        // Requires both that the edit screen closes and that the still-open profile page shows the
        // new nickname, so the result must flow back to the earlier page.
        TestBackend.waitFor(() -> nick.isFinishing() && "大明".equals(text(page, R.id.nickname_text)));
        // The change must reach the backend record and the in-memory AppContext.user, not just the
        // screen.
        assertEquals("大明", backend.user(1).getString("nickname"));
        assertEquals("大明", AppContext.user.getNickname());
    }

    @Test
    public void portraitUploadsThroughOss() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);  // another task holds the AsyncTask queue, so the OSS client task waits
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // A real temp file with known bytes lets the last step download the stored portrait and
        // compare its content byte for byte.
        File img = File.createTempFile("portrait", ".png");
        byte[] bytes = "portrait-bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(img.toPath(), bytes);
        // Prefix the stored portrait URL must start with: CDN base, then /img/, then the current
        // yyMMdd folder and a trailing slash.
        String url = AppContext.CDN_SERVER + "/img/" + Utils.yyMMdd() + "/";
        try {
            userInfo();
            // Posting the single-image selection event tagged "userinfo" takes the place of the
            // image picker; the open profile page receives it and uploads.
            EventBus.getDefault().post(new ImageSingleSelectedEvent(new ImageItem(img.getPath(), img.getName(), 0), "userinfo"));
            TestBackend.waitFor(() -> backend.user(1).getString("portrait").startsWith(url));
        } finally {
            // Released in finally so a failed wait does not leave the serial executor blocked for
            // later work.
            busy.countDown();
        }
        // Fetches the stored URL and requires the served bytes to equal those written, proving the
        // file content was uploaded.
        try (InputStream in = new URL(backend.user(1).getString("portrait")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        click(userInfo(), R.id.pwd_item);
        Activity pwd = next(FragmentContainerActivity.class, AlterPwdFragment.class.getName());
        type(pwd, R.id.old_pwd_text, "000000");
        type(pwd, R.id.pwd_text, "654321");
        type(pwd, R.id.confim_pwd_text, "654320");
        // A confirmation that differs from the new password is refused on the client: the toast is
        // checked straight after the click, with no wait for the backend.
        click(pwd, R.id.btnOk);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.confim_pwd_text, "654321");
        // With matching new passwords, the wrong old password is sent and refused by the backend.
        click(pwd, R.id.btnOk);
        waitToast("原密码错误");
        // The refused change leaves user 1's stored hash at md5("123456"), the old password
        // supplied in the next step.
        assertEquals(Utils.md5("123456"), backend.user(1).getString("password"));
        type(pwd, R.id.old_pwd_text, "123456");
        click(pwd, R.id.btnOk);
        // The screen closes only after a successful change, after which the stored hash is
        // md5("654321").
        TestBackend.waitFor(pwd::isFinishing);
        assertEquals(Utils.md5("654321"), backend.user(1).getString("password"));
    }

    @Test
    public void setAlipayAccountWithSmsCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        click(userInfo(), R.id.alipay_item);
        Activity page = next(FragmentContainerActivity.class, AlterAlipayFragment.class.getName());
        // The account field is prefilled from the backend with user 1's current account, which in
        // this data equals the phone number.
        TestBackend.waitFor(() -> "13800000001".equals(text(page, R.id.alipay_text)));
        click(page, R.id.sendCodeBtn);
        waitToast("验证码已发送");
        type(page, R.id.alipay_text, "xiaoming@example.com");
        // Prefixing "x" to the real code issued for purpose "editAlipay" gives a wrong code; the
        // backend refuses it and the stored account stays unchanged.
        type(page, R.id.tv_smscode, "x" + backend.smsCode("13800000001", "editAlipay"));
        click(page, R.id.btnOk);
        waitToast("验证码错误");
        assertEquals("13800000001", backend.user(1).getString("alipay_account"));
        // The correct code for the same phone and purpose is accepted, the screen closes and the
        // new account is stored.
        type(page, R.id.tv_smscode, backend.smsCode("13800000001", "editAlipay"));
        click(page, R.id.btnOk);
        TestBackend.waitFor(page::isFinishing);
        assertEquals("xiaoming@example.com", backend.user(1).getString("alipay_account"));
    }

    @Test
    public void resetForgottenPassword() {
        String phone = "13800000002";
        // Reset targets user 2's number and is launched directly, without going through the
        // profile screen.
        ResetPwdFragment.launch(host, phone);
        Activity page = next(FragmentContainerActivity.class, ResetPwdFragment.class.getName());
        assertEquals(phone, text(page, R.id.mobileText));
        click(page, R.id.codeBtn);
        waitToast("验证码已发送");
        type(page, R.id.mobileText, phone);  // retyped during the countdown: no second code yet
        // The send button stays disabled through the countdown even after the phone text is
        // changed.
        assertFalse(page.findViewById(R.id.codeBtn).isEnabled());
        // Typing the code alone triggers verification, with no submit click; a wrong code keeps
        // the password panel hidden.
        type(page, R.id.codeText, "x" + backend.smsCode(phone, "resetPwd"));
        waitToast("验证码错误");
        assertFalse(page.findViewById(R.id.pwdPanel).isShown());
        type(page, R.id.codeText, backend.smsCode(phone, "resetPwd"));
        // The correct code reveals the password panel.
        TestBackend.waitFor(() -> page.findViewById(R.id.pwdPanel).isShown());
        // the same code opened a second reset screen, which the first reset leaves refused
        ResetPwdFragment.launch(host, phone);
        Activity other = next(FragmentContainerActivity.class, ResetPwdFragment.class.getName());
        type(other, R.id.codeText, backend.smsCode(phone, "resetPwd"));
        TestBackend.waitFor(() -> other.findViewById(R.id.pwdPanel).isShown());
        type(other, R.id.pwdText, "otherpass");
        type(other, R.id.confimPwdText, "otherpass");
        // Snapshot of user 2's hash taken before any submit, to show the too-short password below
        // changes nothing.
        String before = backend.user(2).getString("password");
        type(page, R.id.pwdText, "12345");
        type(page, R.id.confimPwdText, "12345");
        click(page, R.id.btnOk);
        // Five characters fails the client-side six-character minimum, shown right after the
        // click.
        assertEquals("密码最少不少与6位", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.user(2).getString("password"));
        type(page, R.id.pwdText, "newpass1");
        type(page, R.id.confimPwdText, "newpass1");
        click(page, R.id.btnOk);
        TestBackend.waitFor(page::isFinishing);
        // The valid reset closes the first screen and stores md5("newpass1").
        assertEquals(Utils.md5("newpass1"), backend.user(2).getString("password"));
        // Submitting from the second screen with the already-used code must bring the wrong-code
        // toast, leave that screen open and keep the first reset's hash.
        click(other, R.id.btnOk);
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
        assertEquals(Utils.md5("newpass1"), backend.user(2).getString("password"));
    }

    @Test
    public void resetRefusesUnknownNumber() {
        // A number the backend does not know is refused at the send-code step, and the phone panel
        // stays on screen.
        ResetPwdFragment.launch(host, "13911112222");
        Activity page = next(FragmentContainerActivity.class, ResetPwdFragment.class.getName());
        click(page, R.id.codeBtn);
        waitToast("该手机号未注册");
        assertTrue(page.findViewById(R.id.mobilePanel).isShown());
    }
}
