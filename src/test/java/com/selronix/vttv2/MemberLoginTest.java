package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.ui.activity.MainActivity;
import com.selronix.vttv2.ui.fragments.cash.ProfitDetailFragment;
import com.selronix.vttv2.ui.fragments.login.BindPhoneNumberFragment;
import com.selronix.vttv2.ui.fragments.login.LockedUserFragment;
import com.selronix.vttv2.ui.fragments.login.PhoneLoginFragment;
import com.selronix.vttv2.ui.fragments.member.UserInfoFragment;
import com.selronix.vttv2.utils.PreferenceUtils;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.TestBackend.click;
import static com.selronix.vttv2.TestBackend.open;
import static com.selronix.vttv2.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member page, login (phone, WeChat, locked user), binding WeChat / real name, binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

    private StandInBackend backend;
    private Activity host;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    static <T extends Activity> ActivityController<T> nextController(Class<T> cls, String fragment) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (fragment != null) {
            assertEquals(fragment, i.getStringExtra("className"));
        }
        return open(cls, i);
    }

    static <T extends Activity> T next(Class<T> cls, String fragment) {
        return nextController(cls, fragment).get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void waitToast(String text) {
        TestBackend.waitFor(() -> ShadowToast.showedToast(text));
    }

    static String token() {
        return PreferenceUtils.getPrefString(App.getContext(), "access_token", "");
    }

    /** The login screen with the protocol ticked, then the phone-login page it opens. */
    private Activity phoneLogin(String phone) {
        WXEntryActivity.launch(host, false);
        WXEntryActivity wx = next(WXEntryActivity.class, null);
        ((CheckBox) wx.findViewById(R.id.protocolCheckbox)).setChecked(true);
        click(wx, R.id.loginPhoneImg);
        Activity page = next(FragmentContainerActivity.class, PhoneLoginFragment.class.getName());
        type(page, R.id.mobileText, phone);
        click(page, R.id.codeBtn);
        TestBackend.waitFor(() -> backend.smsCode(phone, "register") != null && ShadowToast.showedToast("验证码已发送"));
        return page;
    }

    /** WeChat hands the activity its SendAuth.Resp carrying the auth code. */
    private static void wechatReturns(ActivityController<WXEntryActivity> wx, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        wx.newIntent(new Intent().putExtras(b));
    }

    private static MainActivity memberTab() {
        MainActivity main = open(MainActivity.class, null).get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        return main;
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void memberTabShowsProfileCountsAndMenu() {
        TestBackend.login(1);
        MainActivity main = memberTab();
        TestBackend.waitFor(() -> "10120花豆".equals(text(main, R.id.profitTxt)));
        assertEquals("￥1.01", text(main, R.id.moneyTxt));
        assertEquals("小明", text(main, R.id.nicknameTxt));
        assertEquals("ID:V1001", text(main, R.id.invite_id));
        assertTrue(text(main, R.id.version_text).endsWith(" V1.0"));
        TestBackend.waitFor(() -> "3".equals(text(main, R.id.tv_msg_num)));
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 9);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        next(FragmentContainerActivity.class, ProfitDetailFragment.class.getName());
    }

    @Test
    public void memberPromptsForMissingWechatOrPhone() {
        TestBackend.login(2);
        MainActivity main = memberTab();
        TestBackend.waitFor(() -> dialog(main, "bindwechat") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog(main, "bindwechat").getView().findViewById(R.id.bindBtn).performClick();
        assertTrue(next(WXEntryActivity.class, null).getIntent().getBooleanExtra("bind", false));

        TestBackend.login(3);
        MainActivity main3 = memberTab();
        TestBackend.waitFor(() -> dialog(main3, "bindPhoneNumber") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog(main3, "bindPhoneNumber").getView().findViewById(R.id.bindBtn).performClick();
        next(FragmentContainerActivity.class, BindPhoneNumberFragment.class.getName());
    }

    @Test
    public void memberTabLoggedOutSendsToLogin() throws Exception {
        MainActivity main = memberTab();
        TestBackend.waitFor(() -> main.findViewById(R.id.notLoginView).isShown());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main, R.id.toMsgView);
        next(WXEntryActivity.class, null);

        // logged in from there, as the login screens announce it: the tab refreshes and takes a new portrait
        TestBackend.login(1);
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
        TestBackend.waitFor(() -> "10120花豆".equals(text(main, R.id.profitTxt)));
        SwipeRefreshLayout srl = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView().findViewById(R.id.srl);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        TestBackend.waitFor(() -> !srl.isRefreshing());
        File img = File.createTempFile("portrait", ".png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        EventBus.getDefault().post(new ImageSingleSelectedEvent(new ImageItem(img.getPath(), img.getName(), 0), "member"));
        TestBackend.waitFor(() -> backend.user(1).getString("portrait").startsWith(AppContext.CDN_SERVER + "/img/"));
    }

    @Test
    public void phoneLoginWithSmsCode() {
        String phone = "13912345678";
        Activity page = phoneLogin(phone);
        type(page, R.id.codeText, backend.smsCode(phone, "register"));
        click(page, R.id.btnLogin);
        TestBackend.waitFor(() -> AppContext.isLogein() && page.isFinishing());
        assertEquals(phone, AppContext.user.getPhoneNumber());
        assertFalse(token().isEmpty());
        // later requests carry the new token: my profile loads the new user's data
        UserInfoFragment.launch(host);
        Activity info = next(FragmentContainerActivity.class, UserInfoFragment.class.getName());
        TestBackend.waitFor(() -> phone.equals(text(info, R.id.phone_nunber_text)));
        assertEquals("用户5678", text(info, R.id.nickname_text));
    }

    @Test
    public void phoneLoginNeedsPhoneAndCode() {
        WXEntryActivity.launch(host, false);
        WXEntryActivity wx = next(WXEntryActivity.class, null);
        ((CheckBox) wx.findViewById(R.id.protocolCheckbox)).setChecked(true);
        click(wx, R.id.loginPhoneImg);
        Activity page = next(FragmentContainerActivity.class, PhoneLoginFragment.class.getName());
        click(page, R.id.codeBtn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.mobileText, "13800000001");
        click(page, R.id.btnLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode("13800000001", "register"));
        assertNull(AppContext.user);
    }

    @Test
    public void phoneLoginRefusesWrongCodeAndLockedUser() {
        Activity page = phoneLogin("13800000001");
        type(page, R.id.codeText, "x" + backend.smsCode("13800000001", "register"));
        click(page, R.id.btnLogin);
        waitToast("验证码错误");
        assertNull(AppContext.user);
        assertEquals("", token());
        assertFalse(page.isFinishing());

        page = phoneLogin("13800000004");
        type(page, R.id.codeText, backend.smsCode("13800000004", "register"));
        click(page, R.id.btnLogin);
        waitToast("账号已被冻结");
        Activity locked = next(FragmentContainerActivity.class, LockedUserFragment.class.getName());
        assertTrue(text(locked, R.id.contact_text).startsWith("QQ群："));
        assertNull(AppContext.user);
    }

    @Test
    public void loginNeedsTheProtocolTicked() {
        WXEntryActivity.launch(host, false);
        WXEntryActivity wx = next(WXEntryActivity.class, null);
        click(wx, R.id.loginPhoneImg);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("您必须点击勾选同意用户条款后方能继续！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatLoginWithAuthCode() {
        WXEntryActivity.launch(host, false);
        ActivityController<WXEntryActivity> wx = nextController(WXEntryActivity.class, null);
        ((CheckBox) wx.get().findViewById(R.id.protocolCheckbox)).setChecked(true);
        click(wx.get(), R.id.loginWechatImg);
        wechatReturns(wx, "demo");
        TestBackend.waitFor(() -> AppContext.isLogein() && wx.get().isFinishing());
        assertEquals("小明", AppContext.user.getNickname());
        assertFalse(token().isEmpty());
    }

    @Test
    public void wechatResultOpeningAFreshScreenLogsIn() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "demo";
        resp.errCode = 0;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = host.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(host, args);
        WXEntryActivity wx = next(WXEntryActivity.class, null);
        TestBackend.waitFor(() -> AppContext.isLogein() && wx.isFinishing());
        assertEquals("小明", AppContext.user.getNickname());
    }

    @Test
    public void bindWechatThenSetRealName() {
        TestBackend.login(2);
        WXEntryActivity.launch(host, true);
        ActivityController<WXEntryActivity> wx = nextController(WXEntryActivity.class, null);
        TestBackend.waitFor(() -> "前往绑定 >".equals(text(wx.get(), R.id.nicknameTxt)));
        wechatReturns(wx, "hong");
        TestBackend.waitFor(() -> "小红".equals(text(wx.get(), R.id.nicknameTxt)));
        assertEquals("wx_hong", backend.user(2).getJSONObject("wechat").getString("openid"));
        type(wx.get(), R.id.realnameTxt, "李");
        click(wx.get(), R.id.btnOk);
        assertEquals("姓名似乎太短了点", ShadowToast.getTextOfLatestToast());
        type(wx.get(), R.id.realnameTxt, "李小红");
        click(wx.get(), R.id.btnOk);
        TestBackend.waitFor(() -> wx.get().isFinishing());
        assertEquals("李小红", backend.user(2).getJSONObject("wechat").getString("realname"));
    }

    @Test
    public void bindPhoneWithSmsCode() {
        TestBackend.login(3);
        BindPhoneNumberFragment.launch(host);
        Activity page = next(FragmentContainerActivity.class, BindPhoneNumberFragment.class.getName());
        String phone = "13955556666";
        type(page, R.id.mobileText, phone);
        click(page, R.id.codeBtn);
        waitToast("验证码已发送");
        type(page, R.id.codeText, backend.smsCode(phone, "bind"));
        type(page, R.id.pwdText, "abc123");
        click(page, R.id.btnOk);
        TestBackend.waitFor(() -> page.isFinishing() && phone.equals(AppContext.user.getPhoneNumber()));
        assertEquals(phone, backend.user(3).getString("phoneNumber"));
        assertEquals(Utils.md5("abc123"), backend.user(3).getString("password"));
    }

    @Test
    public void bindPhoneRefusesTakenNumberAndWrongCode() {
        TestBackend.login(3);
        BindPhoneNumberFragment.launch(host);
        Activity page = next(FragmentContainerActivity.class, BindPhoneNumberFragment.class.getName());
        type(page, R.id.mobileText, "13800000001");
        click(page, R.id.codeBtn);
        waitToast("该手机号已被绑定");
        type(page, R.id.mobileText, "13955556666");
        type(page, R.id.codeText, "123456");
        type(page, R.id.pwdText, "abc123");
        click(page, R.id.btnOk);
        waitToast("验证码错误");
        assertEquals("", backend.user(3).getString("phoneNumber"));
        assertFalse(page.isFinishing());
    }
}
