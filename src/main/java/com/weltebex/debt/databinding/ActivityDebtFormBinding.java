/*
 * Declares the debt form's twenty views as public final references, along with the two variables a
 * subclass binds. The first is a DebtViewModel that supplies the field values. The second is a
 * DebtFormHandler that receives the form's actions. The subclass maps the layout, passes the views
 * to the protected constructor in its fixed order, and implements both setters to flag changes and
 * schedule a rebind. Because the fields are final, the same view objects serve the binding for its
 * whole life.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltebex.debt.ui.handler.DebtFormHandler;
import com.weltebex.debt.viewmodel.DebtViewModel;

/**
 * Base of the debt edit form binding. It holds the form's views as final references, along with
 * the view model and presenter that a subclass binds.
 */
abstract public class ActivityDebtFormBinding extends ViewDataBinding {
    /**
     * Source of the form's values. The subclass reads its observable fields on each rebind and
     * writes user edits back into them.
     */
    protected DebtViewModel viewModel;
    /**
     * Receives the form's button and picker actions. The subclass reads it at click time, not
     * during a rebind.
     */
    protected DebtFormHandler presenter;
    public final AppBarLayout appBar;
    /**
     * The form's three buttons. The subclass gives each a click listener whose source id picks a
     * presenter method.
     */
    public final Button deleteDueDateButton;
    public final Button deletePaymentButton;
    public final Button saveButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    /**
     * Inputs for the new lender's name, the debt title and the amount. The subclass binds each of
     * them in both directions.
     */
    public final TextInputEditText newLenderNameInput;
    public final TextInputEditText titleInput;
    public final TextInputEditText amountInput;
    /**
     * Each iconMore view pairs with the layoutContent row of the same suffix. The subclass joins
     * each pair with a header row into an expand toggle.
     */
    public final ImageView iconMoreDueDate;
    public final ImageView iconMoreLenderCreateNew;
    public final ImageView iconMoreNote;
    public final ImageView iconMoreReminder;
    public final LinearLayout layoutContentDueDate;
    public final LinearLayout layoutContentLenderCreateNew;
    public final LinearLayout layoutContentNote;
    public final LinearLayout layoutContentReminder;
    /**
     * The two header rows that the subclass uses to toggle the due date and reminder content rows.
     */
    public final LinearLayout dueDateHeader;
    public final LinearLayout reminderHeader;
    public final Toolbar toolbar;

    /**
     * Subclasses must pass views in exactly this parameter order. Swapping two of the same type,
     * such as the three buttons, the text inputs or the rows, still compiles but wires the wrong
     * view.
     */
    protected ActivityDebtFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar,
                              Button deleteDueDateButton, Button deletePaymentButton,
                              Button saveButton, CollapsingToolbarLayout collapsingToolbar,
                              CoordinatorLayout coordinator, TextInputEditText newLenderNameInput,
                              TextInputEditText titleInput, TextInputEditText amountInput,
                              ImageView iconMoreDueDate, ImageView iconMoreLenderCreateNew, ImageView iconMoreNote,
                              ImageView iconMoreReminder, LinearLayout layoutContentDueDate, LinearLayout layoutContentLenderCreateNew,
                              LinearLayout layoutContentNote, LinearLayout layoutContentReminder, LinearLayout dueDateHeader,
                              LinearLayout reminderHeader, Toolbar toolbar) {
        // Only the local field count goes to the base class. The views are kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.deleteDueDateButton = deleteDueDateButton;
        this.deletePaymentButton = deletePaymentButton;
        this.saveButton = saveButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.newLenderNameInput = newLenderNameInput;
        this.titleInput = titleInput;
        this.amountInput = amountInput;
        this.iconMoreDueDate = iconMoreDueDate;
        this.iconMoreLenderCreateNew = iconMoreLenderCreateNew;
        this.iconMoreNote = iconMoreNote;
        this.iconMoreReminder = iconMoreReminder;
        this.layoutContentDueDate = layoutContentDueDate;
        this.layoutContentLenderCreateNew = layoutContentLenderCreateNew;
        this.layoutContentNote = layoutContentNote;
        this.layoutContentReminder = layoutContentReminder;
        this.dueDateHeader = dueDateHeader;
        this.reminderHeader = reminderHeader;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so each implementation decides how a new view model is flagged and rebound.
     */
    public abstract void setViewModel(DebtViewModel viewModel);

    /**
     * Abstract for the same reason: each implementation decides how a new presenter is flagged and
     * rebound.
     */
    public abstract void setPresenter(DebtFormHandler presenter);
}
