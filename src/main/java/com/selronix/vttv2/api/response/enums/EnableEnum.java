/*
 * Maps the integer flag 0 or 1 to Disable or Enable, each with a Chinese label; getEnum goes from
 * the number back to the constant.
 */
package com.selronix.vttv2.api.response.enums;

/**
 * 是否启用
 */

public enum EnableEnum {

    Disable(0, "禁用"),
    Enable(1, "启用");


    private Integer code = null;
    private String desc = null;

    private EnableEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares with Integer.equals, so getEnum(1) returns Enable, getEnum(null) returns null and
     * getEnum(2) throws IllegalArgumentException.
     */
    public static EnableEnum getEnum(Integer code) {
        if (code == null)
            return null;
        for (EnableEnum value : EnableEnum.values()) {
            if (value.code.equals(code))
                return value;
        }
        throw new IllegalArgumentException("No enum code '" + code + "'. " + EnableEnum.class);
    }


    public Integer getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getName() {
        return super.name();
    }
}
