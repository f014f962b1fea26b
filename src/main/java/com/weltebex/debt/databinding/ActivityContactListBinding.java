/*
 * Declares the contact list screen's views and its two bound variables, and leaves dirty tracking
 * and view updates to a subclass. The subclass maps the layout, passes each located view to the
 * constructor and implements setPresenter. The view fields are final, so the same view objects
 * serve the binding for its whole life.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.weltebex.debt.ui.handler.ContactFormNavigator;

/**
 * Base of the contacts screen binding. It holds the views that the subclass locates and the two
 * variables it binds.
 */
public abstract class ActivityContactListBinding extends ViewDataBinding {
    /**
     * Controls whether the bound LinearLayout is shown. No setter is declared here, so only
     * subclasses change it.
     */
    protected boolean mIsEnabled;
    /**
     * The navigator whose openContactForm runs when the floating button is clicked. While it is
     * null, the button has no click handler.
     */
    protected ContactFormNavigator mPresenter;
    public final AppBarLayout appBar;
    public final BottomAppBar bottomAppBar;
    public final RecyclerView contactList;
    public final SearchView searchView;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;

    /**
     * Stores the six views in the order given. _localFieldCount goes to the base class unchanged,
     * and a caller that swaps two arguments of different types fails to compile.
     */
    protected ActivityContactListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar, BottomAppBar bottomAppBar, RecyclerView contactList, SearchView searchView, Toolbar toolbar, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomAppBar = bottomAppBar;
        this.contactList = contactList;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
    }

    /**
     * Implementations flag the presenter as dirty so that the floating button's click listener is
     * rebuilt on the next pass.
     */
    public abstract void setPresenter(ContactFormNavigator presenter);
}
