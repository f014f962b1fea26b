/*
 * ObjectBox entity holding one sort setting as four strings, with nested enums naming the accepted
 * values.
 */
package com.weltebex.debt.model;

import io.objectbox.annotation.Entity;

@Entity
public class Sort {
    private long id;
    private String debtType, sortType, orderFlag, sortBy;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDebtType(String debtType) {
        this.debtType = debtType;
    }

    public String getDebtType() {
        return debtType;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Parses sortBy with Enum.valueOf and matches case-sensitively: "DUE_DATE" gives DUE_DATE, but
     * "due_date" throws IllegalArgumentException and a null sortBy throws NullPointerException.
     */
    public SortBy getSortByKind() {
        return SortBy.valueOf(sortBy);
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getSortType() {
        return sortType;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    /**
     * Parses orderFlag the same way; only the exact strings ASC and DESC succeed.
     */
    public Order getOrder() {
        return Order.valueOf(orderFlag);
    }

    public static enum SortBy {
        DEBT_NAME,
        USERNAME,
        CREATED_DATE,
        DUE_DATE,
        MY_REMAINING_DEBT,
        FRIEND_REMAINING_DEBT
    }

    public static enum SortTarget {
        DEBT,
        CONTACT
    }

    public static enum DebtKind {
        DEBT,
        DEBTOR_DEBT
    }

    public static enum Order {
        ASC,
        DESC
    }
}
