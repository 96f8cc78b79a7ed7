package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.UserSignEntity;

import java.util.List;

/**
 * Response with a nowSign flag, nowDay and lineNum counts, a desc text, a long nowProfit and a
 * list of UserSignEntity.
 */
public class SignListResponse extends BaseResponse {


    /**
     * The four primitive fields read false or 0 when unset, while desc and list read null.
     */
    private boolean nowSign;
    private int nowDay;
    private String desc;
    private int lineNum;
    private long nowProfit;
    /**
     * The list is stored and returned by reference, so a change made through either side shows on
     * both.
     */
    private List<UserSignEntity> list;

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public boolean isNowSign() {
        return nowSign;
    }

    public void setNowSign(boolean nowSign) {
        this.nowSign = nowSign;

    }

    public List<UserSignEntity> getList() {
        return list;
    }

    public void setList(List<UserSignEntity> list) {
        this.list = list;
    }

    public long getNowProfit() {
        return nowProfit;
    }

    public void setNowProfit(long nowProfit) {
        this.nowProfit = nowProfit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNowDay() {
        return nowDay;
    }

    public void setNowDay(int nowDay) {
        this.nowDay = nowDay;
    }
}
