package com.weltebex.debt.model;

/**
 * Mutable holder of a count, an amount and day values. Every field starts at 0, and no setter
 * checks ranges or that startDay precedes endDay.
 */
public class DebtStats {

    private int count;
    private double amount;

    private int startDay;
    private int endDay;

    private int dueDays;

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

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setDueDays(int dueDays) {
        this.dueDays = dueDays;
    }

    public int getDueDays() {
        return dueDays;
    }
}
