/*
 * Lists debts in tabbed pages supplied by ContactDebtPagerAdapter, under a toolbar tied to a
 * bottom app bar. Every change in the search view is pushed to the pager adapter. A sort bottom
 * sheet has its own binding: a DebtSortHandler built with the DebtViewModel receives the sort
 * choices, and the view model's sort query is observed so the sheet shows the first stored Sort.
 * The menu's sort item opens that sheet.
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
import com.weltebex.debt.databinding.ActivityDebtListBinding;
import com.weltebex.debt.databinding.BottomSheetDebtSortBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.DebtFormNavigator;
import com.weltebex.debt.ui.handler.DebtSortHandler;
import com.weltebex.debt.ui.pager.ContactDebtPagerAdapter;
import com.weltebex.debt.viewmodel.DebtViewModel;

import java.util.List;

public class DebtListActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private ActivityDebtListBinding binding;

    private BottomSheetDebtSortBinding sortBinding;

    private DebtViewModel viewModel;

    private ContactDebtPagerAdapter pagerAdapter;

    private BottomSheetDialog sortDialog;

    /**
     * Binds only the first Sort of the observed list to the sheet. With two sorts, for example,
     * the second is ignored, and an empty list leaves the previous binding in place.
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_list);
        // Inflated without a parent because it becomes the sort dialog's content below, not part
        // of the activity layout.
        sortBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.bottom_sheet_debt_sort, null, false);

        viewModel = ViewModelProviders.of(this).get(DebtViewModel.class);

        setupBottomAppBarToolbar(binding.toolbar, binding.bottomAppBar);
        pagerAdapter = new ContactDebtPagerAdapter(getSupportFragmentManager());
        sortDialog = new BottomSheetDialog(this);

        sortDialog.setContentView(sortBinding.getRoot());
        binding.setHandler(new DebtFormNavigator(this));
        sortBinding.setSortListener(new DebtSortHandler(viewModel));

        binding.toolbar.setTitle(R.string.debt_list_debt_label_toolbar);
        binding.bottomAppBar.replaceMenu(R.menu.menu_debt_list);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.searchView.setOnQueryTextListener(this);

        // Attached once here, so later sort changes in the view model update the sheet without
        // further calls.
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
        // Only the sort item is handled here. Super is still called for every item, the sort one
        // included.
        if(item.getItemId() == R.id.menu_item_sort)
            showSortDialog();

        return super.onOptionsItemSelected(item);
    }

}
