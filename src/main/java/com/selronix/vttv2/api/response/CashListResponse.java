/*
 * Response pairing a list of ProfitCashRequestEntity with a more flag, a BigDecimal cashSum and an
 * int successNum, all exposed through plain getters and setters.
 */
package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.ProfitCashRequestEntity;

import java.math.BigDecimal;
import java.util.List;

public class CashListResponse extends BaseResponse{

    /**
     * A fixed version id keeps instances serialized before a compatible field change readable
     * after it.
     */
    private static final long serialVersionUID = -3953042081861855538L;

    /**
     * The primitives default to false and 0, while cashSum and list stay null until set.
     */
    private boolean more;
    private List<ProfitCashRequestEntity> list;
    private BigDecimal cashSum;
    private int successNum;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<ProfitCashRequestEntity> getList() {
        return list;
    }

    public void setList(List<ProfitCashRequestEntity> list) {
        this.list = list;
    }

    public BigDecimal getCashSum() {
        return cashSum;
    }

    public void setCashSum(BigDecimal cashSum) {
        this.cashSum = cashSum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }
}
