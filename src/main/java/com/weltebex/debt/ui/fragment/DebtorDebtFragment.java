/*
 * Hosts a tab layout over a view pager filled by DebtorDebtPagerAdapter for the debtor id read
 * from the arguments. Search text comes in through onText, the StringCallback method, and is
 * passed to the adapter with setSearchQuery. getListener returns this fragment only once
 * onViewCreated has run.
 */
package com.weltebex.debt.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.callback.Callbacks.StringCallback;
import com.weltebex.debt.databinding.FragmentContactDebtorDebtBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.pager.DebtorDebtPagerAdapter;

public class DebtorDebtFragment extends Fragment implements StringCallback {

    private FragmentContactDebtorDebtBinding binding;
    private DebtorDebtPagerAdapter pagerAdapter;
    /**
     * May be null, and stays null when the fragment has no arguments.
     */
    private Long debtorId;
    /**
     * Null until onViewCreated, so getListener returns null before the view is built.
     */
    private StringCallback listener;

    /**
     * debtorId may be null. It is passed unchanged to the pager adapter in onViewCreated.
     * It is kept in the arguments too, so a recreated fragment keeps it.
     */
    public static DebtorDebtFragment newInstance(Long debtorId) {
        DebtorDebtFragment fragment = new DebtorDebtFragment();
        fragment.debtorId = debtorId;
        Bundle args = new Bundle();
        args.putSerializable("debtorId", debtorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this check a fragment made with the plain constructor would fail on missing
        // arguments; here debtorId just stays null.
        if (getArguments() != null) {
            debtorId = (Long) getArguments().getSerializable("debtorId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_contact_debtor_debt,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given the FragmentManager returned by getFragmentManager.
        pagerAdapter = new DebtorDebtPagerAdapter(getFragmentManager(), debtorId);
        listener = this;
        // The tab layout follows later adapter changes, so the tabs are built when setAdapter runs
        // next.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onText(String query) {
        // pagerAdapter exists only after onViewCreated; a call before then throws a
        // NullPointerException.
        pagerAdapter.setSearchQuery(query);
    }

    public StringCallback getListener() {
        return listener;
    }

}
