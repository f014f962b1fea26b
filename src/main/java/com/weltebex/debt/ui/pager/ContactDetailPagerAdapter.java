package com.weltebex.debt.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weltebex.debt.ui.fragment.ContactDebtFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages for one contact in fixed order: the contact's debts first, then the debtor debts.
 */
public class ContactDetailPagerAdapter extends FragmentPagerAdapter {

    private ContactDebtFragment debtFragment;
    private DebtorDebtFragment debtorFragment;
    private List<Fragment> fragments = new ArrayList<>();

    public ContactDetailPagerAdapter(FragmentManager fm, Long contactId) {
        super(fm);
        this.debtFragment = ContactDebtFragment.newInstance(contactId);
        debtorFragment = DebtorDebtFragment.newInstance(contactId);

        fragments.add(debtFragment);
        fragments.add(debtorFragment);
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
        if (position == 0) debtFragment = (ContactDebtFragment) fragment;
        else debtorFragment = (DebtorDebtFragment) fragment;
        return fragment;
    }

    /**
     * Both pages get the same query so their filters stay in step.
     * Pages whose view is not created yet, as when a restored screen restores its search text,
     * have no listener and get nothing.
     */
    public void setSearchQuery(String query) {
        if (debtFragment.getListener() == null || debtorFragment.getListener() == null) return;
        debtFragment.getListener().onText(query);
        debtorFragment.getListener().onText(query);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
