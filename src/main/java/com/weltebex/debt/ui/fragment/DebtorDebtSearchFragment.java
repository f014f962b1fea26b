/*
 * Shows debtor debts that match the search text, with no sort and no owner filter. onViewCreated
 * sets up the view model and the adapter, and onResume then builds the query. setSearchText
 * rebuilds the query whenever the view model exists. onPause removes the observer from the query
 * built for the current text.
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

import com.weltebex.debt.databinding.FragmentDebtorDebtListSearchBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.List;

public class DebtorDebtSearchFragment extends android.support.v4.app.Fragment {

    private FragmentDebtorDebtListSearchBinding binding;
    private DebtorDebtViewModel viewModel;
    private DebtorDebtAdapter adapter;

    /**
     * Every queryDebts call in this class reads it.
     */
    private String searchText = "";
    /**
     * Never assigned in this class, so every query passes null.
     */
    private Long ownerId = null;

    public DebtorDebtSearchFragment() {
    }


    /**
     * Creates the fragment with no arguments. Nothing in this class reads arguments.
     */
    public static DebtorDebtSearchFragment newEmptyInstance() {
        return new DebtorDebtSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debtor_debt_list_search, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtViewModel.class);
        adapter = new DebtorDebtAdapter(viewModel);

        binding.debtList.setItemAnimator(new DefaultItemAnimator());
        binding.debtList.setLayoutManager(new LinearLayoutManager(getContext()));
        // No query is observed here. The first one is built in onResume.
        binding.debtList.setAdapter(adapter);
    }

    private void showDebts(List<DebtorDebt> debts) {
        // An empty list sets emptyState to true, and the adapter contents are replaced as a whole.
        binding.setEmptyState(debts.isEmpty());
        adapter.replaceItems(debts);
    }

    /**
     * Before the view model is assigned, only the text is stored. The first query is then built in
     * onResume().
     */
    public void setSearchText(String text) {
        this.searchText = text;

        if (!isViewModelReady()) {
            return;
        }

        removeSearchObserver();
        viewModel.queryDebts(searchText, null, ownerId).observe(this, this::showDebts);
    }

    /**
     * Uses the same arguments as the query built in setSearchText and onResume(), with the current
     * searchText.
     */
    private void removeSearchObserver() {
        // Removes this fragment's observers only when the returned LiveData reports observers of
        // any owner, active or not.
        if (viewModel.queryDebts(searchText, null, ownerId).hasObservers()) {
            viewModel.queryDebts(searchText, null, ownerId).removeObservers(this);
        }
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // release any ongoing queries
        removeSearchObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onViewCreated, which runs before onResume, so it is set here.
        viewModel.queryDebts(searchText, null, ownerId).observe(this, this::showDebts);
    }
}
