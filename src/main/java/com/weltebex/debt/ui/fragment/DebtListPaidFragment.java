/*
 * Lists paid debts, filtered by a search text, a sort and an optional contact id, through a
 * LiveData the view model builds from those values. A change of sort or search text detaches this
 * fragment from the last built query and observes a new one. The sort source is observed only
 * while the fragment is resumed, and onPause also detaches the debt query. Text passed to setQuery
 * before onViewCreated is stored and then used for the first query.
 */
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

import com.weltebex.debt.databinding.FragmentDebtListPaidBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.adapter.DebtAdapter;
import com.weltebex.debt.viewmodel.DebtViewModel;

import java.util.List;

public class DebtListPaidFragment extends Fragment {

    private FragmentDebtListPaidBinding binding;
    private DebtViewModel viewModel;
    private DebtAdapter adapter;

    /**
     * Null until a non-empty sort emission; queries are built with null before that.
     */
    private Sort sort = null;
    private String query = "";
    /**
     * Null for instances made with createInstance, since those have no arguments to read.
     */
    private Long contactId = null;

    public static DebtListPaidFragment newInstance(Long contactId) {
        DebtListPaidFragment fragment = new DebtListPaidFragment();
        fragment.contactId = contactId;
        Bundle args = new Bundle();
        args.putSerializable("contactId", contactId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fragment recreated by the system keeps only its arguments, so the id is read back here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) contactId = (Long) getArguments().getSerializable("contactId");
    }

    private void onSortChanged(List<Sort> sorts) {
        // An empty list does not reset the sort, so the last known sort stays in use.
        if (!sorts.isEmpty()) {
            sort = sorts.get(0);
        }
        // Before the view model exists the sort is only remembered.
        if (!isViewModelReady()) return;
        // Detaching first keeps exactly one observer on the paid-debt list.
        removeDebtObserver();
        viewModel.buildPaidDebtQuery(query, sort, contactId).observe(this, this::bindDebts);
    }

    /**
     * The query last built by the view model is looked up, not a new one, before this
     * fragment is detached from it.
     */
    private void removeDebtObserver() {
        if (viewModel.getPaidDebtQuery() != null) {
            viewModel.getPaidDebtQuery().removeObservers(this);
        }
    }

    private void removeSortObserver() {
        // removeObservers(this) detaches every sort observer owned by this fragment.
        if (viewModel.getSortQuery().hasActiveObservers()) {
            viewModel.getSortQuery().removeObservers(this);
        }
    }

    private boolean isViewModelReady() {
        return viewModel != null;
    }

    public static DebtListPaidFragment createInstance() {
        // No arguments are set, so contactId stays null and paid debts of every contact are
        // listed.
        return new DebtListPaidFragment();
    }

    private void bindDebts(List<Debt> items) {
        // For example, a query with no match sets the empty state to true and leaves the adapter
        // with no items.
        binding.setEmptyState(items.isEmpty());
        adapter.replaceItems(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debt_list_paid, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(DebtViewModel.class);
        adapter = new DebtAdapter(viewModel);
        binding.list.setItemAnimator(new DefaultItemAnimator());
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        // Uses the query, sort and contactId held at this point, including text stored by an
        // earlier setQuery.
        viewModel.buildPaidDebtQuery(query, sort, contactId).observe(this, this::bindDebts);
    }

    @Override
    public void onPause() {
        super.onPause();
        removeSortObserver();
        // After this, the paid list comes back only through onSortChanged or setQuery.
        removeDebtObserver();
    }

    /**
     * The sort observer is attached here and removed in onPause() by removeSortObserver.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new observer gets the current sort value, if one is set, so onSortChanged runs on
        // resume and rebuilds the list query.
        viewModel.getSortQuery().observe(this, this::onSortChanged);
    }

    public void setQuery(String query) {
        // Stored first, so the text survives even when the view model does not exist yet.
        this.query = query;
        if (!isViewModelReady()) return;
        removeDebtObserver();
        viewModel.buildPaidDebtQuery(query, sort, contactId).observe(this, this::bindDebts);
    }

}
