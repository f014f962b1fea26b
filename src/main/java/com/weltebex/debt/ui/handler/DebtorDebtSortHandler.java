/*
 * Hands the chosen sort direction and sort field straight to DebtorDebtViewModel; no sort state is
 * held here, and each call reaches only the view model given at construction.
 */
package com.weltebex.debt.ui.handler;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

public class DebtorDebtSortHandler {

    private DebtorDebtViewModel viewModel;

    public DebtorDebtSortHandler(DebtorDebtViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setSortDirection(Sort.Order order) {
        viewModel.setSortOrder(order);
    }

    public void setSortField(Sort.SortBy field) {
        viewModel.setSortField(field);
    }
}
