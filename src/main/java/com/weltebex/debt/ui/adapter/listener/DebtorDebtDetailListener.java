package com.weltebex.debt.ui.adapter.listener;

/**
 * What DebtorDebtDetailFragment asks of the pager that holds it: show a page, and report whether
 * the debtor debt has payments.
 */
public interface DebtorDebtDetailListener {
    void onNavigate(int position);

    void onDataChanged(boolean hasPayment);
}
