/*
 * Lists paid debtor debts, filtered by search text, a sort and an optional owner id. onViewCreated
 * builds the first query from the stored fields, with the sort still null on a fresh instance.
 * onResume observes the sort query. Each sort result and each setSearchText call detaches the last
 * paid-debt query and builds a new one from the current fields. onPause removes both the sort
 * observer and the debt observer.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.databinding.FragmentDebtorDebtListPaidBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.List;

public class DebtorDebtPaidListFragment extends android.support.v4.app.Fragment {

    private FragmentDebtorDebtListPaidBinding binding;
    private DebtorDebtViewModel viewModel;
    private DebtorDebtAdapter adapter;

    /**
     * Null until the first non-empty sort result. An empty result leaves the previous sort in
     * place.
     */
    private Sort sort = null;
    /**
     * Starts empty. setSearchText can change it before the view model exists.
     */
    private String searchText = "";
    /**
     * Stays null for newEmptyInstance, which sets no arguments.
     */
    private Long ownerId = null;

    public static DebtorDebtPaidListFragment newInstance(Long ownerId) {
        DebtorDebtPaidListFragment fragment = new DebtorDebtPaidListFragment();
        fragment.ownerId = ownerId;
        Bundle args = new Bundle();
        // Stored as a Serializable so a null owner id round-trips through the arguments.
        args.putSerializable("ownerId", ownerId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A fragment recreated by the system keeps only its arguments, so the id is read back here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) ownerId = (Long) getArguments().getSerializable("ownerId");
    }

    private void onSortsLoaded(List<Sort> sorts) {
        if (!sorts.isEmpty()) {
            this.sort = sorts.get(0);
        }

        if (!isViewModelReady()) {
            return;
        }

        removeDebtsObserver();
        // Runs on every emission of the sort query, so the paid-debt query is rebuilt even when
        // the first sort is unchanged.
        viewModel.queryPaidDebts(searchText, sort, ownerId).observe(this, this::showDebts);
    }

    /**
     * Removes the observer from the query the view model returned last, the one built before the
     * callers updated searchText, sort or ownerId.
     */
    private void removeDebtsObserver() {
        // The getter can return null, and that case is skipped.
        if (viewModel.getPaidDebtQuery() != null) {
            viewModel.getPaidDebtQuery().removeObservers(this);
        }
    }

    private void removeSortsObserver() {
        if (viewModel.getSortQuery().hasActiveObservers()) {
            viewModel.getSortQuery().removeObservers(this);
        }
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    /**
     * No arguments are set, so onCreate skips its read and ownerId stays null.
     */
    public static DebtorDebtPaidListFragment newEmptyInstance() {
        return new DebtorDebtPaidListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debtor_debt_list_paid,
                container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtViewModel.class);
        adapter = new DebtorDebtAdapter(viewModel);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Built with the current searchText and sort. The sort observer added in onResume rebuilds
        // it once a sort arrives.
        viewModel.queryPaidDebts(searchText, sort, ownerId).observe(this, this::showDebts);
    }

    private void showDebts(List<DebtorDebt> debts) {
        // An empty list sets emptyState to true, and the adapter contents are replaced as a whole.
        binding.setEmptyState(debts.isEmpty());
        adapter.replaceItems(debts);
    }

    public void setSearchText(String text) {
        // Stored first so that a query built later, in onViewCreated or onSortsLoaded, uses the
        // new text.
        this.searchText = text;
        if (!isViewModelReady()) {
            return;
        }

        // Detaching before rebuilding keeps a single paid-debt query observed.
        removeDebtsObserver();
        viewModel.queryPaidDebts(searchText, sort, ownerId).observe(this, this::showDebts);
    }

    @Override
    public void onPause() {
        super.onPause();

        // release any ongoing queries
        removeSortsObserver();
        removeDebtsObserver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Added again on each resume because onPause removed it.
        viewModel.getSortQuery().observe(this, this::onSortsLoaded);
    }
}
