/*
 * Header row for the withdrawal-record list: inflates its layout into itself, binds its text view,
 * and writes the response's cash sum and successful-withdrawal count into it once, at
 * construction.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.CashListResponse;

public class CashListHeadView extends LinearLayout {

    @BindView(R.id.profit_text)
    TextView monry_text;

    private CashListResponse resp;

    public CashListHeadView(Context context, CashListResponse resp) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_cash_list_head, this);
        ButterKnife.bind(this);
        this.resp = resp;
        // getCashSum must be non-null here; the list fragment builds this header only when it is,
        // and only for page 0.
        monry_text.setText(resp.getCashSum().doubleValue() + "元 (" + resp.getSuccessNum() + "笔)");
    }




}
