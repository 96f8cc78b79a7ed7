package com.selronix.vttv2.api.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Serializable bean for one ticket: a ticketNo string, an int tickeIdx, users and temptateId ids,
 * a prize type with a BigDecimal amount, an effective Date and a remark. The nested PrizeTypeEnum
 * declares three constants, while the prizeType field itself holds a String.
 */
public class Ticket implements Serializable {

    /**
     * 送币
     * 返现
     * 零钱
     */
    public enum PrizeTypeEnum {
        currency, cash, zero
    }


    private String ticketNo;//唯一标识码
    /**
     * Primitive int, so it is 0 until set.
     */
    private int tickeIdx;
    private Long users;
    private Long temptateId;
    /**
     * Nothing ties this String to PrizeTypeEnum. PrizeTypeEnum.valueOf(prizeType) matches names
     * exactly, so "cash" maps to cash, while any other text throws IllegalArgumentException.
     */
    private String prizeType;
    private BigDecimal prizeNum;
    /**
     * Held as a mutable Date and returned as the same object.
     */
    private Date effectiveTime;
    private String remark;

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public BigDecimal getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(BigDecimal prizeNum) {
        this.prizeNum = prizeNum;
    }

    public Date getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(Date effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getTemptateId() {
        return temptateId;
    }

    public void setTemptateId(Long temptateId) {
        this.temptateId = temptateId;
    }

    public int getTickeIdx() {
        return tickeIdx;
    }

    public void setTickeIdx(int tickeIdx) {
        this.tickeIdx = tickeIdx;
    }
}
