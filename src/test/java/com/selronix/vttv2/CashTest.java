/*
 * Robolectric tests of the cash-out screen, its history and the profit detail, driven through the
 * backend that SettingsTest.begin starts. Each test logs in as one seeded user, opens a fragment,
 * taps through the UI and then checks both the screen text and the backend state through api
 * calls. The users differ: user 1 has a bound WeChat, an Alipay account and 10120 花豆, user 2 has
 * 800, and user 3 lacks the bindings needed to cash out.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.ui.fragments.cash.CashListFragment;
import com.selronix.vttv2.ui.fragments.cash.CashMainFragment;
import com.selronix.vttv2.ui.fragments.cash.ProfitDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

import static com.selronix.vttv2.SettingsTest.api;
import static com.selronix.vttv2.SettingsTest.fragmentOf;
import static com.selronix.vttv2.SettingsTest.open;
import static com.selronix.vttv2.SettingsTest.shows;
import static com.selronix.vttv2.TestBackend.click;
import static org.junit.Assert.assertEquals;

/** Cashing out, the cash history and the profit detail. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {

    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = SettingsTest.begin();
    }

    @After
    public void tearDown() {
        TestBackend.tearDown();
    }

    /**
     * Reads the balance from the profit endpoint, the figure the screen shows as 花豆.
     */
    private static long balance() throws Exception {
        return ((JSONObject) api("api/user/profit")).getLongValue("active_money");
    }

    /**
     * Index 0 is the WeChat tab, 1 Alipay and 2 phone top-up, as the texts checked after each
     * switch show.
     */
    private static void tab(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(i).select();
        TestBackend.waitFor(() -> true);
    }

    /**
     * Taps the i-th amount card among the rows currently laid out in the list.
     */
    private static void tapCard(Activity a, int i) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(i).performClick();
        TestBackend.waitFor(() -> true);
    }

    /**
     * Taps request and checks the toast at once, so it only suits refusals the screen makes
     * without waiting for the server.
     */
    private static void request(Activity a, String toast) {
        click(a, R.id.requestButton);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashRequestDebitsBalanceAndOpensHistory() throws Exception {
        TestBackend.login(1);
        Activity a = open(CashMainFragment::launch);
        // User 1's first card is 3000 花豆, the amount the request below debits.
        TestBackend.waitFor(() -> shows(a, "10120花豆") && shows(a, "绑定微信：明明") && shows(a, "3000花豆"));
        click(a, R.id.requestButton);
        TestBackend.waitFor(() -> shows(a, "提现申请成功，请等待审核"));
        assertEquals(CashListFragment.class.getName(), fragmentOf(a));
        assertEquals(10120 - 3000 + 200, balance()); // card 1 debited, first-cash task reward credited
        JSONObject last = ((JSONObject) api("api/cash/list?p=0")).getJSONArray("list").getJSONObject(0);
        // The 3000 花豆 card is stored as a request of 0.3 on the WeChat method, waiting for review.
        assertEquals("wechat|0.3|wait_review", last.getString("pay_type") + "|" + last.getString("request_money") + "|" + last.getString("state"));
    }

    @Test
    public void missingBindingsStopTheRequest() throws Exception {
        TestBackend.login(3);
        Activity a = open(CashMainFragment::launch);
        TestBackend.waitFor(() -> shows(a, "提现微信尚未认证"));
        // The checks run in order: an unverified WeChat first, then on Alipay a missing amount
        // before a missing account, then on phone top-up a missing number.
        request(a, "请先对绑定的微信进行认证后再进行提现");
        tab(a, 1);
        assertEquals(true, shows(a, "尚未填写支付宝账号"));
        request(a, "请选择提现金额");
        tapCard(a, 0);
        request(a, "请先填写支付宝信息后再进行支付宝提现");
        tab(a, 2);
        assertEquals(true, shows(a, "尚未填写手机号"));
        tapCard(a, 0);
        request(a, "请先填写手机号后再进行话费充值提现");
        // No refused request reaches the history.
        assertEquals(0, ((JSONObject) api("api/cash/list?p=0")).getJSONArray("list").size());
    }

    @Test
    public void refusedRequestShowsServerMessage() throws Exception {
        TestBackend.login(2);
        Activity a = open(CashMainFragment::launch);
        TestBackend.waitFor(() -> shows(a, "800花豆"));
        tab(a, 2);
        tapCard(a, 0);
        // The phone top-up card costs more than 800, so the tap warns at once, yet the request
        // below is still sent and the server refuses it.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        click(a, R.id.requestButton);
        TestBackend.waitFor(() -> shows(a, "花豆余额不足"));
        // The refusal leaves the balance untouched.
        assertEquals(800, balance());
    }

    @Test
    public void reloadKeepsTheChosenTab() {
        TestBackend.login(1);
        Activity a = open(CashMainFragment::launch);
        TestBackend.waitFor(() -> shows(a, "绑定微信：明明"));
        tab(a, 1);
        assertEquals(true, shows(a, "支付宝账号：13800000001"));
        // Changing the backend user and posting the event makes the screen reload while the Alipay
        // tab stays selected.
        backend.user(1).put("alipay_account", "wang@example.com");
        EventBus.getDefault().post(new UserCashInfoChangeEvent());
        TestBackend.waitFor(() -> shows(a, "支付宝账号：wang@example.com"));
        // No card was chosen on this tab, so a request after the reload still asks for an amount.
        request(a, "请选择提现金额");
    }

    @Test
    public void historyShowsSumAndRequests() {
        TestBackend.login(1);
        Activity a = open(CashListFragment::launch);
        // One request of 1元 marked 已到账 gives the header total of 1.0元 over 1 request.
        TestBackend.waitFor(() -> shows(a, "1.0元 (1笔)") && shows(a, "1元") && shows(a, "已到账"));
    }

    @Test
    public void profitDetailShowsBalanceAndLedger() {
        TestBackend.login(1);
        Activity a = open(ProfitDetailFragment::launch);
        // The ledger lists income, +120 as a reading reward, as well as the 10000 spent.
        TestBackend.waitFor(() -> shows(a, "10120") && shows(a, "+120花豆") && shows(a, "阅读奖励") && shows(a, "-10000花豆"));
        click(a, R.id.to_cash_btn);
        // The cash button leads from the detail to the cash-out fragment.
        assertEquals(CashMainFragment.class.getName(), fragmentOf(a));
    }
}
