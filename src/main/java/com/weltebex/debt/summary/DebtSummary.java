/*
 * Carries total, paid and remaining amounts for one side of a balance, marked by BalanceKind. Each
 * amount is set on its own, so nothing here keeps remaining equal to total minus paid.
 */
package com.weltebex.debt.summary;

public class DebtSummary {
    private BalanceKind balance;
    private double total;
    private double paid;
    private double remaining;

    public BalanceKind getBalance() {
        return balance;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setBalance(BalanceKind balance) {
        this.balance = balance;
    }

    public double getTotal() {
        return total;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getPaid() {
        return paid;
    }

    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public double getRemaining() {
        return remaining;
    }

    public enum BalanceKind {
        DEBT, DEBTOR_DEBT
    }
}
