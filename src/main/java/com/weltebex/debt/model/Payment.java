/*
 * Records one payment against a debt as an ObjectBox entity, keeping the debt's id as a plain
 * long, the debt total and remaining amount, and creation and paid dates. Payment type and status
 * are stored as enum names in String fields and read back through valueOf, while debtType is taken
 * as a raw String with no enum check.
 */
package com.weltebex.debt.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class Payment {
    private long id;
    private long debtId;
    private String paymentType;
    private String debtType;
    private String paymentStatus;
    /**
     * Boxed, so null means no value was set; the same holds for remainingDebt.
     */
    private Double totalDebt;
    private Double remainingDebt;
    private Date createdDate;
    private Date paidDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDebtId() {
        return debtId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    /**
     * A null type throws NullPointerException; setPaymentStatus behaves the same way.
     */
    public void setPaymentType(PaymentType type) {
        this.paymentType = type.name();
    }

    public Double getTotalDebt() {
        return totalDebt;
    }

    public void setTotalDebt(Double totalDebt) {
        this.totalDebt = totalDebt;
    }

    public Double getRemainingDebt() {
        return remainingDebt;
    }

    public void setRemainingDebt(Double remainingDebt) {
        this.remainingDebt = remainingDebt;
    }

    public String getDebtType() {
        return debtType;
    }

    public void setDebtType(String debtType) {
        this.debtType = debtType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Throws IllegalArgumentException for a stored name that is not a PaymentType constant and
     * NullPointerException if none was set; getPaymentStatusValue does the same with
     * PaymentStatus.
     */
    public PaymentType getPaymentTypeValue() {
        return PaymentType.valueOf(this.paymentType);
    }

    public void setPaymentStatus(PaymentStatus status) {
        this.paymentStatus = status.name();
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public PaymentStatus getPaymentStatusValue() {
        return PaymentStatus.valueOf(this.paymentStatus);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(Date paidDate) {
        this.paidDate = paidDate;
    }

    public enum PaymentKind {
        DEBT, DEBTOR_DEBT
    }

    public enum PaymentType {
        INSTALLMENT, FULL_PAYMENT
    }

    public enum PaymentStatus {
        PAID, INSTALLMENT
    }
}
