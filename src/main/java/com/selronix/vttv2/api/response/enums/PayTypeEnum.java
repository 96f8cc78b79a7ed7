/*
 * Names the payment methods alipay, wechat and mobilecard, each with a code equal to its constant
 * name and a Chinese label.
 */
package com.selronix.vttv2.api.response.enums;

/**
 * 支付方式枚举
 */

public enum PayTypeEnum{


    alipay("alipay", "支付宝支付"),
    wechat("wechat", "微信支付"),
    mobilecard("mobilecard", "手机充值");

    private String code = null;
    private String desc = null;

    private PayTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans the three constants in order. Null gives null and an exact, case-sensitive match gives
     * the constant, so "Alipay" throws IllegalArgumentException like any unknown code.
     */
    public static PayTypeEnum getEnum(String code) {
        if (code == null)
            return null;
        for (PayTypeEnum value : PayTypeEnum.values()) {
            if (value.code.equals(code))
                return value;
        }
        throw new IllegalArgumentException("No enum code '" + code + "'. " + PayTypeEnum.class);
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
