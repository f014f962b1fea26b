/*
 * Pairs a User with two amounts, one in amount and one in debtorDebtAmount, as a Serializable
 * value; nothing here computes them, so callers set each one through its setter.
 */
package com.weltebex.debt.summary;

import com.weltebex.debt.model.User;

import java.io.Serializable;

public class UserBalance implements Serializable {
    private User user;
    private double amount;
    private double debtorDebtAmount;

    public User getUser() {
        return user;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public double getAmount() {
        return amount;
    }

    public void setDebtorDebtAmount(double debtorDebtAmount) {
        this.debtorDebtAmount = debtorDebtAmount;
    }

    public double getDebtorDebtAmount() {
        return debtorDebtAmount;
    }
}
