/*
 * Search screen where a SearchPagerAdapter supplies tabbed result pages and every change in the
 * search box is handed to the adapter as the new query.
 */
package com.weltebex.debt.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.SearchView;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivitySearchBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.pager.SearchPagerAdapter;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private ActivitySearchBinding binding;

    private SearchPagerAdapter pagerAdapter;

    // Handler

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Called on each keystroke and when the box is cleared, so an empty string is also
        // forwarded. Returning false keeps the SearchView's own default handling.
        pagerAdapter.setSearchQuery(newText);
        return false;
    }

    // Activity handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.search.setOnQueryTextListener(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
}
