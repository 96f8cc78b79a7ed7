/*
 * Withdrawal screen. It loads the user's cash cards and balance through the presenter and splits
 * them into three tabs: wechat, alipay and mobile card. It keeps at most one card selected, checks
 * that the payout account for that card's type is set up, then asks the presenter to create a
 * withdrawal. The reply is held in data, while dataProvision and tabType track the visible tab.
 * Tab switches, card taps and the binding hint all read this state, so showCashCard must have run
 * first. A UserCashInfoChangeEvent reloads the cards while the fragment is registered on EventBus.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.cash.CashMainPresenter;
import com.selronix.vttv2.api.presenter.cash.ICashMainView;
import com.selronix.vttv2.api.remote.model.CashCard;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.CashCardResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.ui.adapter.CardAdapter;
import com.selronix.vttv2.ui.fragments.settings.AlterAlipayFragment;
import com.selronix.vttv2.ui.widget.GridLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashMainFragment extends BaseMvpFragment<CashMainPresenter> implements ICashMainView {

    /**
     * Opens this fragment inside the container activity, passing its screen title as an argument.
     */
    public static void launch(Activity mActivity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "兑换提现");
        FragmentContainerActivity.launch(mActivity, CashMainFragment.class, args);
    }

    @BindView(R.id.tabs)
    protected TabLayout tabs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bindTipTxt)
    TextView bindTipTxt;
    @BindView(R.id.toBindTxt)
    TextView toBindTxt;
    @BindView(R.id.profit_text)
    TextView profit_text;
    @BindView(R.id.tips_view)
    LinearLayout tips_view;
    @BindView(R.id.tips_text)
    TextView tips_text;


    /**
     * Last card reply, or null until showCashCard runs; the tab listener checks for that null.
     */
    CashCardResponse data;
    private CardAdapter adapter;

    @OnClick(R.id.profit_text)
    void profitClick() {
        ProfitDetailFragment.launch(_mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_main;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        setupTab();
        setupCardList();
        presenter.getCashCard();
        // The guard stops a repeated setupViews from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setupViews, so the subscriber stays live until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any cash-info change reloads everything. showCashCard then resets the selection and the tab
     * lists.
     */
    @Subscribe
    public void onChangEvent(UserCashInfoChangeEvent event) {
        presenter.getCashCard();
    }


    /**
     * Card type of the visible tab, which initBind uses to choose the account hint; null until the
     * first reply.
     */
    CashCard.CashCardType tabType;

    @OnClick(R.id.requestButton)
    void cashReqClick() {
        // The selected card comes from the adapter's current list, so only the visible tab's
        // selection counts.
        final CashCard cash = getSelectItem();
        if (cash == null) {
            ViewUtil.showMessage(0, "请选择提现金额");
            return;
        }
        // Each payout type needs its own account. Wechat must be bound and have a real name,
        // alipay needs both account and full name, and mobile card needs a phone number. The first
        // missing item shows a message and stops the request.
        if (CashCard.CashCardType.wechat.equals(cash.getType())) {
            if (data.getBindWechat() == null) {
                ViewUtil.showMessage(0, "请先绑定微信后再进行微信提现");
                return;
            }
            if (TextUtils.isEmpty(data.getBindWechat().getRealname())) {
                ViewUtil.showMessage(0, "请先对绑定的微信进行认证后再进行提现");
                return;
            }
        }
        if (CashCard.CashCardType.alipay.equals(cash.getType())) {
            // This check requires the full name as well, while initBind's alipay hint looks only
            // at the account.
            if (TextUtils.isEmpty(data.getProfit().getAlipay_account()) || TextUtils.isEmpty(data.getProfit().getFull_name())) {
                ViewUtil.showMessage(0, "请先填写支付宝信息后再进行支付宝提现");
                return;
            }
        }
        if (CashCard.CashCardType.mobilecard.equals(cash.getType())) {
            if (TextUtils.isEmpty(data.getPhoneNumber())) {
                ViewUtil.showMessage(0, "请先填写手机号后再进行话费充值提现");
                return;
            }
        }
        // Only the card id is sent; the outcome comes back in showCreateCash.
        presenter.create(cash.getId());
    }

    @OnClick(R.id.toCashListView)
    void toCashList() {
        CashListFragment.launch(_mActivity);
    }

    private void setupTab() {
        // Tabs follow the order of the cashNames array. changCashType maps positions 0, 1 and 2 to
        // wechat, alipay and mobile card, so the array order must match.
        for (String name : _mActivity.getResources().getStringArray(R.array.cashNames)) {
            tabs.addTab(tabs.newTab().setText(name));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps before the first reply are ignored; showCashCard later applies the selected
                // tab itself.
                if (data != null)
                    changCashType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Points dataProvision and tabType at the list for a tab position, shows that list and
     * refreshes the hint. Example: position 1 shows data.getAlipay() with tabType alipay. A
     * position above 2 keeps the previous list and type, but still resets the adapter and the
     * hint.
     */
    private void changCashType(int type) {
        switch (type) {
            case 0:
                dataProvision = data.getWechat();
                tabType = CashCard.CashCardType.wechat;
                break;
            case 1:
                dataProvision = data.getAlipay();
                tabType = CashCard.CashCardType.alipay;
                break;
            case 2:
                dataProvision = data.getMobile();
                tabType = CashCard.CashCardType.mobilecard;
                break;
            default:
                break;
        }
        adapter.setNewData(dataProvision);
        initBind();
    }

    private void setupCardList() {
        // Cards are laid out three to a row.
        recyclerView.setLayoutManager(new GridLayoutManagerFixed(_mActivity, 3));
        adapter = new CardAdapter(_mActivity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CashCard item = (CashCard) adapter.getItem(position);
                if (item != null) {
                    // Tapping toggles the card, so tapping the selected card again leaves nothing
                    // selected, and cashReqClick will then ask for a choice.
                    item.setSelected(!item.isSelected());
                    CashMainFragment.this.adapter.setData(position, item);
                    // The balance check only warns; the card stays selected and the request can
                    // still be sent. Example: an active_money of 50 against a card whose
                    // virtual_money is 100 shows the message.
                    if (data.getProfit().getActive_money() < item.getVirtual_money()) {
                        ViewUtil.showMessage(3, "余额不足");
                    }
                    // Clears the other cards after this one was toggled, which keeps the selection
                    // to at most one.
                    unSelected(position);
                }
            }
        });
    }


    // keeps at most one card selected: clears every other selected card
    private void unSelected(int absPosition) {
        if (dataProvision == null) return;
        // The loop index is used as the adapter position, so dataProvision must be the list the
        // adapter is showing.
        int position = 0;
        for (CashCard item : dataProvision) {
            if (item.isSelected() && position != absPosition) {
                item.setSelected(false);
                adapter.setData(position, item);
            }
            position = position + 1;
        }
    }


    /**
     * Card list of the visible tab; it is replaced on every tab change and every reply.
     */
    private List<CashCard> dataProvision = new ArrayList<>();

    @Override
    protected CashMainPresenter createPresenter() {
        return new CashMainPresenter(this);
    }

    @Override
    public void showCashCard(final CashCardResponse response) {
        // A refresh resets to the wechat list and preselects its first card, then shows the visible tab's list.
        if (response != null) {
            this.data = response;
            dataProvision = data.getWechat();
            tabType = CashCard.CashCardType.wechat;
            if (dataProvision != null && !dataProvision.isEmpty()) {
                // Only the wechat list gets a default selection; the other lists keep whatever
                // flags their cards already have.
                dataProvision.get(0).setSelected(true);
            }
            adapter.setNewData(dataProvision);
            // Position 0 is already on screen, so only the other tabs need changCashType. That
            // call also runs initBind, which runs again below.
            if (tabs.getSelectedTabPosition() > 0) changCashType(tabs.getSelectedTabPosition());
            // The balance is shown with a unit suffix. getProfit must be non-null here and in the
            // later checks that read it.
            profit_text.setText(response.getProfit().getActive_money() + "花豆");
            initBind();
        }
    }

    private void initBind() {
        // The listener is cleared first, so a hint that needs no action does not keep the previous
        // tab's click handler.
        toBindTxt.setOnClickListener(null);

        if (CashCard.CashCardType.mobilecard.equals(tabType)) {
            if (TextUtils.isEmpty(data.getPhoneNumber())) {
                bindTipTxt.setText("尚未填写手机号");
                toBindTxt.setText("前往填写 >");
            } else {
                bindTipTxt.setText("手机号码：" + data.getPhoneNumber());
                toBindTxt.setText("");
            }
        } else if (CashCard.CashCardType.wechat.equals(tabType)) {
            if (data.getBindWechat() == null) {
                bindTipTxt.setText("尚未绑定提现微信");
                toBindTxt.setText("前往绑定 >");
                // Both an unbound and an unverified wechat account lead to the same
                // WXEntryActivity launch with true.
                toBindTxt.setOnClickListener(view -> WXEntryActivity.launch(_mActivity, true));
            } else if (TextUtils.isEmpty(data.getBindWechat().getRealname())) {
                bindTipTxt.setText("提现微信尚未认证");
                toBindTxt.setText("前往认证 >");
                toBindTxt.setOnClickListener(view -> WXEntryActivity.launch(_mActivity, true));
            } else {
                bindTipTxt.setText("绑定微信：" + data.getBindWechat().getNickname());
                toBindTxt.setText("");
            }
        } else if (CashCard.CashCardType.alipay.equals(tabType)) {
            if (TextUtils.isEmpty(data.getProfit().getAlipay_account())) {
                bindTipTxt.setText("尚未填写支付宝账号");
                toBindTxt.setText("前往填写 >");
            } else {
                bindTipTxt.setText("支付宝账号：" + data.getProfit().getAlipay_account());
                toBindTxt.setText("修改 >");
            }
            // The alipay link opens the edit screen whether or not an account is already set.
            toBindTxt.setOnClickListener(view -> AlterAlipayFragment.launch(_mActivity));
        }
    }

    @Override
    public void showCreateCash(BaseResponse resp) {
        // On success the record list opens and the tip uses the primary color. On failure the
        // server message is shown and the tip turns red. In both cases the tip row becomes visible
        // with rtnMsg.
        if (resp.isSuccess()) {
            ViewUtil.showMessage(2, "提现申请成功，请等待付款.");
            CashListFragment.launch(_mActivity);
            tips_text.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        } else {
            ViewUtil.showMessage(0, resp.getRtnMsg());
            tips_text.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_light_red));
        }
        tips_view.setVisibility(View.VISIBLE);
        tips_text.setText(resp.getRtnMsg());
    }

    private CashCard getSelectItem() {
        // Returns the first selected card, or null if none; unSelected keeps at most one flagged.
        List<CashCard> list = adapter.getData();
        for (CashCard item : list) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }


}
