/*
 * Renders a contact's detail screen from three inputs: a UserBalance for the name, phone and two
 * totals, a DebtSummary for the paid, remaining and total amounts, the accent colours and the hint
 * visibility, and a delete flag that swaps the action button for an actions layout. Setters record
 * a dirty bit and request a pass. executeBindings takes and clears the bits, computes values for
 * each group whose bit is set, then writes only those groups to the views. Nothing inside the
 * inputs is observed, so edits to them show only after the matching setter runs again.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;
import com.weltebex.debt.summary.DebtSummary;
import com.weltebex.debt.summary.UserBalance;

/**
 * Fills the detail summary from three variables. Dirty bits: 0x1 viewModel, 0x2 state, 0x4
 * deleteConfirmation, 0x8 full rebind. Each view group is refreshed only when its own bit or 0x8 is set.
 */
public class ActivityContactDetailBindingImpl extends ActivityContactDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.search, 17);
        sViewsWithIds.put(R.id.debt_type_viewpager, 18);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * pass.
     */
    private long dirtyFlags = -1L;
    /**
     * Slot 0, the layout root; it is held only so its tag can be cleared.
     */
    private final LinearLayout rootLayout;
    private final LinearLayout actionsLayout;
    /**
     * Shown while no delete is being confirmed; actionsLayout takes its place otherwise.
     */
    private final FloatingActionButton actionButton;
    private final TextView myDebtsView;
    /**
     * Coloured strip beside the paid amount; the total and remaining amounts each have one too,
     * all three coloured from the same balance check.
     */
    private final View paidAccentView;
    private final TextView paidAmountView;
    private final TextView debtHintView;
    private final TextView nameView;
    private final TextView phoneView;
    private final View remainingAccentView;
    private final TextView remainingAmountView;
    private final TextView debtorDebtHintView;
    private final View totalAccentView;
    private final TextView totalAmountView;
    private final TextView owedToMeView;

    public ActivityContactDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: 15 to 18 are the app bar, toolbar, search and view pager found by id;
        // the others are captured below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityContactDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the app bar, pager, search view and toolbar in that order,
        // which differs from their slot order 15, 18, 17, 16.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[15]
            , (ViewPager) bindings[18]
            , (SearchView) bindings[17]
            , (Toolbar) bindings[16] );
        // Slots 1 to 14 hold the views the pass writes to; each cast must match the view type at
        // that position in the layout.
        this.actionButton = (FloatingActionButton) bindings[3];
        // Each setTag(null) drops the tag by which the layout marked this view for mapping.
        this.actionButton.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[14];
        this.actionsLayout.setTag(null);
        this.myDebtsView = (TextView) bindings[4];
        this.myDebtsView.setTag(null);
        this.paidAccentView = (View) bindings[10];
        this.paidAccentView.setTag(null);
        this.paidAmountView = (TextView) bindings[11];
        this.paidAmountView.setTag(null);
        this.debtHintView = (TextView) bindings[6];
        this.debtHintView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[2];
        this.phoneView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remainingAccentView = (View) bindings[12];
        this.remainingAccentView.setTag(null);
        this.remainingAmountView = (TextView) bindings[13];
        this.remainingAmountView.setTag(null);
        this.debtorDebtHintView = (TextView) bindings[7];
        this.debtorDebtHintView.setTag(null);
        this.totalAccentView = (View) bindings[8];
        this.totalAccentView.setTag(null);
        this.totalAmountView = (TextView) bindings[9];
        this.totalAmountView.setTag(null);
        this.owedToMeView = (TextView) bindings[5];
        this.owedToMeView.setTag(null);
        // Tags the root so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass, so every view gets its initial values.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and again after any setter.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x8 alone reaches every group, since each group mask
            // (0x9, 0xa, 0xc) includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(UserBalance viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Done under the lock because executeBindings reads and clears the flags on the same
            // monitor.
            dirtyFlags |= 0x1L;
        }
        // 9 is the property id reported for viewModel; 15 and 25 serve state and
        // deleteConfirmation below.
        notifyPropertyChanged(9);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setState(DebtSummary state) {
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setDeleteConfirmation(boolean deleteConfirmation) {
        // Each setter ORs its own bit, so bits from several setters accumulate until one pass
        // handles them together.
        this.deleteConfirmation = deleteConfirmation;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: nothing is registered for observation, with a local field count of 0.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during this pass schedules
            // another.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass works from a single set of values.
        UserBalance viewModelGet = viewModel;
        DebtSummary stateGet = state;
        boolean deleteConfirmationGet = deleteConfirmation;
        DebtSummary.BalanceKind stateBalance = null;
        // Set only for a non-null state; otherwise it stays 0.0, as the total and the paid amount
        // fall to 0.0 below.
        double stateRemaining = 0.0;
        double viewModelDebtorDebtAmount;
        double viewModelAmount;
        String viewModelUserName;
        String viewModelUserPhone;

        // 0x9 is viewModel or full rebind. Example: after only setState the flags are 0x2, 0x2 &
        // 0x9 is 0, and the name, phone and amount views keep their last values.
        if ((dirtyFlagsLocal & 0x9L) != 0) {
            User viewModelUser;
            // A null view model or user gives null text and zero amounts instead of failing.
            if (viewModelGet != null) {
                // The amounts are doubles passed on unchanged to setCurrencyText.
                viewModelDebtorDebtAmount = viewModelGet.getDebtorDebtAmount();
                viewModelUser = viewModelGet.getUser();
                viewModelAmount = viewModelGet.getAmount();
            } else {
                viewModelUser = null;
                viewModelDebtorDebtAmount = 0.0;
                viewModelAmount = 0.0;
            }
            if (viewModelUser != null) {
                viewModelUserName = viewModelUser.getName();
                viewModelUserPhone = viewModelUser.getPhone();
            } else {
                viewModelUserName = null;
                viewModelUserPhone = null;
            }
        } else {
            // These defaults never reach a view, because the write block below checks the same 0x9
            // mask.
            viewModelUserName = null;
            viewModelUserPhone = null;
            viewModelDebtorDebtAmount = 0.0;
            viewModelAmount = 0.0;
        }

        double stateTotal;
        double statePaid;
        int stateGetBalanceBalanceKindDEBTOR_DEBTViewVISIBLEViewGONE;
        int paidAccentViewStateBalanceKindDEBTColor;
        int stateBalanceBalanceKindDEBTViewVISIBLEViewGONE;
        int totalAccentViewStateBalanceKindDEBTColor;
        int remainingAccentViewStateBalanceKindDEBTColor;
        // 0xa is state or full rebind. With a null state, stateBalance stays null, so both kind
        // checks are false: both hints go GONE, every accent takes green500 and the amounts show
        // 0.0.
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            if (stateGet != null) {
                stateRemaining = stateGet.getRemaining();
                stateTotal = stateGet.getTotal();
                statePaid = stateGet.getPaid();
                stateBalance = stateGet.getBalance();
            } else {
                stateTotal = 0.0;
                statePaid = 0.0;
            }
            // is state.balance == DEBTOR_DEBT
            boolean stateBalanceBalanceKindDEBTOR_DEBT = stateBalance == DebtSummary.BalanceKind.DEBTOR_DEBT;
            // is state.balance == DEBT
            boolean stateBalanceBalanceKindDEBT = stateBalance == DebtSummary.BalanceKind.DEBT;
            if ((dirtyFlagsLocal & 0xaL) != 0) {
                if (stateBalanceBalanceKindDEBTOR_DEBT) {
                    dirtyFlagsLocal |= 0x80L;
                } else {
                    dirtyFlagsLocal |= 0x40L;
                }
            }
            if ((dirtyFlagsLocal & 0xaL) != 0) {
                if (stateBalanceBalanceKindDEBT) {
                    dirtyFlagsLocal |= 0x20L;
                    dirtyFlagsLocal |= 0x200L;
                    dirtyFlagsLocal |= 0x800L;
                    dirtyFlagsLocal |= 0x20000L;
                } else {
                    dirtyFlagsLocal |= 0x10L;
                    dirtyFlagsLocal |= 0x100L;
                    dirtyFlagsLocal |= 0x400L;
                    dirtyFlagsLocal |= 0x10000L;
                }
            }
            // The hints never show together: the first only for DEBT, the second only for
            // DEBTOR_DEBT.
            stateGetBalanceBalanceKindDEBTOR_DEBTViewVISIBLEViewGONE = stateBalanceBalanceKindDEBTOR_DEBT ? View.VISIBLE : View.GONE;
            // DEBT gives blue500 for all three accents; any other kind, including null, gives
            // green500.
            paidAccentViewStateBalanceKindDEBTColor = stateBalanceBalanceKindDEBT ? getColorFromResource(paidAccentView, R.color.colorBlue500) : getColorFromResource(paidAccentView, R.color.colorGreen500);
            // Example: a DEBT summary with total 100, paid 40 and remaining 60 shows debtHintView,
            // hides debtorDebtHintView, colours all three accents blue500 and shows 40, 60 and
            // 100.
            stateBalanceBalanceKindDEBTViewVISIBLEViewGONE = stateBalanceBalanceKindDEBT ? View.VISIBLE : View.GONE;
            totalAccentViewStateBalanceKindDEBTColor = stateBalanceBalanceKindDEBT ? getColorFromResource(totalAccentView, R.color.colorBlue500) : getColorFromResource(totalAccentView, R.color.colorGreen500);
            remainingAccentViewStateBalanceKindDEBTColor = stateBalanceBalanceKindDEBT ? getColorFromResource(remainingAccentView, R.color.colorBlue500) : getColorFromResource(remainingAccentView, R.color.colorGreen500);
        } else {
            // Placeholders only: the 0xa write block below never runs when this branch is taken,
            // and the same holds for the 0xc defaults further down.
            stateTotal = 0.0;
            statePaid = 0.0;
            stateBalanceBalanceKindDEBTViewVISIBLEViewGONE = 0;
            totalAccentViewStateBalanceKindDEBTColor = 0;
            stateGetBalanceBalanceKindDEBTOR_DEBTViewVISIBLEViewGONE = 0;
            remainingAccentViewStateBalanceKindDEBTColor = 0;
            paidAccentViewStateBalanceKindDEBTColor = 0;
        }

        int actionsLayoutDeleteConfirmationViewVISIBLEViewGONE;
        int actionButtonDeleteConfirmationViewGONEViewVISIBLE;
        // 0xc is deleteConfirmation or full rebind; setViewModel or setState alone leave these two
        // views as they are.
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            if ((dirtyFlagsLocal & 0xcL) != 0) {
                if (deleteConfirmationGet) {
                    dirtyFlagsLocal |= 0x8000L;
                } else {
                    dirtyFlagsLocal |= 0x4000L;
                }
            }
            // deleteConfirmation == false
            boolean deleteConfirmationFalse = !deleteConfirmationGet;
            // Exactly one of the two shows: while confirming a delete the actions layout is VISIBLE and the
            // action button GONE, otherwise the reverse.
            actionsLayoutDeleteConfirmationViewVISIBLEViewGONE = deleteConfirmationGet ? View.VISIBLE : View.GONE;
            if ((dirtyFlagsLocal & 0xcL) != 0) {
                if (deleteConfirmationFalse) {
                    dirtyFlagsLocal |= 0x2000L;
                } else {
                    dirtyFlagsLocal |= 0x1000L;
                }
            }
            // The double negation reduces to deleteConfirmationGet ? GONE : VISIBLE, the opposite
            // of the actions layout.
            actionButtonDeleteConfirmationViewGONEViewVISIBLE = !deleteConfirmationFalse ? View.GONE : View.VISIBLE;
        } else {
            actionsLayoutDeleteConfirmationViewVISIBLEViewGONE = 0;
            actionButtonDeleteConfirmationViewGONEViewVISIBLE = 0;
        }

        // nameView gets the user's name, phoneView the phone, myDebtsView the amount and
        // owedToMeView the debtor debt amount.
        if ((dirtyFlagsLocal & 0x9L) != 0) {
            // The text computed above goes through the standard adapter, which skips the write
            // when the text is unchanged; null text comes from a null view model or user.
            TextViewBindingAdapter.setText(this.nameView, viewModelUserName);
            TextViewBindingAdapter.setText(this.phoneView, viewModelUserPhone);
            // The amounts are passed as doubles to TextBindingAdapters.setCurrencyText, which
            // decides how they appear.
            TextBindingAdapters.setCurrencyText(this.myDebtsView, viewModelAmount);
            TextBindingAdapters.setCurrencyText(this.owedToMeView, viewModelDebtorDebtAmount);
        }
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            // convertColorToDrawable wraps the colour int in a ColorDrawable, which becomes the
            // strip's background.
            ViewBindingAdapter.setBackground(this.paidAccentView, Converters.convertColorToDrawable(paidAccentViewStateBalanceKindDEBTColor));
            // paidAmountView shows paid, remainingAmountView remaining and totalAmountView total.
            TextBindingAdapters.setCurrencyText(this.paidAmountView, statePaid);
            ViewBindingAdapter.setBackground(this.remainingAccentView, Converters.convertColorToDrawable(remainingAccentViewStateBalanceKindDEBTColor));
            TextBindingAdapters.setCurrencyText(this.remainingAmountView, stateRemaining);
            this.debtHintView.setVisibility(stateBalanceBalanceKindDEBTViewVISIBLEViewGONE);
            this.debtorDebtHintView.setVisibility(stateGetBalanceBalanceKindDEBTOR_DEBTViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.totalAccentView, Converters.convertColorToDrawable(totalAccentViewStateBalanceKindDEBTColor));
            TextBindingAdapters.setCurrencyText(this.totalAmountView, stateTotal);
        }
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            // Both visibilities are written in the same pass, so the two views always switch
            // together.
            this.actionsLayout.setVisibility(actionsLayoutDeleteConfirmationViewVISIBLEViewGONE);
            this.actionButton.setVisibility(actionButtonDeleteConfirmationViewGONEViewVISIBLE);
        }
    }
}
