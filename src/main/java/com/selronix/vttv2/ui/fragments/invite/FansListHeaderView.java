/*
 * Header for the fans list that shows the reward total, the active fan count and the number still
 * waiting for activation. It also opens two rule pages in QappWebViewFragment. The texts are
 * filled only inside init, which runs from the constructors, so data must come through the
 * two-argument constructor.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.FansListResponse;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;

public class FansListHeaderView extends LinearLayout {
    @BindView(R.id.active_fans_text)
    public TextView active_fans_text;
    @BindView(R.id.await_active_text)
    public TextView await_active_text;
    @BindView(R.id.percen_profit_text)
    public TextView percen_profit_text;
    @BindView(R.id.percenView)
    public LinearLayout percenView;

    @OnClick(R.id.toRuleView)
    void toRuleView() {
        //跳转到规则界面
        QappWebViewFragment.launch((Activity) getContext(), "收徒攻略", AppContext.API_SERVER + "/help/tag?key=invite_strategy");
    }

    @OnClick(R.id.toProfitRuleView)
    void toProfitRuleView() {
        //跳转到奖励规则界面
        QappWebViewFragment.launch((Activity) getContext(), "收徒奖励", AppContext.API_SERVER + "/help/tag?key=invite_profit");
    }

    public FansListHeaderView(Context context) {
        super(context);
        init(context);
    }

    public FansListHeaderView(Context context, FansListResponse response) {
        super(context);
        // response must be assigned before init runs, because init reads it straight away.
        this.response = response;
        init(context);
    }

    private FansListResponse response;

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_fans_list_header, this);
        ButterKnife.bind(this);

        // With the one-argument constructor, response is null and the layout's default texts
        // remain.
        if (response != null) {

            percen_profit_text.setText(response.getAllPercen() + "花豆");
            active_fans_text.setText(response.getActiveNum() + "位");


            // For example, allNum 10 and activeNum 7 give 3, shown as "(还有3位等待激活)". A result of 0
            // or less hides the whole percenView and not just that text.
            int noActiveNum = response.getAllNum() - response.getActiveNum();

            if (noActiveNum > 0) {
                await_active_text.setText("(还有" + noActiveNum + "位等待激活)");
            } else {
                percenView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the response. The texts do not change, because they are set only in init.
     */
    public void setData(FansListResponse response) {
        this.response = response;
    }
}
