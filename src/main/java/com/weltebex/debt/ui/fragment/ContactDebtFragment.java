/*
 * Hosts a tab layout over a view pager whose pages come from ContactDebtPagerAdapter, built with
 * the contact id read from the arguments. Search text arrives through onText, the StringCallback
 * method, and is passed on to the adapter with setSearchQuery. getListener hands out this fragment
 * only after onViewCreated has run.
 */
package com.weltebex.debt.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.callback.Callbacks.StringCallback;
import com.weltebex.debt.databinding.FragmentContactDebtBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.pager.ContactDebtPagerAdapter;

public class ContactDebtFragment extends Fragment implements StringCallback {

    private FragmentContactDebtBinding binding;
    private ContactDebtPagerAdapter pagerAdapter;
    /**
     * Null is allowed, and it also stays null when the fragment was built without arguments.
     */
    private Long contactId;
    /**
     * Stays null until onViewCreated sets it, so getListener returns null before the view exists.
     */
    private StringCallback listener;

    /**
     * contactId may be null. It is passed unchanged to the pager adapter in onViewCreated.
     * It is kept in the arguments too, so a recreated fragment keeps it.
     */
    public static ContactDebtFragment newInstance(Long contactId) {
        ContactDebtFragment fragment = new ContactDebtFragment();
        fragment.contactId = contactId;
        Bundle args = new Bundle();
        args.putSerializable("contactId", contactId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, so this check keeps
        // contactId at null instead of failing.
        if (getArguments() != null) {
            contactId = (Long) getArguments().getSerializable("contactId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_contact_debt,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pages are managed by the child fragment manager, so they belong to this fragment
        // rather than to its host.
        pagerAdapter = new ContactDebtPagerAdapter(getChildFragmentManager(), contactId);
        listener = this;
        // setupWithViewPager makes the tab layout listen for adapter changes, so the tabs are
        // filled when setAdapter runs on the next line.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onText(String query) {
        // Works only after onViewCreated, because pagerAdapter is created there; an earlier call
        // throws a NullPointerException.
        pagerAdapter.setSearchQuery(query);
    }

    public StringCallback getListener() {
        return listener;
    }

}
