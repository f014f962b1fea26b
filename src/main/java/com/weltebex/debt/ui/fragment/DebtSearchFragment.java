package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.databinding.FragmentDebtListSearchBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.ui.adapter.DebtAdapter;
import com.weltebex.debt.viewmodel.DebtViewModel;

import java.util.List;

/**
 * Searches all debts by text. Sort is always passed as null, and contactId is never assigned here,
 * so it stays null.
 */
public class DebtSearchFragment extends Fragment {

    private FragmentDebtListSearchBinding binding;
    private DebtViewModel viewModel;
    private DebtAdapter adapter;

    private String query = "";
    private Long contactId = null;

    private void bindDebts(List<Debt> items) {
        // The emptyState flag follows whether the result is empty.
        binding.setEmptyState(items.isEmpty());
        adapter.replaceItems(items);
    }

    /**
     * The query last built by the view model is looked up, not a new one, before this
     * fragment is detached from it.
     */
    private void removeDebtObserver() {
        if (viewModel.getDebtQuery() != null) {
            viewModel.getDebtQuery().removeObservers(this);
        }
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    public static DebtSearchFragment createInstance() {
        return new DebtSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_debt_list_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No debt observer is attached here; onResume() attaches it.
        viewModel = ViewModelProviders.of(this).get(DebtViewModel.class);
        adapter = new DebtAdapter(viewModel);
        binding.debtList.setItemAnimator(new DefaultItemAnimator());
        binding.debtList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.debtList.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        removeDebtObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The debt observer is attached here with the stored query and removed in onPause().
        viewModel.buildDebtQuery(query, null, contactId).observe(this, this::bindDebts);
    }

    /**
     * Before the view model exists the query is only stored, and onResume() later observes with it.
     */
    public void setQuery(String query) {
        this.query = query;
        if (!isViewModelReady()) return;
        removeDebtObserver();
        viewModel.buildDebtQuery(query, null, contactId).observe(this, this::bindDebts);
    }
}
