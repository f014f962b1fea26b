/*
 * Declares the debt detail screen's app bar, tab layout, toolbar and view pager as final
 * references, which a subclass constructor sets once. It also holds a Debt that the subclass
 * stores through setDebt. No view update logic lives here.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.weltebex.debt.model.Debt;

/**
 * Base of the debt tabs screen binding. It exposes the app bar, tabs, toolbar and pager found by
 * the subclass, plus the debt variable.
 */
public abstract class ActivityDebtDetailBinding extends ViewDataBinding {
    /**
     * Set only through setDebt in a subclass. No view reads it in this type.
     */
    protected Debt mDebt;
    public final AppBarLayout appBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Arguments must come in the order appBar, tabLayout, toolbar, viewPager, and the local field
     * count goes straight to the base class.
     */
    protected ActivityDebtDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               AppBarLayout appBar, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Each implementation decides whether storing the debt schedules a rebind.
     */
    public abstract void setDebt(Debt debt);
}
