/*
 * Defines the debt list binding's public view references and a protected handler slot that
 * subclasses fill. The views come in once through the constructor and stay fixed. The handler can
 * be replaced at any time through setHandler, which is left to subclasses so they can also
 * schedule the rebind that puts the handler to use.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holds the views of the debt list screen, each assigned once in the constructor. The handler is set
 * later through setHandler.
 */
public abstract class ActivityDebtListBinding extends ViewDataBinding {
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.bottomappbar.BottomAppBar bottomAppBar;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.support.v7.widget.SearchView searchView;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Stays null until setHandler is called. While it is null, ActivityDebtListBindingImpl leaves the fab without
     * a click listener.
     */
    protected com.weltebex.debt.ui.handler.DebtFormNavigator handler;

    /**
     * Subclasses must pass the views in exactly this order; the assignments are plain stores with
     * no null checks.
     */
    protected ActivityDebtListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.support.design.bottomappbar.BottomAppBar bottomAppBar
        , android.support.design.widget.FloatingActionButton fab
        , android.support.v7.widget.SearchView searchView
        , android.support.design.widget.TabLayout tabLayout
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v4.view.ViewPager viewPager
    ) {
        // Java requires this call to come first, and the views are stored only after it, so
        // base-class code that runs during this call sees every view field as null.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    /**
     * Subclasses decide whether setting the handler marks the binding dirty. ActivityDebtListBindingImpl's version
     * does.
     */
    public abstract void setHandler(com.weltebex.debt.ui.handler.DebtFormNavigator handler);
}
