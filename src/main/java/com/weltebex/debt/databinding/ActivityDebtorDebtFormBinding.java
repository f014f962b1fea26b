package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holds the views of the debtor debt edit form. Every view field is final and assigned once in the
 * constructor. The handler and view model stay null until their setters are called.
 */
public abstract class ActivityDebtorDebtFormBinding extends ViewDataBinding {
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.Button saveButton;
    public final android.widget.Button deleteButton;
    public final android.widget.Button addButton;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    /**
     * Unlike the other bindings here, the coordinator is a public field of the base, not a private
     * field of the subclass.
     */
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.support.design.widget.TextInputEditText titleInput;
    public final android.support.design.widget.TextInputEditText amountInput;
    public final android.support.design.widget.TextInputEditText dateInput;
    public final android.support.design.widget.TextInputEditText noteInput;
    public final android.widget.ImageView avatar;
    public final android.widget.ImageView photo;
    public final android.widget.ImageView icon;
    public final android.widget.ImageView thumbnail;
    public final android.widget.LinearLayout headerRow;
    public final android.widget.LinearLayout amountRow;
    public final android.widget.LinearLayout dateRow;
    public final android.widget.LinearLayout noteRow;
    public final android.widget.LinearLayout buttonRow;
    public final android.widget.LinearLayout footerRow;
    public final android.support.v7.widget.Toolbar toolbar;
    protected com.weltebex.debt.ui.handler.DebtorDebtFormHandler mHandler;
    protected com.weltebex.debt.viewmodel.DebtorDebtViewModel mViewModel;

    /**
     * Arguments are positional, and many share a type: three Buttons, four TextInputEditTexts,
     * four ImageViews and six LinearLayouts. A swapped pair in a subclass call still compiles but
     * wires the wrong view to the field.
     */
    protected ActivityDebtorDebtFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.Button saveButton
        , android.widget.Button deleteButton
        , android.widget.Button addButton
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.support.design.widget.TextInputEditText titleInput
        , android.support.design.widget.TextInputEditText amountInput
        , android.support.design.widget.TextInputEditText dateInput
        , android.support.design.widget.TextInputEditText noteInput
        , android.widget.ImageView avatar
        , android.widget.ImageView photo
        , android.widget.ImageView icon
        , android.widget.ImageView thumbnail
        , android.widget.LinearLayout headerRow
        , android.widget.LinearLayout amountRow
        , android.widget.LinearLayout dateRow
        , android.widget.LinearLayout noteRow
        , android.widget.LinearLayout buttonRow
        , android.widget.LinearLayout footerRow
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.addButton = addButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.titleInput = titleInput;
        this.amountInput = amountInput;
        this.dateInput = dateInput;
        this.noteInput = noteInput;
        this.avatar = avatar;
        this.photo = photo;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.headerRow = headerRow;
        this.amountRow = amountRow;
        this.dateRow = dateRow;
        this.noteRow = noteRow;
        this.buttonRow = buttonRow;
        this.footerRow = footerRow;
        this.toolbar = toolbar;
    }
    /**
     * Subclasses decide whether setting the handler marks the binding for a rebind.
     */
    public abstract void setHandler(com.weltebex.debt.ui.handler.DebtorDebtFormHandler handler);
    /**
     * Subclasses decide whether setting the view model marks the binding for a rebind. Until then,
     * mViewModel stays null.
     */
    public abstract void setViewModel(com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel);
}
