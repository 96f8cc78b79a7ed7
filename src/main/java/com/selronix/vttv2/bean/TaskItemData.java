/*
 * Holds one task's key, its display strings (name, icon, tips, mark, button text, remark) and
 * progress as num against max; strings start null and both counts 0.
 */
package com.selronix.vttv2.bean;

import java.io.Serializable;

/**
 * A task with the user's progress.
 */
public class TaskItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    /**
     * Unlike the other fields, name is public, so it can be read or written directly as well as
     * through getName and setName.
     */
    public String name;
    private String icon;
    private String tips;
    private String mark;
    private String btn;
    private String remark;
    private int max;
    /**
     * Nothing here keeps num between 0 and max; code comparing the two must handle any int values.
     */
    private int num;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
