/*
 * Records one event on a debt as an ObjectBox entity: its kind, action, amount, paid flag and
 * creation date, tied to a record by a plain long id rather than a relation. Kind and action are
 * stored as enum names in String fields and converted back to enums on read.
 */
package com.weltebex.debt.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class DebtInfo {
    private long id;
    private long activityId;
    private String debtType;
    private String statusAction;
    private double amount;
    private boolean paid;
    private Date createdDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long debtId) {
        this.activityId = debtId;
    }

    public String getDebtType() {
        return debtType;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * while debtType is still null; getStatusActionValue behaves the same way.
     */
    public DebtInfoKind getDebtTypeValue() {
        return DebtInfoKind.valueOf(this.debtType);
    }

    /**
     * A null kind throws NullPointerException here; setStatusAction does the same.
     */
    public void setDebtType(DebtInfoKind kind) {
        this.debtType = kind.name();
    }

    public String getStatusAction() {
        return statusAction;
    }

    public DebtInfoAction getStatusActionValue() {
        return DebtInfoAction.valueOf(this.statusAction);
    }

    public void setStatusAction(DebtInfoAction action) {
        this.statusAction = action.name();
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public enum DebtInfoKind {
        DEBT, DEBTOR_DEBT
    }

    public enum DebtInfoAction {
        NEW_DEBT, UPDATE_DEBT, INSTALLMENT_DEBT, FULL_PAYMENT
    }
}
