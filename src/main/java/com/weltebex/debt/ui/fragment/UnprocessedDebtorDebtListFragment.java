/*
 * Shows the active debts of one debtor, or of all debtors when no debtor id is set, in a
 * RecyclerView list fed by LiveData from DebtorDebtViewModel. onViewCreated observes a debt query
 * built from the current filter, sort and debtor id. Each later change of sort, which comes from
 * the view model's sort query, or of filter detaches this fragment from the view model's current
 * active query and observes a newly built one. onPause detaches both sort and debt observers, and
 * onResume re-attaches only the sort observer, whose callback then rebuilds the debt query.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.databinding.FragmentDebtorDebtListUnProcessedBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.List;

public class UnprocessedDebtorDebtListFragment extends android.support.v4.app.Fragment {

    private DebtorDebtViewModel viewModel;
    private DebtorDebtAdapter adapter;
    /**
     * Stays null until the sort query delivers a non-empty list, so the first query in
     * onViewCreated runs without a sort.
     */
    private Sort sort = null;
    /**
     * Empty until setFilter is called; a filter set before the view exists is kept here and used
     * by the first query.
     */
    private String filter = "";
    /**
     * Null when built by newInstanceForAllDebtors, which sets no arguments, and that selects all
     * debtors.
     */
    private Long debtorId = null;

    /**
     * Assigned in onCreateView; onViewCreated and showDebts rely on it already being set.
     */
    private FragmentDebtorDebtListUnProcessedBinding binding;

    public UnprocessedDebtorDebtListFragment() {
    }

    /**
     * debtorId is kept in the arguments too, so a recreated fragment keeps it; passing null gives
     * the same result as newInstanceForAllDebtors.
     */
    public static UnprocessedDebtorDebtListFragment newInstance(Long debtorId) {
        final UnprocessedDebtorDebtListFragment fragment = new UnprocessedDebtorDebtListFragment();
        fragment.debtorId = debtorId;
        Bundle args = new Bundle();
        args.putSerializable("debtorId", debtorId);
        fragment.setArguments(args);
        return fragment;
    }

    public static UnprocessedDebtorDebtListFragment newInstanceForAllDebtors() {
        return new UnprocessedDebtorDebtListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key gives null here, which selects all debtors.
            debtorId = (Long) getArguments().getSerializable("debtorId");
        }
    }

    // Inflates the layout through data binding.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_debtor_debt_list_un_processed, container, false);
        return binding.getRoot();
    }

    // Sets up the view model, the list and the first debt query.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(DebtorDebtViewModel.class);

        adapter = new DebtorDebtAdapter(viewModel);
        binding.debtList.setItemAnimator(new DefaultItemAnimator());
        binding.debtList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.debtList.setAdapter(adapter);

        // The sort is still null at this point; onSortsLoaded rebuilds the query once the sort
        // query emits.
        viewModel.queryActiveDebts(filter, sort, debtorId).observe(this, this::showDebts);
    }

    // Removes the sort and debt observers.
    @Override
    public void onPause() {
        super.onPause();
        removeSortObservers();
        removeDebtObservers();
    }

    // Starts observing the sort settings.
    @Override
    public void onResume() {
        super.onResume();
        // Re-attached on each resume because onPause removed it; after a pause, debts are observed
        // again only through onSortsLoaded.
        viewModel.getSortQuery().observe(this, sorts -> {
            onSortsLoaded(sorts);
        });
    }

    private void onSortsLoaded(List<Sort> sorts) {
        // An empty sort list keeps the previous choice, which may still be null; otherwise element
        // 0 is used.
        if (!sorts.isEmpty()) {
            sort = sorts.get(0);
        }

        if (!isViewModelReady()) {
            return;
        }

        // The old query is detached first so results built for the previous sort stop reaching
        // showDebts.
        removeDebtObservers();
        viewModel.queryActiveDebts(filter, sort, debtorId).observe(this, this::showDebts);
    }

    private void removeDebtObservers() {
        // Null before any debt query has been built.
        if (viewModel.getActiveDebtQuery() != null) {
            viewModel.getActiveDebtQuery().removeObservers(this);
        }
    }

    private void removeSortObservers() {
        if (viewModel.getSortQuery().hasActiveObservers()) {
            viewModel.getSortQuery().removeObservers(this);
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
        // Before onViewCreated the view model is null, so the filter is only stored here for the
        // first query.
        if (!isViewModelReady()) {
            return;
        }
        removeDebtObservers();
        viewModel.queryActiveDebts(filter, sort, debtorId).observe(this, this::showDebts);
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    private void showDebts(List<DebtorDebt> debts) {
        // An empty list switches the layout's empty state on, and the adapter still receives that
        // empty list.
        binding.setEmptyState(debts.isEmpty());
        adapter.replaceItems(debts);
    }
}
