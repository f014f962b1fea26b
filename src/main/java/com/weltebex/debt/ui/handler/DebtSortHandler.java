/*
 * Passes the chosen sort order and sort field directly to DebtViewModel, keeping no sort state
 * here; each call reaches only the view model given at construction.
 */
package com.weltebex.debt.ui.handler;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.viewmodel.DebtViewModel;

public class DebtSortHandler {

    private DebtViewModel viewModel;

    public DebtSortHandler(DebtViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setSortDirection(Sort.Order order) {
        viewModel.setSortOrder(order);
    }

    public void setSortField(Sort.SortBy field) {
        viewModel.setSortField(field);
    }
}
