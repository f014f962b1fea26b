/*
 * Two one-way calls with no return values, so the pager can act on them without answering the
 * fragment.
 */
package com.weltebex.debt.ui.pager;

/**
 * What DebtDetailFragment asks of the pager that holds it: show a page, and report whether the debt
 * has payments.
 */
public interface DebtDetailCallback {
    void showPage(int position);

    void onDebtChanged(boolean hasPayment);
}
