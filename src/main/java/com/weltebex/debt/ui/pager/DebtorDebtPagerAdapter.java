/*
 * Debtor-debt list pager with three pages, created either across all debtors or for one contact
 * id. setSearchQuery passes the same text to all three pages. instantiateItem swaps the stored
 * page fields for the instances the pager actually shows, so after recreation the text still
 * reaches visible pages. getItem and getCount read the fragments list, whose order the casts in
 * instantiateItem depend on.
 */
package com.weltebex.debt.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.fragment.DebtorDebtInstallmentListFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtPaidListFragment;
import com.weltebex.debt.ui.fragment.UnprocessedDebtorDebtListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three debtor-debt pages in fixed order: unpaid, installment, paid. The order must match the
 * titles from getPageTitle(int).
 */
public class DebtorDebtPagerAdapter extends FragmentPagerAdapter {

    private UnprocessedDebtorDebtListFragment unprocessedFragment;
    private DebtorDebtInstallmentListFragment installmentFragment;
    private DebtorDebtPaidListFragment paidFragment;
    /**
     * Position in this list is the page index; both constructors add unpaid, installment and paid
     * in that order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Unfiltered pages. The unpaid page uses newInstanceForAllDebtors, while the other two use
     * newEmptyInstance.
     */
    public DebtorDebtPagerAdapter(FragmentManager fm) {
        super(fm);
        this.unprocessedFragment = UnprocessedDebtorDebtListFragment.newInstanceForAllDebtors();
        installmentFragment = DebtorDebtInstallmentListFragment.newEmptyInstance();
        paidFragment = DebtorDebtPaidListFragment.newEmptyInstance();

        fragments.add(unprocessedFragment);
        fragments.add(installmentFragment);
        fragments.add(paidFragment);
    }

    public DebtorDebtPagerAdapter(FragmentManager fm, Long contactId) {
        super(fm);
        // Filtered variant: each of the three pages is created for the given contact id.
        this.unprocessedFragment = UnprocessedDebtorDebtListFragment.newInstance(contactId);
        installmentFragment = DebtorDebtInstallmentListFragment.newInstance(contactId);
        paidFragment = DebtorDebtPaidListFragment.newInstance(contactId);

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
        // The casts assume the constructor order; any position other than 0 or 1 is treated as the
        // paid page.
        if (position == 0) unprocessedFragment = (UnprocessedDebtorDebtListFragment) fragment;
        else if (position == 1) installmentFragment = (DebtorDebtInstallmentListFragment) fragment;
        else paidFragment = (DebtorDebtPaidListFragment) fragment;
        return fragment;
    }

    public void setSearchQuery(String query) {
        // The unpaid page takes the text through setFilter and the other two through
        // setSearchText; both constructors set all three fields, so none is null here.
        unprocessedFragment.setFilter(query);
        installmentFragment.setSearchText(query);
        paidFragment.setSearchText(query);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 1 yields the installment label, and position 3 or higher falls
        // through to an empty title.
        if (position == 0)
            return AppApplication.getInstance().getString(R.string.debt_list_debtor_debt_label_tab_unpaid);
        else if (position == 1)
            return AppApplication.getInstance().getString(R.string.debt_list_debtor_debt_label_tab_installment);
        else if (position == 2)
            return AppApplication.getInstance().getString(R.string.debt_list_debtor_debt_label_tab_paid);
        return "";
    }
}
