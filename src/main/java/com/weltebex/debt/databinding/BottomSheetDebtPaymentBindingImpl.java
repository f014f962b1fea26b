/*
 * Binds the payment sheet to a DebtDetailViewModel, a Debt and a Payment. Plain setters and the
 * view model's two observable fields, installmentMode and amountToPay, each set a dirty bit and
 * ask for a rebind. executeBindings then takes and clears the bits, re-registers the observed
 * fields, reads their values and updates only the affected views. Typed amounts flow back through
 * amountListener into amountToPay. Radio and save clicks go through ItemClickListener ids to
 * onItemClick, which calls the view model. The click and inverse listeners are attached only on
 * the first full pass after invalidateAll.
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
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

/**
 * Binds the debt payment sheet: a title and an input cap from the remaining debt, installment and
 * full-payment radios, and a save button. Dirty bits: 1 installmentMode, 2 amountToPay, 4
 * viewModel, 8 debt, 16 payment, 32 full rebind. Bits 64 and up live only inside one
 * executeBindings pass.
 */
public class BottomSheetDebtPaymentBindingImpl extends BottomSheetDebtPaymentBinding implements ItemClickListener.ItemClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id; all eight come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout remainingLayout;
    private final TextView remainingText;
    private final RadioButton installmentRadio;
    private final RadioButton fullPaymentRadio;
    private final TextView noteText;
    private final Button saveButton;
    /**
     * Created once in the constructor and reused, so rebinding never creates new listener objects.
     */
    private final View.OnClickListener onFullPaymentClickListener;
    private final View.OnClickListener onInstallmentClickListener;
    private final View.OnClickListener onSaveClickListener;
    /**
     * Kept as a field so the same listener instance is handed to the input on each full rebind.
     */
    private InverseBindingListener amountListener;
    /**
     * After construction, this is written only under this instance's lock.
     */
    private long dirtyFlags;

    public BottomSheetDebtPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped from the root. Indexes 0 and 6 go to the base class and the rest
        // go to the fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BottomSheetDebtPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots, 0 for viewModel.installmentMode and 1 for
        // viewModel.amountToPay, and onFieldChange must route them in the same order.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (TextInputEditText) bindings[6]);
        // Writes the parsed input back into the view model's amount to pay
        this.amountListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Whatever parseDouble returns is stored unchanged. No check against the
                // remaining-debt cap happens here.
                Double parsedDouble = TextBindingAdapters.parseDouble(BottomSheetDebtPaymentBindingImpl.this.amountInput);
                DebtDetailViewModel viewModelVar = BottomSheetDebtPaymentBindingImpl.this.viewModel;
                // With no view model or no amountToPay field, the typed value is dropped.
                boolean viewModelJavaLangObjectNotNull = viewModelVar != null;
                if (viewModelJavaLangObjectNotNull) {
                    ObservableField<Double> amountToPay = viewModelVar.amountToPay;
                    boolean amountToPayNotNull = amountToPay != null;
                    if (amountToPayNotNull) {
                        // When slot 1 is registered on this same field, a changed value comes back
                        // through onAmountChanged as bit 2, so the next pass rewrites the input
                        // from amountToPay.
                        amountToPay.set(parsedDouble);
                    }
                }
            }
        };
        // This value is replaced by invalidateAll at the end of the constructor, which leaves only
        // bit 32 set.
        this.dirtyFlags = -1;
        // Views located by binding tags have the tag cleared once mapped. The container and input
        // were assigned by the base constructor, so they are cleared through the inherited fields.
        this.container.setTag(null);
        this.amountInput.setTag(null);
        this.remainingLayout = (LinearLayout) bindings[1];
        this.remainingLayout.setTag(null);
        this.remainingText = (TextView) bindings[2];
        this.remainingText.setTag(null);
        this.installmentRadio = (RadioButton) bindings[3];
        this.installmentRadio.setTag(null);
        this.fullPaymentRadio = (RadioButton) bindings[4];
        this.fullPaymentRadio.setTag(null);
        this.noteText = (TextView) bindings[5];
        this.noteText.setTag(null);
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        // Links this binding to the root so it can be found from that view.
        setRootTag(root);
        // These ids must match the cases in onItemClick.
        this.onFullPaymentClickListener = new ItemClickListener(this, 2);
        this.onInstallmentClickListener = new ItemClickListener(this, 1);
        this.onSaveClickListener = new ItemClickListener(this, 3);
        // Runs last, after every field the first pass reads has been assigned.
        invalidateAll();
    }

    /**
     * This handles slot 0, which holds viewModel.installmentMode. Field id 0 is the whole-value
     * change an ObservableField reports on set. Any other id is ignored and returns false.
     */
    private boolean onInstallmentModeChanged(ObservableField<Boolean> observableField, int fieldId) {
        // Returning true tells the base class the change was handled, and the base class then
        // schedules the rebind that applies bit 1.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * This handles slot 1, viewModel.amountToPay, under the same rule, and marks bit 2.
     */
    private boolean onAmountChanged(ObservableField<Double> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Called by the ItemClickListener instances, each with the id it was built with.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case reads the view model at click time and does nothing when it is null, so a
        // click before setViewModel is lost.
        boolean javaLangObjectNotNull = false;
        DebtDetailViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                javaLangObjectNotNull = viewModel != null;
                if (javaLangObjectNotNull) {
                    // Source 1 is the installment radio, which turns installment mode on; source 2
                    // below turns it off.
                    viewModel.setInstallmentMode(Boolean.valueOf(true));
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    javaLangObjectNotNull = true;
                }
                if (javaLangObjectNotNull) {
                    viewModel.setInstallmentMode(Boolean.valueOf(false));
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    javaLangObjectNotNull = true;
                }
                if (javaLangObjectNotNull) {
                    // Save hands over nothing from the views; the only path shown that writes the
                    // typed amount into the view model is amountListener.
                    viewModel.payAmount();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Each setter marks its own bit and asks for a rebind, so the views change on the next
     * executeBindings, not here.
     */
    @Override
    public void setDebt(Debt debt) {
        this.debt = debt;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Id 30 is the same property id the actions sheet uses for its debt.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setPayment(Payment payment) {
        this.payment = payment;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DebtDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 reruns both view-model blocks, because a new view model brings new
            // installmentMode and amountToPay fields to register.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInstallmentModeChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onAmountChanged((ObservableField<Double>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change arriving during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one consistent set even
        // if a setter runs meanwhile.
        DebtDetailViewModel viewModel = this.viewModel;
        Debt debt = this.debt;
        Payment payment = this.payment;
        int remainingDebtIsNull = 0;
        boolean installmentModeGet;
        String note;
        boolean fullPaymentChecked;
        boolean installmentChecked;
        Double amountToPayGet;
        // 39 covers bits 1, 2, 4 and 32: anything touching the view model or its fields.
        if ((dirtyFlags & 39) != 0) {
            // 37 covers installmentMode, the view model or a full rebind.
            if ((dirtyFlags & 37) != 0) {
                ObservableField<Boolean> installmentMode;
                // A null view model leaves both observed fields unregistered and, through the
                // false default, disables the input.
                if (viewModel != null) {
                    installmentMode = viewModel.installmentMode;
                } else {
                    installmentMode = null;
                }
                // Registering before reading keeps slot 0 on the current view model's field, so
                // later set calls reach onInstallmentModeChanged. A null field unregisters it.
                updateRegistration(0, installmentMode);
                // A null field or a null value unboxes to false, which selects full payment.
                installmentModeGet = ViewDataBinding.safeUnbox(installmentMode != null ? installmentMode.get() : null);
                if ((dirtyFlags & 37) != 0) {
                    if (installmentModeGet) {
                        dirtyFlags |= 512;
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 256;
                        dirtyFlags |= 1024;
                    }
                }
                // Example: installmentMode set to true gives an enabled input, installment
                // checked, full payment unchecked and the installment note. A null field gives the
                // reverse, with the full-payment note.
                boolean fullPayment = !installmentModeGet;
                Resources resources;
                int noteResId;
                if (installmentModeGet) {
                    // The note text is resolved through the note view's own resources, so it
                    // follows that view's configuration.
                    resources = this.noteText.getResources();
                    noteResId = R.string.bottom_sheet_debtor_debt_payment_label_note_debt_paid_by_installment;
                } else {
                    resources = this.noteText.getResources();
                    noteResId = R.string.bottom_sheet_debtor_debt_payment_label_note_debt_paid_by_full_payment;
                }
                note = resources.getString(noteResId);
                fullPaymentChecked = ViewDataBinding.safeUnbox(Boolean.valueOf(fullPayment));
                installmentChecked = installmentModeGet;
            } else {
                // These defaults are never applied, because the block that sets the radios and the
                // note is skipped under the same mask 37.
                note = null;
                fullPaymentChecked = false;
                installmentModeGet = false;
                installmentChecked = false;
            }
            // 38 covers amountToPay, the view model or a full rebind.
            if ((dirtyFlags & 38) != 0) {
                ObservableField<Double> amountToPay;
                if (viewModel != null) {
                    amountToPay = viewModel.amountToPay;
                } else {
                    amountToPay = null;
                }
                // As with slot 0, registering before reading moves the observation to the current
                // view model's amountToPay, or drops it when there is none.
                updateRegistration(1, amountToPay);
                if (amountToPay != null) {
                    amountToPayGet = amountToPay.get();
                } else {
                    amountToPayGet = null;
                }
            } else {
                amountToPayGet = null;
            }
        } else {
            amountToPayGet = null;
            note = null;
            fullPaymentChecked = false;
            installmentModeGet = false;
            installmentChecked = false;
        }
        Double remainingDebt;
        // 56 covers bits 8, 16 and 32: debt, payment or a full rebind.
        if ((dirtyFlags & 56) != 0) {
            if (payment != null) {
                // A payment without a remaining debt, or no payment at all, falls through to the
                // debt's total.
                remainingDebt = payment.getRemainingDebt();
            } else {
                remainingDebt = null;
            }
            // Bit 128 is set only on this pass's copy, so the debt total is read only when the
            // payment has no remaining debt.
            if (remainingDebt == null) {
                remainingDebtIsNull = 1;
            }
            if ((dirtyFlags & 56) != 0) {
                if (remainingDebtIsNull != 0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        } else {
            remainingDebt = null;
        }
        Double total;
        // A null debt here still yields a null total, so the cap and the title then get null as
        // well.
        if ((dirtyFlags & 128) == 0 || debt == null) {
            total = null;
        } else {
            total = debt.getTotal();
        }
        // Without a remaining debt on the payment, the debt's total is shown
        Double remainingDebtTotal;
        // Example: a remaining 250.0 on the payment is shown and used as the cap even if the debt
        // total is 1000.0. With a null payment and a total of 1000.0, 1000.0 is used. With both
        // null, null is used.
        if ((dirtyFlags & 56) != 0) {
            remainingDebtTotal = remainingDebtIsNull != 0 ? total : remainingDebt;
        } else {
            remainingDebtTotal = null;
        }
        if ((dirtyFlags & 37) != 0) {
            // The amount can only be typed in installment mode, and the two radios always receive
            // opposite checked states.
            this.amountInput.setEnabled(installmentModeGet);
            CompoundButtonBindingAdapter.setChecked(this.installmentRadio, installmentChecked);
            CompoundButtonBindingAdapter.setChecked(this.fullPaymentRadio, fullPaymentChecked);
            TextViewBindingAdapter.setText(this.noteText, note);
        }
        if ((dirtyFlags & 38) != 0) {
            // Mask 38 means a new view model or a changed amountToPay refreshes the input text; a
            // null value is passed on as null.
            TextBindingAdapters.setDoubleText(this.amountInput, amountToPayGet);
        }
        // Bit 32 comes only from invalidateAll, so the inverse listener, validation and click
        // listeners are attached once per full rebind, not on each data change.
        if ((dirtyFlags & 32) != 0) {
            // Hands amountListener to the input; its onChange is the only path shown that writes
            // typed text back into amountToPay.
            TextBindingAdapters.addInverseDoubleListener(this.amountInput, this.amountListener);
            InputErrorBinding.bindValidation(this.amountInput, true);
            this.installmentRadio.setOnClickListener(this.onInstallmentClickListener);
            this.fullPaymentRadio.setOnClickListener(this.onFullPaymentClickListener);
            this.saveButton.setOnClickListener(this.onSaveClickListener);
        }
        if ((dirtyFlags & 56) != 0) {
            // The same value both caps the input and fills the title.
            TextBindingAdapters.limitMaxValue(this.amountInput, remainingDebtTotal);
            TextBindingAdapters.setCurrencyText(this.remainingText, remainingDebtTotal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The constructor's bit 32 keeps this true until the first pass has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This assigns rather than ORs. Bit 32 is part of every mask in executeBindings, so it alone
     * reruns all blocks and covers any pending bits.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
