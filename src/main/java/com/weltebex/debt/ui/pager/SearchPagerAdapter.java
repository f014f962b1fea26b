package com.weltebex.debt.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.fragment.DebtSearchFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two search-result pages in fixed order: the user's own debts first, then debtor debts. The order
 * must match the titles from getPageTitle(int).
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private DebtSearchFragment debtFragment;
    private DebtorDebtSearchFragment debtorDebtFragment;
    private List<Fragment> fragments = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
        this.debtFragment = DebtSearchFragment.createInstance();
        debtorDebtFragment = DebtorDebtSearchFragment.newEmptyInstance();

        fragments.add(debtFragment);
        fragments.add(debtorDebtFragment);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * A recreated screen shows the pages the system restored rather than the ones built above, so
     * those pages take their place and get the search text.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) debtFragment = (DebtSearchFragment) fragment;
        else debtorDebtFragment = (DebtorDebtSearchFragment) fragment;
        return fragment;
    }

    /**
     * One query feeds both pages, so either tab shows results for the same text.
     */
    public void setSearchQuery(String query) {
        debtFragment.setQuery(query);
        debtorDebtFragment.setSearchText(query);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles; every other position gets "".
        if (position == 0)
            return AppApplication.getInstance().getString(R.string.debt_search_label_tab_self_debt);
        else if (position == 1)
            return AppApplication.getInstance().getString(R.string.debt_search_label_tab_debtor_debt);
        return "";
    }
}
