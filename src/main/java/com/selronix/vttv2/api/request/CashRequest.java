/*
 * Request bean carrying an Alipay account, full name, PayTypeEnum, users id and cardId. It has
 * plain getters and setters, and toString renders the bean as JSON through fastjson. Fields start
 * null and nothing here checks them.
 */
package com.selronix.vttv2.api.request;

import com.alibaba.fastjson.JSONObject;
import com.selronix.vttv2.api.response.enums.PayTypeEnum;

public class CashRequest extends BaseRequest {

    private String alipayAccount;
    private String fullName;
    private PayTypeEnum payType;
    private Long users;
    private Long cardId;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(PayTypeEnum payType) {
        this.payType = payType;
    }

    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the bean getters, inherited ones included, and by default
        // skips null-valued properties, so an unset cardId does not appear in the output.
        return JSONObject.toJSONString(this);
    }
}
