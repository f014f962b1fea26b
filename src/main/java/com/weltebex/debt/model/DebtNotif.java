/*
 * Holds the tags of the notification requests kept for one debt, linked by the debt's id as a
 * plain long, as an ObjectBox entity. Each tag is a nullable String; DebtNotifCursor skips null
 * ones on write, and setId receives the id the store assigns.
 */
package com.weltebex.debt.model;

import io.objectbox.annotation.Entity;

@Entity
public class DebtNotif {
    private long id;
    private String dueDateRequestTag;
    /**
     * A plain long id; unlike Debt's ToOne, no target object is loaded or stored with it.
     */
    private long debtId;
    private String rangeNotifyBeforeDueDateRequestTag;
    private String paymentNotifyDateRequestTag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDueDateRequestTag(String dueDateRequestTag) {
        this.dueDateRequestTag = dueDateRequestTag;
    }

    public long getDebtId() {
        return debtId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setRangeNotifyBeforeDueDateRequestTag(String rangeNotifyBeforeDueDateRequestTag) {
        this.rangeNotifyBeforeDueDateRequestTag = rangeNotifyBeforeDueDateRequestTag;
    }

    public String getDueDateRequestTag() {
        return dueDateRequestTag;
    }

    public void setPaymentNotifyDateRequestTag(String paymentNotifyDateRequestTag) {
        this.paymentNotifyDateRequestTag = paymentNotifyDateRequestTag;
    }

    public String getRangeNotifyBeforeDueDateRequestTag() {
        return rangeNotifyBeforeDueDateRequestTag;
    }

    public String getPaymentNotifyDateRequestTag() {
        return paymentNotifyDateRequestTag;
    }
}
