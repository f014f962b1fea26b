/*
 * Shows one debt: a tabbed pager of detail pages and a toolbar titled with the debt's name. The id
 * comes from the "debtId" extra, 0 when absent, and goes both to the pager and to the view model's
 * query, whose first result is bound to the layout. Pages ask for another tab through the
 * IntChangeListener handed to the pager, which scrolls the view pager.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.weltebex.debt.callback.IntChangeListener;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityDebtDetailBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.ui.pager.DebtDetailPagerAdapter;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

import java.util.List;

public class DebtDetailActivity extends BaseActivity {

    private ActivityDebtDetailBinding binding;
    private DebtDetailViewModel viewModel;
    private DebtDetailPagerAdapter pagerAdapter;
    private long debtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_detail);
        setupToolbarWithEmptyTitle(binding.toolbar);
        viewModel = ViewModelProviders.of(this).get(DebtDetailViewModel.class);

        debtId = getIntent().getLongExtra("debtId", 0L);
        pagerAdapter = new DebtDetailPagerAdapter(getSupportFragmentManager(), debtId, createTabListener());
        binding.viewPager.setAdapter(pagerAdapter);
        // The tabs take their labels from the adapter's getPageTitle and follow its page count as
        // it changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        viewModel.getDebtQuery(debtId).observe(this, this::showDebt);
    }

    private void showDebt(List<Debt> debts) {
        // An empty result leaves the title and binding unchanged and avoids reading index 0.
        if (debts.isEmpty()) return;

        Debt debt = debts.get(0);
        binding.toolbar.setTitle(debt.getName());
        binding.setDebt(debt);
    }

    private IntChangeListener createTabListener() {
        return this::selectTab;
    }

    private void selectTab(int position) {
        binding.viewPager.setCurrentItem(position, true);
    }
}
