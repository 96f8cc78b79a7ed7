/*
 * Describes one cash-out request: a number string, the requesting user id, the amount as
 * BigDecimal, the pay type and request state from their enums, the creation time both as a Date
 * and as a preformatted string, a display name for the state, and a msg text. The pairs
 * createTime/create_time_str and state/stateName are stored independently, so setting one does not
 * update its partner. Nothing here validates the amount.
 */
package com.selronix.vttv2.api.remote.model;

import com.selronix.vttv2.api.response.enums.CashRequestStateEnum;
import com.selronix.vttv2.api.response.enums.PayTypeEnum;

import java.math.BigDecimal;
import java.util.Date;

public class ProfitCashRequestEntity {
    private String number;
    private Long users;//用户
    private BigDecimal request_money;//申请金额
    private PayTypeEnum pay_type;//提现支付类型
    private CashRequestStateEnum state;
    /**
     * Date is mutable and is stored and returned by reference; changing the returned object
     * changes this entity's time.
     */
    private Date createTime;
    private String create_time_str;
    /**
     * A display string kept apart from state; setState leaves it untouched.
     */
    private String stateName;

    /**
     * Free text with no link to any other field here.
     */
    private String msg;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public BigDecimal getRequest_money() {
        return request_money;
    }

    public void setRequest_money(BigDecimal request_money) {
        this.request_money = request_money;
    }

    public PayTypeEnum getPay_type() {
        return pay_type;
    }

    public void setPay_type(PayTypeEnum pay_type) {
        this.pay_type = pay_type;
    }

    public CashRequestStateEnum getState() {
        return state;
    }

    public void setState(CashRequestStateEnum state) {
        this.state = state;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
