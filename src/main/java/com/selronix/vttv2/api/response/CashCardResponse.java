/*
 * Response bundling a bound-WeChat record, a phone number, a UsersProfitResponse, three CashCard
 * lists named mobile, alipay and wechat, and an int cashScuuessNum. Accessors only store and
 * return references, and no list is copied or defaulted, so a list that is never set stays null.
 */
package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.CashCard;
import com.selronix.vttv2.api.remote.model.UserBindWechatEntity;

import java.util.List;

public class CashCardResponse extends BaseResponse {

    private UserBindWechatEntity bindWechat;
    private String phoneNumber;
    private UsersProfitResponse profit;
    /**
     * The three lists share one package-private declaration, so code in the same package can reach
     * them without the getters.
     */
    List<CashCard> mobile,alipay,wechat;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int cashScuuessNum;

    public int getCashScuuessNum() {
        return cashScuuessNum;
    }

    public void setCashScuuessNum(int cashScuuessNum) {
        this.cashScuuessNum = cashScuuessNum;
    }

    public UsersProfitResponse getProfit() {
        return profit;
    }

    public void setProfit(UsersProfitResponse profit) {
        this.profit = profit;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public UserBindWechatEntity getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(UserBindWechatEntity bindWechat) {
        this.bindWechat = bindWechat;
    }

    public List<CashCard> getAlipay() {
        return alipay;
    }

    public void setAlipay(List<CashCard> alipay) {
        this.alipay = alipay;
    }

    public void setWechat(List<CashCard> wechat) {
        this.wechat = wechat;
    }

    public List<CashCard> getMobile() {
        return mobile;
    }

    public void setMobile(List<CashCard> mobile) {
        this.mobile = mobile;
    }

    public List<CashCard> getWechat() {
        return wechat;
    }
}
