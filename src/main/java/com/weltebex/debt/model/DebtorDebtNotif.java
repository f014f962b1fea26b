/*
 * Holds the tags of the notification requests kept for one debtor debt, linked by that debt's id
 * as a plain long, as an ObjectBox entity. Each tag is a nullable String; DebtorDebtNotifCursor
 * leaves null ones unwritten, and setId receives the id the store assigns.
 */
package com.weltebex.debt.model;

import io.objectbox.annotation.Entity;

@Entity
public class DebtorDebtNotif {
    private long id;
    private String dueDateRequestTag;
    /**
     * A plain long id; unlike DebtorDebt's ToOne, no target object is loaded or stored with it.
     */
    private long debtId;
    private String rangeNotifyBeforeDueDateRequestTag;
    private String billNotifyDateRequestTag;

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

    public void setBillNotifyDateRequestTag(String billNotifyDateRequestTag) {
        this.billNotifyDateRequestTag = billNotifyDateRequestTag;
    }

    public String getRangeNotifyBeforeDueDateRequestTag() {
        return rangeNotifyBeforeDueDateRequestTag;
    }

    public String getBillNotifyDateRequestTag() {
        return billNotifyDateRequestTag;
    }
}
