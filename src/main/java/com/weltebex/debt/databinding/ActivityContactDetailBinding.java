/*
 * Abstract binding for the contact detail screen: it stores the views found by id and the three
 * bound values, and leaves the setters to the subclass, whose bind pass reads these protected
 * fields.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.weltebex.debt.summary.DebtSummary;
import com.weltebex.debt.summary.UserBalance;

/**
 * Base binding exposing the app bar, pager, search view and toolbar as final fields. A subclass
 * stores viewModel, state and deleteConfirmation and applies them to the views on rebind.
 */
public abstract class ActivityContactDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ViewPager pager;
    public final SearchView searchView;
    public final Toolbar toolbar;
    /**
     * Read by the subclass to fill the name, the phone and the two amount views.
     */
    protected UserBalance viewModel;
    /**
     * Read for the paid, remaining and total amounts and for the balance kind that picks colours
     * and hints.
     */
    protected DebtSummary state;
    /**
     * Chooses between showing the actions layout (true) and the action button (false).
     */
    protected boolean deleteConfirmation;

    protected ActivityContactDetailBinding(DataBindingComponent component, View view, int localFieldCount, AppBarLayout appBar, ViewPager pager, SearchView searchView, Toolbar toolbar) {
        super(component, view, localFieldCount);
        this.appBar = appBar;
        this.pager = pager;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(UserBalance viewModel);

    public abstract void setState(DebtSummary state);

    public abstract void setDeleteConfirmation(boolean deleteConfirmation);
}
