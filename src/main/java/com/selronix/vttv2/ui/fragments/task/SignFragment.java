package com.selronix.vttv2.ui.fragments.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.task.ISignView;
import com.selronix.vttv2.api.presenter.task.Signpresenter;
import com.selronix.vttv2.api.remote.model.UserSignEntity;
import com.selronix.vttv2.api.response.AdTypeResponse;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.FlauntResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.SignListResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.TaskStateChanggeEvent;
import com.selronix.vttv2.ui.adapter.SignDateItemAdapter;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到日历：每日签到、连续签到说明、漏签的日子可以补签。
 */
public class SignFragment extends BaseMvpFragment<Signpresenter> implements ISignView {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "每日签到");
        FragmentContainerActivity.launch(activity, SignFragment.class, args);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tips_text)
    TextView tips_text;
    @BindView(R.id.sign_btn)
    Button sign_btn;
    @BindView(R.id.textLayout)
    LinearLayout textLayout;

    private SignDateItemAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected Signpresenter createPresenter() {
        return new Signpresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        layoutManager = new GridLayoutManager(_mActivity, 7);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SignDateItemAdapter(_mActivity);
        adapter.setOnItemClickListener((a, view, position) -> {
            UserSignEntity item = adapter.getItem(position);
            // 最后一格是今天，今天之前未签的日子可以补签。
            if (item != null && !item.getSign() && item.getNumerical_day() != null && position < adapter.getData().size() - 1) {
                repairConfirm(item.getNumerical_day());
            }
        });
        recyclerView.setAdapter(adapter);
        if (AppContext.isLogein()) {
            presenter.getSignList();
        }
    }

    @OnClick(R.id.sign_btn)
    void signClick() {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(_mActivity, false);
            return;
        }
        sign_btn.setEnabled(false);
        presenter.addSign();
    }

    private void repairConfirm(final int day) {
        new MaterialDialog
                .Builder(_mActivity)
                .positiveText("补签")
                .neutralText("取消")
                .title("补签")
                .content("是否补签这一天？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.repairSign(day);
                    }
                })
                .show();
    }

    @Override
    public void showSignListData(SignListResponse signListResponse) {
        if (signListResponse.getLineNum() > 0) {
            layoutManager.setSpanCount(signListResponse.getLineNum());
        }
        adapter.setNewData(signListResponse.getList());
        if (signListResponse.isNowSign()) {
            tips_text.setText("今日已签到，已获得" + signListResponse.getNowProfit() + "花豆");
        } else {
            tips_text.setText("今日签到可得" + signListResponse.getNowProfit() + "花豆");
        }
        if (signListResponse.isNowSign()) {
            sign_btn.setText("今日已签到");
            sign_btn.setEnabled(false);
        } else {
            sign_btn.setText("立即签到");
            sign_btn.setEnabled(true);
        }
        textLayout.removeAllViews();
        if (!TextUtils.isEmpty(signListResponse.getDesc())) {
            for (String line : signListResponse.getDesc().split("\n")) {
                TextView textView = new TextView(_mActivity);
                textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_light_black));
                textView.setText(line);
                textLayout.addView(textView);
            }
        }
    }

    @Override
    public void signResult(ProfitResponse profitResponse) {
        if (profitResponse.isSuccess()) {
            ViewUtil.showProfitMessage(_mActivity, profitResponse);
            EventBus.getDefault().post(new TaskStateChanggeEvent());
        } else {
            ViewUtil.showMessage(3, profitResponse.getRtnMsg());
        }
        presenter.getSignList();
    }

    @Override
    public void repairSignResult(BaseResponse baseResponse) {
        ViewUtil.showMessage(baseResponse.isSuccess() ? 2 : 3, baseResponse.getRtnMsg());
        if (baseResponse.isSuccess()) {
            presenter.getSignList();
        }
    }

    @Override
    public void showFlauntData(FlauntResponse responses) {
    }

    @Override
    public void onAdTypeViodeo(AdTypeResponse response) {
    }
}
