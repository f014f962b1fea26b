/*
 * Lists unsettled debts, filtered by search text, a sort and an optional owner id. onViewCreated
 * builds the first query from the stored fields, with the sort still null on a fresh instance.
 * onResume observes the sort query. Each sort result and each setSearchText call detaches the last
 * debt query and builds a new one from the current fields. onPause removes both the sort observer
 * and the debt observer.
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

import com.weltebex.debt.databinding.FragmentDebtListUnProcessedBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.adapter.DebtAdapter;
import com.weltebex.debt.viewmodel.DebtViewModel;

import java.util.List;

public class UnprocessedDebtListFragment extends android.support.v4.app.Fragment {

    private FragmentDebtListUnProcessedBinding binding;
    private DebtViewModel viewModel;
    private DebtAdapter adapter;

    /**
     * Null until the first non-empty sort result. An empty result keeps the previous sort.
     */
    private Sort sort = null;
    /**
     * Starts empty. setSearchText may set it before the view model exists.
     */
    private String searchText = "";
    /**
     * Stays null for newEmptyInstance, which sets no arguments.
     */
    private Long ownerId = null;

    public static UnprocessedDebtListFragment newInstance(Long ownerId) {
        UnprocessedDebtListFragment fragment = new UnprocessedDebtListFragment();
        fragment.ownerId = ownerId;
        Bundle args = new Bundle();
        // Stored as a Serializable so a null owner id can be kept and read back.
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

        // Guards the query below, which needs the view model that onViewCreated assigns.
        if (!isViewModelReady()) {
            return;
        }

        // removeDebtsObserver detaches the query built last, before the new one is built. By
        // this point the new sort is already stored.
        removeDebtsObserver();
        // Rebuilt on every emission of the sort query, even when the first sort is unchanged.
        viewModel.buildUnsettledDebtQuery(searchText, sort, ownerId)
                .observe(this, this::showDebts);

    }

    private void removeDebtsObserver() {
        // getDebtQuery can return null, and that case is skipped.
        if (viewModel.getDebtQuery() != null) {
            viewModel.getDebtQuery().removeObservers(this);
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
    public static UnprocessedDebtListFragment newEmptyInstance() {
        return new UnprocessedDebtListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debt_list_un_processed, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DebtViewModel.class);
        adapter = new DebtAdapter(viewModel);

        binding.debtList.setItemAnimator(new DefaultItemAnimator());
        binding.debtList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.debtList.setAdapter(adapter);

        // Built with the current searchText and sort. The sort observer added in onResume rebuilds
        // it once a sort arrives.
        viewModel.buildUnsettledDebtQuery(searchText, sort, ownerId)
                .observe(this, this::showDebts);
    }

    /**
     * An empty list sets emptyState to true, and the adapter contents are replaced as a whole.
     */
    private void showDebts(List<Debt> debts) {
        binding.setEmptyState(debts.isEmpty());
        adapter.replaceItems(debts);
    }

    public void setSearchText(String text) {
        // Stored before the readiness check, so a query built later still uses the new text.
        this.searchText = text;

        if (!isViewModelReady()) {
            return;
        }

        // Detaching before rebuilding keeps this fragment on one debt query at a time.
        removeDebtsObserver();
        viewModel.buildUnsettledDebtQuery(searchText, sort, ownerId)
                .observe(this, this::showDebts);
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

        // Added again on every resume because onPause removed it. The first sort result then
        // rebuilds the debt query.
        viewModel.getSortQuery().observe(this, this::onSortsLoaded);
    }
}
