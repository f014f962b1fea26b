/*
 * Lists debtor debts in tabbed pages from DebtorDebtPagerAdapter, with a toolbar linked to a
 * bottom app bar. Each search box change becomes the pager adapter's query. A separate sort bottom
 * sheet sends choices to a DebtorDebtSortHandler built on the DebtorDebtViewModel, and the view
 * model's sort query is observed so the sheet reflects the first stored Sort. The sort menu item
 * shows that sheet.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityDebtorDebtListBinding;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtSortBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.DebtorDebtFormNavigator;
import com.weltebex.debt.ui.handler.DebtorDebtSortHandler;
import com.weltebex.debt.ui.pager.DebtorDebtPagerAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.List;

public class DebtorDebtListActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private ActivityDebtorDebtListBinding binding;

    private DebtorDebtViewModel viewModel;

    private DebtorDebtPagerAdapter pagerAdapter;

    private BottomSheetDebtorDebtSortBinding sortBinding;

    private BottomSheetDialog sortDialog;

    /**
     * Only the first Sort is bound. Given three, for example, the other two are ignored, and an
     * empty list keeps whatever was bound before.
     */
    private void applySort(List<Sort> list){
        if(list.isEmpty()) return;
        Sort sort = list.get(0);
        sortBinding.setSort(sort);
    }

    private void showSortDialog(){
        sortDialog.show();
    }

    // Search View

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        pagerAdapter.setSearchQuery(newText);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_debtor_debt_list);
        // Has no parent because it is shown as the sort dialog's content, not inside the activity
        // layout.
        sortBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.bottom_sheet_debtor_debt_sort, null, false);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtViewModel.class);

        setupBottomAppBarToolbar(binding.toolbar, binding.bottomAppBar);

        pagerAdapter = new DebtorDebtPagerAdapter(getSupportFragmentManager());
        sortDialog = new BottomSheetDialog(this);

        sortDialog.setContentView(sortBinding.getRoot());
        binding.setPresenter(new DebtorDebtFormNavigator(this));
        sortBinding.setSortListener(new DebtorDebtSortHandler(viewModel));

        binding.toolbar.setTitle(R.string.debt_list_debtor_debt_label_toolbar);
        binding.bottomAppBar.replaceMenu(R.menu.menu_debt_list);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.searchView.setOnQueryTextListener(this);

        // Registered once in onCreate, so each later change to the stored sort refreshes the
        // sheet.
        viewModel.getSortQuery().observe(this, this::applySort);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_debt_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sort item gets handling here, and super is still called afterwards for every
        // item.
        if(item.getItemId() == R.id.menu_item_sort)
            showSortDialog();

        return super.onOptionsItemSelected(item);
    }

}
