/*
 * Lists gender values as pairs of a code and a Chinese label; getEnum finds a constant by its
 * code.
 */
package com.selronix.vttv2.api.response.enums;

/**
 * 性别
 */

public enum GenderEnum {

    unknown("unknown", "未知"),
    female("female", "女士"),
    male("1", "男士");



    private String code = null;
    private String desc = null;

    private GenderEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Matches on the code, not on the constant name: getEnum("1") returns male, getEnum("female")
     * returns female, and getEnum("male") throws IllegalArgumentException.
     */
    public static GenderEnum getEnum(String code) {
        if (code == null)
            return null;
        for (GenderEnum value : GenderEnum.values()) {
            if (value.code.equals(code))
                return value;
        }
        throw new IllegalArgumentException("No enum code '" + code + "'. " + GenderEnum.class);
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
