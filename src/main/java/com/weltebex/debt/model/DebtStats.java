/*
 * Carries a set of debt totals between callers as plain fields with getters and setters.
 */
package com.weltebex.debt.model;

/**
 * Mutable holder of a count, an amount and the paid, unpaid and installment counts. Every field
 * starts at 0.
 */
public class DebtStats {

    private int count;
    /**
     * Stored as a double, so a value such as 0.1 + 0.2 computed by a caller arrives as
     * 0.30000000000000004.
     */
    private double amount;

    /**
     * Nothing here ties paidCount and unpaidCount to count; the setters store any int, negatives
     * included, without checks.
     */
    private int paidCount;
    private int unpaidCount;

    private int installmentCount;

    public int getCount() {
        return count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public void setUnpaidCount(int unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }
}
