/*
 * Gives typed access to the app bar, text content and toolbar views of one layout, so callers use
 * fields instead of looking the views up by id. A subclass finds the views and passes them in. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the app bar, content text and toolbar views. The fields are set once at construction and
 * never reassigned.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView textContent;
    public final Toolbar toolbar;
    protected ActivityPrivacyPolicyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, TextView textContent, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.textContent = textContent;
        this.toolbar = toolbar;
    }
}
