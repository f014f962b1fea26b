/*
 * Holds the views of a screen with an app bar, tabs, a pager, a search field and an action button,
 * together with a presenter of type DebtorDebtFormNavigator. A subclass looks up the views from
 * the inflated layout, passes them to this constructor, and implements setPresenter. The view
 * fields are final and set once here. The presenter field is the only state that changes after
 * construction.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base binding for a screen with an app bar, bottom app bar, tab layout, view pager, search view
 * and floating action button; a subclass supplies setPresenter.
 */
abstract public class ActivityDebtorDebtListBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final BottomAppBar bottomAppBar;
    public final FloatingActionButton fab;
    public final SearchView searchView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Written by the subclass in setPresenter and read when bindings execute. It is null until a
     * presenter is set.
     */
    protected com.weltebex.debt.ui.handler.DebtorDebtFormNavigator mPresenter;
    /**
     * localFieldCount is the number of observable slots the subclass registers; it is passed
     * unchanged to ViewDataBinding.
     */
    protected ActivityDebtorDebtListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , BottomAppBar bottomAppBar
        , FloatingActionButton fab
        , SearchView searchView
        , TabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * The implementation stores the presenter and only schedules a rebind, so the fab listener
     * changes on the next executeBindings pass, not during this call.
     */
    public abstract void setPresenter(com.weltebex.debt.ui.handler.DebtorDebtFormNavigator Presenter);

}
