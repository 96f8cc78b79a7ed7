/*
 * Serializable bean for one withdrawal option: an id, a channel from CashCardType, a virtual-money
 * amount and a cash amount, plus a selected flag that the UI can toggle.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A withdrawal option (amount and channel).
 */
public class CashCard implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private CashCardType type;
    private int virtual_money;
    /**
     * Cash is a BigDecimal, so decimal amounts such as 0.30 stay exact. It is null when unset,
     * while the int virtual_money defaults to 0.
     */
    private BigDecimal cash_monry;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CashCardType getType() {
        return type;
    }

    public void setType(CashCardType type) {
        this.type = type;
    }

    public int getVirtual_money() {
        return virtual_money;
    }

    public void setVirtual_money(int virtual_money) {
        this.virtual_money = virtual_money;
    }

    public BigDecimal getCash_monry() {
        return cash_monry;
    }

    public void setCash_monry(BigDecimal cash_monry) {
        this.cash_monry = cash_monry;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public enum CashCardType {
        wechat, alipay, mobilecard
    }
}
