/*
 * Fixes the fields that a concrete detail binding fills: four final view references, set once in
 * the constructor, and a protected DebtorDebt slot. The setter is abstract, so the subclass
 * decides whether a new model schedules a rebind.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.model.DebtorDebt;

/**
 * Holds the views of the debtor debt detail screen. The shown model is stored through setDebtorDebt.
 */
public abstract class ActivityDebtorDebtDetailBinding extends ViewDataBinding {
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Stays null until setDebtorDebt is called.
     */
    protected DebtorDebt debtorDebt;

    /**
     * Sets up ViewDataBinding with the component, root and local field count before storing the
     * views. Subclasses pass views already cast from their mapped array.
     */
    protected ActivityDebtorDebtDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.support.design.widget.TabLayout tabLayout
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    public abstract void setDebtorDebt(DebtorDebt debtorDebt);
}
