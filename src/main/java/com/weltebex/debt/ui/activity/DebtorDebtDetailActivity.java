/*
 * Shows one debtor debt, chosen by the "debtId" long extra, as a title over tabbed pages. The
 * pager adapter gets that id plus a listener it can call with a tab position to move the pager
 * there. The view model's query for the same id is observed to set the toolbar title and bind the
 * record.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.weltebex.debt.callback.IntChangeListener;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityDebtorDebtDetailBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.pager.DebtorDebtDetailPagerAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

import java.util.List;

public class DebtorDebtDetailActivity extends BaseActivity {
    private ActivityDebtorDebtDetailBinding binding;

    private DebtorDebtDetailViewModel viewModel;

    private DebtorDebtDetailPagerAdapter pagerAdapter;

    private long debtId;

    /**
     * Uses only the first element of the list; an empty list leaves the title and binding
     * untouched.
     */
    private void showDebt(List<DebtorDebt> list) {
        if (list.isEmpty()) return;
        DebtorDebt debtorDebt = list.get(0);
        binding.toolbar.setTitle(debtorDebt.getName());
        binding.setDebtorDebt(debtorDebt);
    }

    /**
     * Switches pages with the smooth-scroll animation enabled.
     */
    private void selectTab(int pos) {
        binding.viewPager.setCurrentItem(pos, true);
    }

    private IntChangeListener createTabListener() {
        return this::selectTab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_debtor_debt_detail);
        setupToolbarWithEmptyTitle(binding.toolbar);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtDetailViewModel.class);
        // Falls back to 0 when the extra is absent, and that value then goes to both the pager
        // adapter and the query.
        debtId = getIntent().getLongExtra("debtId", 0L);
        pagerAdapter = new DebtorDebtDetailPagerAdapter(
                getSupportFragmentManager(), debtId, createTabListener());

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        viewModel.getDebtQuery(debtId).observe(this, this::showDebt);
    }
}
