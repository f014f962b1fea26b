/*
 * Declares the shared shape of the debt info list binding: four final view references that the
 * subclass constructor fills once and exposes for callers to read directly. It holds no bindable
 * variables, so nothing is set after construction.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base type for the debt info list binding with a toolbar, app bar and list, exposing those views as public
 * fields.
 */
public abstract class ActivityDebtInfoListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Receives views that the subclass has already located, so it only stores them, and none of
     * the four parameters are checked for null here.
     */
    protected ActivityDebtInfoListBinding(DataBindingComponent _bindingComponent, View _root,
                            int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
                            RecyclerView recyclerView, Toolbar toolbar) {
        // _localFieldCount sets how many observable slots the binding can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
