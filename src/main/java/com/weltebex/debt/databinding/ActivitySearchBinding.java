/*
 * Gives typed access to the app bar, search view, tab layout and view pager of one layout. A
 * subclass maps the views from the inflated layout and passes them to the constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores the four views in final fields.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;

/**
 * Holds the app bar, search, tab and pager views. The fields are set once at construction and
 * never reassigned.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final SearchView search;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, SearchView search, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.search = search;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
