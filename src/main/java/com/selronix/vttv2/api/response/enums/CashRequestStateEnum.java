/*
 * Lists the states of a cash request; each constant pairs a wire code with a Chinese label.
 * getEnum turns a code back into its constant. getCode returns the wire form, getDesc the label
 * and getName the constant name. Every code here equals its constant name, so getName and getCode
 * give the same string.
 */
package com.selronix.vttv2.api.response.enums;

/**
 * 现金详情状态
 */

public enum CashRequestStateEnum {


    wait_review("wait_review", "等待审核"),
    wait_payment("wait_payment", "等待支付"),
    review_reject("review_reject", "审核拒绝"),
    payment_failed("payment_failed", "支付失败"),
    accomplish("accomplish", "支付完成"),
    paymenting("paymenting", "支付中");


    /**
     * Set once by the constructor. The codes are unique, so getEnum finds at most one match.
     */
    private String code = null;
    private String desc = null;

    private CashRequestStateEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for a null code, the constant whose code equals it exactly, and throws
     * IllegalArgumentException for any other string.
     */
    public static CashRequestStateEnum getEnum(String code) {
        if (code == null)
            return null;
        for (CashRequestStateEnum value : CashRequestStateEnum.values()) {
            if (value.code.equals(code))
                return value;
        }
        throw new IllegalArgumentException("No enum code '" + code + "'. " + CashRequestStateEnum.class);
    }


    public String getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getName() {
        return super.name();
    }
}
