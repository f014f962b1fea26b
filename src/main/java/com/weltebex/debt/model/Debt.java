/*
 * Holds one debt owed to a User as an ObjectBox entity, with plain fields for name, amount, note
 * and dates plus a ToOne link to the giving User. DebtCursor reads these getters on every put,
 * writes the assigned id back through setId and sets __boxStore. Boxed fields may be null, and a
 * null value is simply not written to the stored row.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Debt implements Serializable {
    /**
     * Created with this entity as owner; setDebtGiver only changes its target, and the cursor
     * stores a target User that still needs saving before the debt itself.
     */
    private ToOne<User> debtGiver = new ToOne<>(this, DebtEntityInfo.DEBT_GIVER_RELATION);
    private long id;
    private String name;
    private Double total;
    private String note;
    private Date duetDate;
    private Integer rangeNotifyBeforeDueDate;
    private Date paymentNotifyDate;
    private Boolean repeatPaymentNotifyDate;
    private Date createdDate;
    /**
     * Filled in by DebtCursor after a put; transient, so Java serialization of this Serializable
     * entity leaves it out.
     */
    transient BoxStore __boxStore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDebtGiver(User user) {
        this.debtGiver.setTarget(user);
    }

    public void setRepeatPaymentNotifyDate(Boolean repeatPaymentNotifyDate) {
        this.repeatPaymentNotifyDate = repeatPaymentNotifyDate;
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

    public void setPaymentNotifyDate(Date paymentNotifyDate) {
        this.paymentNotifyDate = paymentNotifyDate;
    }

    public Double getTotal() {
        return this.total;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public ToOne<User> getDebtGiver() {
        return debtGiver;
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

    public Date getPaymentNotifyDate() {
        return paymentNotifyDate;
    }

    public Boolean getRepeatPaymentNotifyDate() {
        return repeatPaymentNotifyDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }
}
