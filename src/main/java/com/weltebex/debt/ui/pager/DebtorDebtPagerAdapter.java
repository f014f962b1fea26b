package com.weltebex.debt.ui.pager;

import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.fragment.DebtorDebtInstallmentListFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtPaidListFragment;
import com.weltebex.debt.ui.fragment.UnprocessedDebtorDebtListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three debtor-debt pages in fixed order: unpaid, installment, paid. The order must match the
 * titles from c(int).
 */
public class DebtorDebtPagerAdapter extends q {

    private UnprocessedDebtorDebtListFragment unprocessedFragment;
    private DebtorDebtInstallmentListFragment installmentFragment;
    private DebtorDebtPaidListFragment paidFragment;
    private List<h> fragments = new ArrayList<>();

    /**
     * Unfiltered pages. The unpaid page uses the no-argument newInstance, while the other two use
     * newEmptyInstance.
     */
    public DebtorDebtPagerAdapter(m fm) {
        super(fm);
        this.unprocessedFragment = UnprocessedDebtorDebtListFragment.newInstance();
        installmentFragment = DebtorDebtInstallmentListFragment.newEmptyInstance();
        paidFragment = DebtorDebtPaidListFragment.newEmptyInstance();

        fragments.add(unprocessedFragment);
        fragments.add(installmentFragment);
        fragments.add(paidFragment);
    }

    /**
     * Same three pages, limited to one contact.
     */
    public DebtorDebtPagerAdapter(m fm, Long contactId) {
        super(fm);
        this.unprocessedFragment = UnprocessedDebtorDebtListFragment.newInstance(contactId);
        installmentFragment = DebtorDebtInstallmentListFragment.newInstance(contactId);
        paidFragment = DebtorDebtPaidListFragment.newInstance(contactId);

        fragments.add(unprocessedFragment);
        fragments.add(installmentFragment);
        fragments.add(paidFragment);
    }

    @Override
    public h a(int i) {
        return fragments.get(i);
    }

    /**
     * All three pages receive the same query: the unpaid page through setFilter, the others
     * through setSearchText.
     */
    public void setSearchQuery(String query) {
        unprocessedFragment.setFilter(query);
        installmentFragment.setSearchText(query);
        paidFragment.setSearchText(query);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // Positions past 2 get an empty title.
        if (position == 0)
            return AppApplication.getInstance().getString(R.string.debt_list_debtor_debt_label_tab_unpaid);
        else if (position == 1)
            return AppApplication.getInstance().getString(R.string.debt_list_debtor_debt_label_tab_installment);
        else if (position == 2)
            return AppApplication.getInstance().getString(R.string.debt_list_debtor_debt_label_tab_paid);
        return "";
    }
}
