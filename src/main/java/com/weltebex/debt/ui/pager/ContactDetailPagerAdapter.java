package com.weltebex.debt.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltebex.debt.ui.fragment.ContactDebtFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages for one contact in fixed order: the contact's debts first, then the debtor debts.
 */
public class ContactDetailPagerAdapter extends FragmentPagerAdapter {

    private ContactDebtFragment detailFragment;
    private DebtorDebtFragment debtorFragment;
    private List<Fragment> fragments = new ArrayList<>();

    public ContactDetailPagerAdapter(FragmentManager fm, Long contactId) {
        super(fm);
        this.detailFragment = ContactDebtFragment.newInstance(contactId);
        debtorFragment = DebtorDebtFragment.newInstance(contactId);

        fragments.add(detailFragment);
        fragments.add(debtorFragment);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * Both pages get the same query so their filters stay in step.
     */
    public void setSearchQuery(String query) {
        detailFragment.getListener().onText(query);
        debtorFragment.getListener().onText(query);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
