/*
 * Combines the envelope with lottery panel data: a nested Data block with the ticket count, its
 * own message and a ticket, plus an int index, the panel's cell list and a remark. The class only
 * stores values; nothing here links index to items or checks either one.
 */
package com.selronix.vttv2.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Lottery panel data and draw result.
 */
public class LuckDrawBaseResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private Data data;
    /**
     * Primitive, so it reads 0 when the response has no index.
     */
    private int index;
    private List<RuckDrawItem> items;
    private String remark;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<RuckDrawItem> getItems() {
        return items;
    }

    public void setItems(List<RuckDrawItem> items) {
        this.items = items;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Ticket state of the user.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Primitive, so a missing count reads as 0.
         */
        private int ticketNum;
        /**
         * A separate field from the envelope's rtnMsg; setting one never changes the other.
         */
        private String rtnMsg;
        private Ticket ticket;

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public String getRtnMsg() {
            return rtnMsg;
        }

        public void setRtnMsg(String rtnMsg) {
            this.rtnMsg = rtnMsg;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public void setTicket(Ticket ticket) {
            this.ticket = ticket;
        }
    }
}
