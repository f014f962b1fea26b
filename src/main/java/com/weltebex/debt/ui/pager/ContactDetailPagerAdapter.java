package com.weltebex.debt.ui.pager;

import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;

import com.weltebex.debt.ui.fragment.ContactDebtFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages for one contact in fixed order: the contact's debts first, then the debtor debts.
 */
public class ContactDetailPagerAdapter extends q {

    private ContactDebtFragment detailFragment;
    private DebtorDebtFragment debtorFragment;
    private List<h> fragments = new ArrayList<>();

    public ContactDetailPagerAdapter(m fm, Long contactId) {
        super(fm);
        this.detailFragment = ContactDebtFragment.newInstance(contactId);
        debtorFragment = DebtorDebtFragment.newInstance(contactId);

        fragments.add(detailFragment);
        fragments.add(debtorFragment);
    }

    @Override
    public h a(int i) {
        return fragments.get(i);
    }

    /**
     * Both pages get the same query so their filters stay in step.
     */
    public void setSearchQuery(String query) {
        detailFragment.getListener().onQueryChanged(query);
        debtorFragment.getListener().onQueryChanged(query);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
