/*
 * Binds the debt payment bottom sheet to a DebtorDebtDetailViewModel, a Payment and a DebtorDebt.
 * The setters and the two observed view model fields only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the current
 * values and writes just the views whose masks are hit. The installment flag drives the radio
 * buttons, the note and whether the amount can be edited. The amount field flows both ways through
 * inverseBindingListener. The payment's remaining debt, or else the debtor's total, becomes both
 * the title text and the input's upper limit.
 */
package com.weltebex.debt.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltebex.debt.component.binding.InputErrorBinding;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

/**
 * Binds the debt payment bottom sheet. The two radio buttons switch viewModel between installment
 * and full payment, the amount field is written back to viewModel.amount, and the action button
 * calls makePayment.
 */
public class BottomSheetDebtorDebtPaymentBindingImpl extends com.weltebex.debt.databinding.BottomSheetDebtorDebtPaymentBinding implements com.weltebex.debt.ui.listener.ItemClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout remainingLayout;
    private final RadioButton installmentRadio;
    private final RadioButton fullPaymentRadio;
    private final TextView remainingText;
    /**
     * Created once in the constructor, each with its own id from 1 to 3. onItemClick tells them
     * apart only by that id.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Dirty bits: 0x1 viewModel.installment changed, 0x2 viewModel.amount changed, 0x4 viewModel,
     * 0x8 payment, 0x10 debtorDebt, 0x20 full rebind. Bits 0x40 to 0x800 are set only on the local
     * copy inside executeBindings and are never stored here.
     */
    private long mDirtyFlags = -1L;
    // Writes the edited amount back into viewModel.amount
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        // Parses the input before looking at the view model, so parseDouble runs even when the
        // result is then dropped.
        @Override
        public void onChange() {
            // The parsed value is stored as it is, so the field receives whatever parseDouble
            // returns for the current text.
            Double amountInputInput = com.weltebex.debt.component.binding.TextBindingAdapters.parseDouble(amountInput);
            com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel viewModel = BottomSheetDebtorDebtPaymentBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<java.lang.Double> viewModelAmount = null;
            boolean viewModelAmountJavaLangObjectNull = false;

            // With no viewModel or no amount field, the edit is dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAmount = viewModel.amount;

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {
                    // When the value differs, ObservableField.set notifies its observers. The
                    // change comes back through slot 1 to onChangeViewModelAmount with bit 0x2, so
                    // the next pass hands the value to setDoubleText again.
                    viewModelAmount.set(amountInputInput);
                }
            }
        }
    };

    public BottomSheetDebtorDebtPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight views are found by their layout tags, indices 0 to 7, because no view is looked up
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BottomSheetDebtorDebtPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is viewModel.installment and slot 1 is viewModel.amount.
        // onFieldChange and updateRegistration use the same numbers.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[0]
                , (TextInputEditText) bindings[6]
        );
        // Clears the tags used for view lookup once each view has been captured.
        this.container.setTag(null);
        this.amountInput.setTag(null);
        // Index order: 0 container, 1 remaining layout, 2 title, 3 and 4 radios, 5 note, 6 amount
        // input, 7 action button. The casts fail if the layout's tags are in a different order.
        this.remainingLayout = (android.widget.LinearLayout) bindings[1];
        this.remainingLayout.setTag(null);
        this.remainingText = (android.widget.TextView) bindings[2];
        this.remainingText.setTag(null);
        this.installmentRadio = (android.widget.RadioButton) bindings[3];
        this.installmentRadio.setTag(null);
        this.fullPaymentRadio = (android.widget.RadioButton) bindings[4];
        this.fullPaymentRadio.setTag(null);
        this.noteView = (android.widget.TextView) bindings[5];
        this.noteView.setTag(null);
        this.actionButton = (android.widget.Button) bindings[7];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 1);
        mCallback2 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 2);
        mCallback3 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 3);
        // Forces the first pass to write every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the bits instead of adding to them. That is enough because 0x20 is
            // part of every mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row are folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel viewModel) {
        // Each setter stores its value, sets its own dirty bit and requests a rebind. Views change
        // only in the next executeBindings.
        this.viewModel = viewModel;
        // 0x4 is in masks 0x25 and 0x26, so a new view model moves both observed slots and rebinds
        // the flag views and the amount text.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPayment(com.weltebex.debt.model.Payment Payment) {
        this.payment = Payment;
        // 0x8 and 0x10 both fall under mask 0x38, so a new payment or debtor debt recomputes the
        // title and the input limit.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDebtorDebt(com.weltebex.debt.model.DebtorDebt DebtorDebt) {
        this.debtorDebt = DebtorDebt;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Declared after the setters but filled in the constructor from indices 5 and 7.
     */
    private final TextView noteView;
    private final Button actionButton;

    /**
     * ObservableField.set reports field id 0. Any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelFlag(ObservableField<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 reaches masks 0x25 and 0x27 only, so a flag change rewrites the radios,
                    // the note and whether the input is enabled, but not the amount text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeViewModelFlag, but it marks bit 0x2, which reaches only mask 0x26, so just
     * the input text is rewritten.
     */
    private boolean onChangeViewModelAmount(ObservableField<Double> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration.
        switch (localFieldId) {
            // Returning true tells the base class to request a rebind. The casts hold because
            // slots 0 and 1 are only registered with those two fields.
            case 0 :
                return onChangeViewModelFlag((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((ObservableField<Double>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so the click goes to whichever one is current.
        // With none set, the click is ignored.
        com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setInstallment(true);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setInstallment(false);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // makePayment receives nothing from the sheet. The typed amount reaches the
                    // view model only through inverseBindingListener.
                    viewModel.makePayment();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared. A setter that runs in between sets its bit
        // again and gets another pass.
        DebtorDebtDetailViewModel viewModel = this.viewModel;
        Payment payment = this.payment;
        DebtorDebt debtorDebt = this.debtorDebt;
        boolean viewModelInstallmentGet = false;
        boolean notViewModelInstallmentGet = false;
        String noteText = null;
        Double viewModelAmountGet = null;
        Double paymentRemainingDebt = null;
        boolean paymentRemainingDebtJavaLangObjectNull = false;
        Double debtorDebtTotal = null;
        Double paymentRemainingDebtDebtorDebtTotalPaymentRemainingDebt = null;

        // 0x27 covers flag, amount, viewModel and full rebind.
        if ((dirtyFlags & 0x27L) != 0) {

                // 0x25 covers flag, viewModel and full rebind.
                if ((dirtyFlags & 0x25L) != 0) {
                        ObservableField<Boolean> viewModelInstallment = null;
                        if (viewModel != null) {
                            viewModelInstallment = viewModel.installment;
                        }
                        // Moves slot 0 to the current viewModel's flag. Passing null stops
                        // observing the old one.
                        updateRegistration(0, viewModelInstallment);

                        // A null viewModel or flag counts as false: the full-payment note is
                        // shown, the amount is disabled and the second radio button is checked.
                        viewModelInstallmentGet = ViewDataBinding.safeUnbox(viewModelInstallment != null ? viewModelInstallment.get() : null);
                    if((dirtyFlags & 0x25L) != 0) {
                        if(viewModelInstallmentGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // For example, a view model whose installment holds true gives bits 0x4
                        // after setViewModel. Mask 0x25 is hit, so the amount input is enabled,
                        // the first radio is checked, the second is cleared and the note uses the
                        // installment string.
                        Resources noteViewResources = noteView.getResources();
                        noteText = viewModelInstallmentGet ? noteViewResources.getString(R.string.bottom_sheet_debt_payment_label_note_debt_paid_by_installment) : noteViewResources.getString(R.string.bottom_sheet_debt_payment_label_note_debt_paid_by_full_payment);
                        // The negated value is computed in the same block, so the two radio
                        // buttons are always set to opposite states.
                        notViewModelInstallmentGet = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelInstallmentGet));
                }

                // 0x26 covers amount, viewModel and full rebind.
                if ((dirtyFlags & 0x26L) != 0) {
                        ObservableField<java.lang.Double> viewModelAmount = null;
                        if (viewModel != null) {
                            viewModelAmount = viewModel.amount;
                        }
                        // Slot 1 follows viewModel.amount the same way slot 0 follows viewModel.installment.
                        updateRegistration(1, viewModelAmount);

                        // A null view model or a null amount field leaves viewModelAmountGet null.
                        if (viewModelAmount != null) {
                            viewModelAmountGet = viewModelAmount.get();
                        }
                }
        }
        // 0x38 covers payment, debtorDebt and full rebind.
        if ((dirtyFlags & 0x38L) != 0) {

                        if (payment != null) {
                            paymentRemainingDebt = payment.getRemainingDebt();
                        }

                        // A null payment or null remaining debt both send the title to the
                        // debtor's total, through bit 0x80.
                        paymentRemainingDebtJavaLangObjectNull = (paymentRemainingDebt) == (null);

                    if((dirtyFlags & 0x38L) != 0) {
                        // Bit 0x80 exists only in this local copy, and it gates reading the
                        // debtor's total below.
                        if(paymentRemainingDebtJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
        }
        // The total is read only when there is no remaining debt. For example, with a remaining
        // debt of 250.0 and a total of 1000.0 the title shows 250.0, and with no remaining debt it
        // shows 1000.0.
        if ((dirtyFlags & 0x80L) != 0) {
                        if (debtorDebt != null) {
                            debtorDebtTotal = debtorDebt.getTotal();
                        }
        }
        // Recomputed whenever the payment, the debtor debt or a full rebind is dirty. Otherwise
        // the limit and the title are left as they were.
        if ((dirtyFlags & 0x38L) != 0) {
                    // Without a remaining debt on the payment, the debtor's total is shown
                    paymentRemainingDebtDebtorDebtTotalPaymentRemainingDebt = ((paymentRemainingDebtJavaLangObjectNull) ? (debtorDebtTotal) : (paymentRemainingDebt));
        }
        if ((dirtyFlags & 0x25L) != 0) {
                // The amount can be edited only in installment mode. A full payment uses the
                // preset value.
                this.amountInput.setEnabled(viewModelInstallmentGet);
            CompoundButtonBindingAdapter.setChecked(this.installmentRadio, viewModelInstallmentGet);
            CompoundButtonBindingAdapter.setChecked(this.fullPaymentRadio, notViewModelInstallmentGet);
            TextViewBindingAdapter.setText(this.noteView, noteText);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // A null amount is also passed to setDoubleText.
            com.weltebex.debt.component.binding.TextBindingAdapters.setDoubleText(this.amountInput, viewModelAmountGet);
        }
        // 0x20 is only set by invalidateAll, so listeners are attached once
        if ((dirtyFlags & 0x20L) != 0) {
            // addInverseDoubleListener connects inverseBindingListener to the input so edits reach
            // viewModel.amount, and bindValidation is attached with true.
            com.weltebex.debt.component.binding.TextBindingAdapters.addInverseDoubleListener(this.amountInput, inverseBindingListener);
            com.weltebex.debt.component.binding.InputErrorBinding.bindValidation(this.amountInput, true);
            // First radio button gets id 1 (installment on), second gets id 2 (installment off),
            // action button gets id 3 (makePayment).
            this.installmentRadio.setOnClickListener(mCallback1);
            this.fullPaymentRadio.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The input limit and the title use the same value. If payment and debtorDebt are both
            // missing, both receive null.
            com.weltebex.debt.component.binding.TextBindingAdapters.limitMaxValue(this.amountInput, paymentRemainingDebtDebtorDebtTotalPaymentRemainingDebt);
            com.weltebex.debt.component.binding.TextBindingAdapters.setCurrencyText(this.remainingText, paymentRemainingDebtDebtorDebtTotalPaymentRemainingDebt);
        }
    }
}
