/*
 * Shows the full list of debt info entries. A DebtInfoAdapter built with the view model fills the
 * recycler view, and each list emitted by the view model's debt info query replaces the adapter's
 * items.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityDebtInfoListBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.adapter.DebtInfoAdapter;
import com.weltebex.debt.viewmodel.DebtInfoViewModel;

public class DebtInfoListActivity extends BaseActivity {
    private ActivityDebtInfoListBinding binding;
    private DebtInfoViewModel viewModel;
    private DebtInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_info_list);
        setupToolbarWithEmptyTitle(binding.toolbar);

        viewModel = ViewModelProviders.of(this).get(DebtInfoViewModel.class);
        // The title goes on the collapsing toolbar because the plain toolbar was set up with an
        // empty title just above.
        binding.collapsingToolbar.setTitle(getString(R.string.debt_info_common_label_toolbar));

        adapter = new DebtInfoAdapter(viewModel);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Observing with this activity as owner ties the updates to its lifecycle; every emission
        // swaps the whole adapter contents.
        viewModel.getDebtInfoQuery().observe(this, adapter::replaceItems);

    }
}
