/*
 * Forwards both sort choices, the order and the field, straight to ContactViewModel and keeps no
 * sort state of its own.
 */
package com.weltebex.debt.ui.handler;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.viewmodel.ContactViewModel;

public class ContactSortHandler {

    private ContactViewModel viewModel;

    public ContactSortHandler(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setSortDirection(Sort.Order order) {
        viewModel.setSortOrder(order);
    }

    public void setSortField(Sort.SortBy field) {
        viewModel.setSortField(field);
    }
}
