/*
 * Gives typed access to the single TabLayout of one layout. A subclass looks the view up and
 * passes it to the constructor, which also forwards the binding component, root and local field
 * count.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * Holds the single tab layout view. The field is set once at construction.
 */
public abstract class ActivityReportDebtBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    protected ActivityReportDebtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }
}
