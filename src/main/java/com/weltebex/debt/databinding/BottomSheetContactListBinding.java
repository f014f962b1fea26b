/*
 * Declares the binding for the contact list sheet, which only exposes the search view and the
 * RecyclerView that the subclass finds by id.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

/**
 * Base for the contact list sheet. It exposes the search view and the contact list and declares no bound
 * variables.
 */
public abstract class BottomSheetContactListBinding extends ViewDataBinding {

    /**
     * Taken from slot 2 of the subclass and never touched by a binding pass.
     */
    public final RecyclerView contactList;

    public final SearchView searchView;

    protected BottomSheetContactListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                RecyclerView contactList, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.contactList = contactList;
        this.searchView = searchView;
    }
}
