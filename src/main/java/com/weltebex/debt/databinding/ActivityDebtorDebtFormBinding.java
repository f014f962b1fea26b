/*
 * Defines the public surface of the form binding: view references for the app bar, toolbar, action
 * buttons, text inputs and the expandable sections with their icons and content layouts. It also
 * holds protected slots for a DebtorDebtFormHandler and a DebtorDebtViewModel. A concrete subclass
 * maps the inflated layout and passes the views up through the constructor in a fixed order. Its
 * two setters decide how the handler and the model reach those views.
 */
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
    /**
     * In the shown subclass these three buttons get click listeners that forward to the handler's
     * delete and save methods.
     */
    public final android.widget.Button deletePaymentButton;
    public final android.widget.Button deleteDueDateButton;
    public final android.widget.Button saveButton;
    /**
     * The collapsing toolbar is only held for callers; the shown subclass binds nothing to it.
     */
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    /**
     * Unlike the other bindings here, the coordinator is a public field of the base, not a private
     * field of the subclass.
     */
    public final android.support.design.widget.CoordinatorLayout coordinator;
    /**
     * Inputs for a new borrower and for the debt itself; the subclass keeps each in step with a
     * view model field in both directions.
     */
    public final android.support.design.widget.TextInputEditText newBorrowerEmailInput;
    public final android.support.design.widget.TextInputEditText newBorrowerNameInput;
    public final android.support.design.widget.TextInputEditText titleInput;
    public final android.support.design.widget.TextInputEditText amountInput;
    /**
     * Each icon is paired with the content layout of the same name and with a header, forming one
     * expandable section in the subclass's setup pass.
     */
    public final android.widget.ImageView iconMoreBorrowerCreateNew;
    public final android.widget.ImageView iconMoreDueDate;
    public final android.widget.ImageView iconMoreNote;
    public final android.widget.ImageView iconMoreReminder;
    public final android.widget.LinearLayout layoutContentBorrowerCreateNew;
    public final android.widget.LinearLayout layoutContentDueDate;
    public final android.widget.LinearLayout layoutContentNote;
    public final android.widget.LinearLayout layoutContentReminder;
    /**
     * Headers of the due date and reminder sections; the other two section headers are held only
     * by the subclass.
     */
    public final android.widget.LinearLayout dueDateHeader;
    public final android.widget.LinearLayout reminderHeader;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Read by the subclass when a click arrives, not copied into any view.
     */
    protected com.weltebex.debt.ui.handler.DebtorDebtFormHandler mHandler;
    /**
     * Source of the values shown in the inputs and target of the user's edits once the subclass
     * has bound it.
     */
    protected com.weltebex.debt.viewmodel.DebtorDebtViewModel mViewModel;

    /**
     * Arguments are positional, and many share a type: three Buttons, four TextInputEditTexts,
     * four ImageViews and six LinearLayouts. A swapped pair in a subclass call still compiles but
     * wires the wrong view to the field.
     */
    protected ActivityDebtorDebtFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.Button deletePaymentButton
        , android.widget.Button deleteDueDateButton
        , android.widget.Button saveButton
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.support.design.widget.TextInputEditText newBorrowerEmailInput
        , android.support.design.widget.TextInputEditText newBorrowerNameInput
        , android.support.design.widget.TextInputEditText titleInput
        , android.support.design.widget.TextInputEditText amountInput
        , android.widget.ImageView iconMoreBorrowerCreateNew
        , android.widget.ImageView iconMoreDueDate
        , android.widget.ImageView iconMoreNote
        , android.widget.ImageView iconMoreReminder
        , android.widget.LinearLayout layoutContentBorrowerCreateNew
        , android.widget.LinearLayout layoutContentDueDate
        , android.widget.LinearLayout layoutContentNote
        , android.widget.LinearLayout layoutContentReminder
        , android.widget.LinearLayout dueDateHeader
        , android.widget.LinearLayout reminderHeader
        , android.support.v7.widget.Toolbar toolbar
    ) {
        // The base class must be set up first, and _localFieldCount tells it how many observable
        // slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.deletePaymentButton = deletePaymentButton;
        this.deleteDueDateButton = deleteDueDateButton;
        this.saveButton = saveButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.newBorrowerEmailInput = newBorrowerEmailInput;
        this.newBorrowerNameInput = newBorrowerNameInput;
        this.titleInput = titleInput;
        this.amountInput = amountInput;
        this.iconMoreBorrowerCreateNew = iconMoreBorrowerCreateNew;
        this.iconMoreDueDate = iconMoreDueDate;
        this.iconMoreNote = iconMoreNote;
        this.iconMoreReminder = iconMoreReminder;
        this.layoutContentBorrowerCreateNew = layoutContentBorrowerCreateNew;
        this.layoutContentDueDate = layoutContentDueDate;
        this.layoutContentNote = layoutContentNote;
        this.layoutContentReminder = layoutContentReminder;
        this.dueDateHeader = dueDateHeader;
        this.reminderHeader = reminderHeader;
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
