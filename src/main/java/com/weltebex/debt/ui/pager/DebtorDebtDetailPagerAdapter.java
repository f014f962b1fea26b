/*
 * Backs the debtor-debt detail ViewPager with a list of fragments, and the list's size is the page
 * count. The first fragment gets this adapter as its DebtorDebtDetailListener, so any call it
 * makes through that listener lands here. A navigation call goes out to the IntChangeListener, and
 * a data-change call adds or removes the installment page through setHasPaymentTab. Page titles
 * are chosen by position, not by fragment.
 */
package com.weltebex.debt.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.callback.IntChangeListener;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.adapter.listener.DebtorDebtDetailListener;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailInfoFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailInstallmentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages for one debtor debt. Summary and detail are always present; the installment history page
 * is present only while setHasPaymentTab(true) is in effect.
 */
public class DebtorDebtDetailPagerAdapter extends FragmentPagerAdapter
        implements DebtorDebtDetailListener {

    /**
     * Built once and kept outside the list while the page is hidden, so contains and remove always
     * compare against this one instance.
     */
    private DebtorDebtDetailInstallmentFragment installmentFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Only receiver of positions from notifyTabChanged; the adapter stores it and never replaces
     * it.
     */
    private IntChangeListener listener;

    public DebtorDebtDetailPagerAdapter(FragmentManager fm, long debtId, IntChangeListener listener) {
        super(fm);
        this.listener = listener;
        // Passes this object so the summary fragment can call notifyTabChanged.
        fragments.add(DebtorDebtDetailFragment.newInstance(debtId, this));
        fragments.add(DebtorDebtDetailInfoFragment.newInstance(debtId));
        // Created here but not added, so the page count starts at 2.
        installmentFragment = DebtorDebtDetailInstallmentFragment.newInstance(debtId);
    }

    @Override
    public Fragment getItem(int i) {
       // Reads the list directly, so while the installment page is absent getItem(2) throws
       // IndexOutOfBoundsException.
       return fragments.get(i);
    }

    public void setHasPaymentTab(boolean hasPayment) {
        // The list changes only on a real state change, so the fragment is never listed twice.
        // When nothing changes, the method returns before notifyDataSetChanged() runs.
        if (hasPayment && !fragments.contains(installmentFragment)) {
            fragments.add(installmentFragment);
        } else if (!hasPayment && fragments.contains(installmentFragment)) {
            fragments.remove(installmentFragment);
        } else {
            return;
        }
        // Tells the pager the count changed, for example from 2 to 3, so it reads getCount() again
        // and can show or drop the history page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the list order. Any other position gets an empty title.
        if (position == 0)
            return AppApplication.getInstance().getString(R.string.debt_detail_debtor_debt_label_tab_summary);
        else if (position == 1)
            return AppApplication.getInstance().getString(R.string.debt_detail_debtor_debt_label_tab_detail);
        else if (position == 2)
            return AppApplication.getInstance().getString(R.string.debt_detail_debtor_debt_label_tab_history);
        return "";
    }

    /**
     * Relays to the listener given at construction; that listener must not be null.
     */
    public void notifyTabChanged(int position) {
        listener.onChange(position);
    }

    @Override
    public void onNavigate(int position) {
        notifyTabChanged(position);
    }

    @Override
    public void onDataChanged(boolean hasPayment) {
        // A payment-state report maps straight onto the installment page toggle, so repeated
        // reports with the same flag change nothing.
        setHasPaymentTab(hasPayment);
    }
}
