/*
 * Holds final references to a TabLayout and a ViewPager so callers can reach both without looking
 * them up. A subclass finds the views and passes them, tab layout first, to the protected
 * constructor.
 */
package com.weltebex.debt.databinding;

import android.support.v4.view.ViewPager;

/**
 * Exposes the tab layout and view pager of the debt tabs screen.
 */
public abstract class FragmentContactDebtBinding extends android.databinding.ViewDataBinding  {

    public final android.support.design.widget.TabLayout tabLayout;
    public final ViewPager viewPager;

    protected FragmentContactDebtBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.support.design.widget.TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
