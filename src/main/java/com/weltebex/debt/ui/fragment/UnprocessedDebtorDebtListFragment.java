package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.x;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.aj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.databinding.FullListBindingBase;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.List;

/**
 * Shows debtor debts for one debtor, or for every debtor when debtorId is null, and rebuilds the
 * query whenever the sort list or the filter changes.
 */
public class UnprocessedDebtorDebtListFragment extends android.support.v4.app.h {

    private DebtorDebtViewModel viewModel;
    private DebtorDebtAdapter adapter;
    private Sort sort = null;
    private String filter = "";
    private Long debtorId = null;

    private FullListBindingBase binding;

    public UnprocessedDebtorDebtListFragment() {
    }

    /**
     * debtorId is kept in a field rather than in a Bundle; passing null gives the same result as
     * newInstanceForAllDebtors.
     */
    public static UnprocessedDebtorDebtListFragment newInstance(Long debtorId) {
        final UnprocessedDebtorDebtListFragment fragment = new UnprocessedDebtorDebtListFragment();
        fragment.debtorId = debtorId;
        return fragment;
    }

    public static UnprocessedDebtorDebtListFragment newInstanceForAllDebtors() {
        return new UnprocessedDebtorDebtListFragment();
    }

    // Inflates the layout through data binding.
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.f.a(inflater, R.layout.fragment_debtor_debt_list_un_processed, container, false);
        return binding.f();
    }

    // Sets up the view model, the list and the first debt query.
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewModel = x.a(this).a(DebtorDebtViewModel.class);

        // The adapter is created before the query line below, so showDebts never finds it null.
        adapter = new DebtorDebtAdapter(viewModel);
        binding.debtList.setItemAnimator(new aj());
        binding.debtList.setLayoutManager(new LinearLayoutManager(l()));
        binding.debtList.setAdapter(adapter);

        viewModel.queryActiveDebts(filter, sort, debtorId).a(this, this::showDebts);
    }

    // Removes the sort and debt observers.
    @Override
    public void c() {
        super.c();
        removeSortObservers();
        removeDebtObservers();
    }

    // Starts observing the sort settings.
    @Override
    public void w() {
        super.w();
        viewModel.getSortQuery().a(this, sortObject -> {
            onSortsLoaded(sortObject);
        });
    }

    private void onSortsLoaded(List<Sort> sorts) {
        // An empty sort list keeps the previous sort, which stays null until a non-empty list has
        // arrived; only the first entry is used.
        if (!sorts.isEmpty()) {
            sort = sorts.get(0);
        }

        // Before the view model exists, the new sort is only stored; the query in the view setup
        // picks it up.
        if (!isViewModelReady()) {
            return;
        }

        removeDebtObservers();
        viewModel.queryActiveDebts(filter, sort, debtorId).a(this, this::showDebts);
    }

    private void removeDebtObservers() {
        if (viewModel.queryActiveDebts(filter, sort, debtorId).e()) {
            viewModel.queryActiveDebts(filter, sort, debtorId).a(this);
        }
    }

    private void removeSortObservers() {
        if (viewModel.getSortQuery().f()) {
            viewModel.getSortQuery().a(this);
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
        // The filter is stored first for the same reason, so an early call still reaches the first
        // query.
        if (!isViewModelReady()) {
            return;
        }
        removeDebtObservers();
        viewModel.queryActiveDebts(filter, sort, debtorId).a(this, this::showDebts);
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    private void showDebts(List<DebtorDebt> debts) {
        binding.setEmptyState(debts.isEmpty());
        adapter.replaceItems(debts);
    }
}
