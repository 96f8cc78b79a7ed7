package com.selronix.vttv2.api.response;

import java.math.BigDecimal;

/**
 * Profit summary response holding full_name and alipay_account strings, three Long money amounts,
 * a BigDecimal accumulated_cash and two _rmb strings. The class only stores values and does no
 * conversion between the Long amounts and their _rmb text forms.
 */
public class UsersProfitResponse extends BaseResponse {


    /**
     * Underscored accessors such as getFull_name keep the underscores in the bean property names,
     * for example full_name and now_money.
     */
    private String full_name;
    private String alipay_account;
    /**
     * The Long amounts are wrappers and may be null, and unboxing a null one into long throws
     * NullPointerException.
     */
    private Long now_money;//可提现
    private Long active_money;//可激活
    private Long accumulated_money;//累积收益

    /**
     * Unlike the Long amounts beside it, this is a BigDecimal, so compare it with compareTo, since
     * equals also checks scale: 1.0 and 1.00 differ.
     */
    private BigDecimal accumulated_cash;//累积提现
    private String accumulated_money_rmb;
    private String active_money_rmb;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public Long getActive_money() {
        return active_money;
    }

    public void setActive_money(Long active_money) {
        this.active_money = active_money;
    }

    public Long getAccumulated_money() {
        return accumulated_money;
    }

    public void setAccumulated_money(Long accumulated_money) {
        this.accumulated_money = accumulated_money;
    }

    public Long getNow_money() {
        return now_money;
    }

    public void setNow_money(Long now_money) {
        this.now_money = now_money;
    }

    public BigDecimal getAccumulated_cash() {
        return accumulated_cash;
    }

    public void setAccumulated_cash(BigDecimal accumulated_cash) {
        this.accumulated_cash = accumulated_cash;
    }

    public String getAccumulated_money_rmb() {
        return accumulated_money_rmb;
    }

    public void setAccumulated_money_rmb(String accumulated_money_rmb) {
        this.accumulated_money_rmb = accumulated_money_rmb;
    }

    public String getActive_money_rmb() {
        return active_money_rmb;
    }

    public void setActive_money_rmb(String active_money_rmb) {
        this.active_money_rmb = active_money_rmb;
    }
}
