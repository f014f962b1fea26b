/*
 * Holds one debt owed by a User as an ObjectBox entity, shaped like Debt but with bill
 * notification fields and a ToOne link named debtor. DebtorDebtCursor reads these getters on each
 * put, writes the id back through setId and sets __boxStore. Nullable boxed fields are left out of
 * the stored row when null.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Date;

@Entity
public class DebtorDebt implements Serializable {
    /**
     * Set by DebtorDebtCursor after a put; transient, so Java serialization of this Serializable
     * entity skips it.
     */
    transient BoxStore __boxStore;
    /**
     * Owned by this entity; setDebtor only changes its target, and a target User that still needs
     * saving is stored by the cursor before the debt.
     */
    private ToOne<User> debtor = new ToOne<>(this, DebtorDebtEntityInfo.debtorRelation);
    private long id;
    private String name;
    private Double total;
    private String note;
    private Date duetDate;
    private Integer rangeNotifyBeforeDueDate;
    private Date billNotifyDate;
    private Boolean repeatBillNotifyDate;
    private Date createdDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDebtor(User debtor) {
        this.debtor.setTarget(debtor);
    }

    public void setRepeatBillNotifyDate(Boolean repeatBillNotifyDate) {
        this.repeatBillNotifyDate = repeatBillNotifyDate;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setRangeNotifyBeforeDueDate(Integer rangeNotifyBeforeDueDate) {
        this.rangeNotifyBeforeDueDate = rangeNotifyBeforeDueDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuetDate(Date duetDate) {
        this.duetDate = duetDate;
    }

    public String getName() {
        return this.name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBillNotifyDate(Date billNotifyDate) {
        this.billNotifyDate = billNotifyDate;
    }

    public Double getTotal() {
        return this.total;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public ToOne<User> getDebtor() {
        return debtor;
    }

    public String getNote() {
        return note;
    }

    public Date getDuetDate() {
        return duetDate;
    }

    public Integer getRangeNotifyBeforeDueDate() {
        return rangeNotifyBeforeDueDate;
    }

    public Date getBillNotifyDate() {
        return billNotifyDate;
    }

    public Boolean getRepeatBillNotifyDate() {
        return repeatBillNotifyDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }
}
