package com.selronix.vttv2.api.response;

/**
 * Result that may carry a reward in 花豆.
 */
public class ProfitResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive; a response carrying no reward reads as 0.
     */
    private int profit;

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }
}
