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

import com.weltebex.debt.databinding.DebtSummaryBindingBase;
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

    private DebtSummaryBindingBase binding;
    private DebtViewModel viewModel;
    private DebtAdapter adapter;

    private String query = "";
    private Long contactId = null;

    private void bindDebts(List<Debt> items) {
        // The expanded flag follows whether the result is empty.
        binding.setExpanded(items.isEmpty());
        adapter.replaceItems(items);
    }

    /**
     * The query is looked up from the current query field and the null contact before this
     * fragment is detached from it.
     */
    private void removeDebtObserver() {
        if (viewModel.buildDebtQuery(query, null, contactId).e()) {
            viewModel.buildDebtQuery(query, null, contactId).a(this);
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
        return binding.f();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No debt observer is attached here; w() attaches it.
        viewModel = ViewModelProviders.of(this).get(DebtViewModel.class);
        adapter = new DebtAdapter(viewModel);
        binding.debtList.setItemAnimator(new DefaultItemAnimator());
        binding.debtList.setLayoutManager(new LinearLayoutManager(l()));
        binding.debtList.setAdapter(adapter);
    }

    @Override
    public void c() {
        super.c();
        removeDebtObserver();
    }

    @Override
    public void w() {
        super.w();
        // The debt observer is attached here with the stored query and removed in c().
        viewModel.buildDebtQuery(query, null, contactId).a(this, this::bindDebts);
    }

    /**
     * Before the view model exists the query is only stored, and w() later observes with it.
     */
    public void setQuery(String query) {
        this.query = query;
        if (!isViewModelReady()) return;
        removeDebtObserver();
        viewModel.buildDebtQuery(query, null, contactId).a(this, this::bindDebts);
    }
}
