/*
 * Holds one sign-in record for a user: a numeric day, a count, the profit earned, a text mark, a
 * day string, and whether the sign-in happened.
 */
package com.selronix.vttv2.api.remote.model;

/**
 * 用户签到记录
 */
public class UserSignEntity {

    private Long users;  //用户id
    /**
     * Integer here, while the daily reward entity uses Long for the field of the same name, and
     * Integer.equals on a Long is always false.
     */
    private Integer numerical_day;  //日期
    private Integer num;
    private Long profit ;//收益
    private String mark;  //签到描述
    /**
     * Stored as a String, so any arithmetic on it needs parsing first.
     */
    private String day;    //签到天数
    /**
     * Explicitly false until setSign(true); its getter is named getSign rather than isSign.
     */
    private boolean sign = false;

    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Integer getNumerical_day() {
        return numerical_day;
    }

    public void setNumerical_day(Integer numerical_day) {
        this.numerical_day = numerical_day;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Long getProfit() {
        return profit;
    }

    public void setProfit(Long profit) {
        this.profit = profit;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public boolean getSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
