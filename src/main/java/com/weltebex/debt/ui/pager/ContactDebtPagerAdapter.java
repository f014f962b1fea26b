/*
 * Debt-list pager with three pages, built either unfiltered or for one contact id, depending on
 * the constructor. Search text reaches all three pages through setSearchQuery. instantiateItem
 * swaps the stored page fields for the instances the pager really shows, so after recreation the
 * text still lands on visible pages.
 */
package com.weltebex.debt.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.fragment.DebtListInstallmentFragment;
import com.weltebex.debt.ui.fragment.DebtListPaidFragment;
import com.weltebex.debt.ui.fragment.UnprocessedDebtListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three debt-list pages in fixed order: unpaid, installment, paid. The order must match the titles
 * from getPageTitle(int).
 */
public class ContactDebtPagerAdapter extends FragmentPagerAdapter {

    private UnprocessedDebtListFragment unprocessedFragment;
    private DebtListInstallmentFragment installmentFragment;
    private DebtListPaidFragment paidFragment;
    /**
     * Index in this list is the page position used by getItem and getCount and assumed by the
     * casts in instantiateItem.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Unfiltered variant: the unpaid page comes from newEmptyInstance and the other two from
     * createInstance.
     */
    public ContactDebtPagerAdapter(FragmentManager fm) {
        super(fm);
        this.unprocessedFragment = UnprocessedDebtListFragment.newEmptyInstance();
        installmentFragment = DebtListInstallmentFragment.createInstance();
        paidFragment = DebtListPaidFragment.createInstance();

        fragments.add(unprocessedFragment);
        fragments.add(installmentFragment);
        fragments.add(paidFragment);
    }

    /**
     * Filtered variant: each of the three pages is created for the given contact id.
     */
    public ContactDebtPagerAdapter(FragmentManager fm, Long contactId) {
        super(fm);
        this.unprocessedFragment = UnprocessedDebtListFragment.newInstance(contactId);
        installmentFragment = DebtListInstallmentFragment.newInstance(contactId);
        paidFragment = DebtListPaidFragment.newInstance(contactId);

        fragments.add(unprocessedFragment);
        fragments.add(installmentFragment);
        fragments.add(paidFragment);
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
        // The casts rely on the list order; any position other than 0 or 1 is treated as the paid
        // page.
        if (position == 0) unprocessedFragment = (UnprocessedDebtListFragment) fragment;
        else if (position == 1) installmentFragment = (DebtListInstallmentFragment) fragment;
        else paidFragment = (DebtListPaidFragment) fragment;
        return fragment;
    }

    public void setSearchQuery(String query) {
        // The unpaid page takes the text through setSearchText and the other two through setQuery;
        // either constructor sets all three fields, so none is null here.
        unprocessedFragment.setSearchText(query);
        installmentFragment.setQuery(query);
        paidFragment.setQuery(query);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return AppApplication.getInstance().getString(R.string.debt_list_debt_label_tab_unpaid);
        else if (position == 1)
            return AppApplication.getInstance().getString(R.string.debt_list_debt_label_tab_installment);
        else if (position == 2)
            return AppApplication.getInstance().getString(R.string.debt_list_debt_label_tab_paid);
        // Positions outside 0 to 2 get an empty title.
        return "";
    }
}
