package com.selronix.vttv2.api.response;

import java.io.Serializable;

/**
 * Serializable bean for one entry of a fans list: ids, picture, nickname, phone, counts,
 * last-login text, invite value, percenProfit, numericalDay and an active flag. Every field is a
 * reference type, so any of them may be null when unset.
 */
public class FansResponse implements Serializable {

    private Long fansId;
    private String fansPic;
    private String fansNickname;
    private String fansPhoneNumber;
    /**
     * grandsonNum, numericalDay and active are wrappers, and unboxing one that is null into int or
     * boolean throws NullPointerException.
     */
    private Integer grandsonNum;
    /**
     * Kept as a String, so this class does no date parsing or formatting.
     */
    private String fansLastLoginTime;
    private String fansInvite;
    private Long percenProfit;//分成收益
    private Long users;
    private Integer numericalDay;
    /**
     * The getter for this Boolean wrapper is named getActive, not isActive, so bean tools find the
     * property through the get prefix.
     */
    private Boolean active; //是否活跃

    /**
     * users and fansId are separate Long fields, and nothing here relates one to the other.
     */
    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public Long getFansId() {
        return fansId;
    }

    public void setFansId(Long fansId) {
        this.fansId = fansId;
    }

    public Integer getNumericalDay() {
        return numericalDay;
    }

    public void setNumericalDay(Integer numericalDay) {
        this.numericalDay = numericalDay;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Long getPercenProfit() {
        return percenProfit;
    }

    public void setPercenProfit(Long percenProfit) {
        this.percenProfit = percenProfit;
    }

    public String getFansPic() {
        return fansPic;
    }

    public void setFansPic(String fansPic) {
        this.fansPic = fansPic;
    }

    public String getFansNickname() {
        return fansNickname;
    }

    public void setFansNickname(String fansNickname) {
        this.fansNickname = fansNickname;
    }

    public String getFansPhoneNumber() {
        return fansPhoneNumber;
    }

    public void setFansPhoneNumber(String fansPhoneNumber) {
        this.fansPhoneNumber = fansPhoneNumber;
    }

    public Integer getGrandsonNum() {
        return grandsonNum;
    }

    public void setGrandsonNum(Integer grandsonNum) {
        this.grandsonNum = grandsonNum;
    }

    public String getFansLastLoginTime() {
        return fansLastLoginTime;
    }

    public void setFansLastLoginTime(String fansLastLoginTime) {
        this.fansLastLoginTime = fansLastLoginTime;
    }

    public String getFansInvite() {
        return fansInvite;
    }

    public void setFansInvite(String fansInvite) {
        this.fansInvite = fansInvite;
    }

}
