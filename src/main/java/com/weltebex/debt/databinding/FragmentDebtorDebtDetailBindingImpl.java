/*
 * Turns a debtor debt, its payment, a payment count, two ad-loaded flags and a view model into the
 * detail screen's texts and visibilities. Each setter stores a value and sets one dirty bit, and
 * the view model's hasPayments and hasMorePayments observables report through onFieldChange as
 * bits 0x1 and 0x2. executeBindings takes and clears the bits, then runs its blocks in a fixed
 * order. Early blocks test values and add derived bits, later blocks read only when those bits
 * allow, and the final writes touch only views whose masks matched. invalidateAll sets 0x200,
 * which every mask contains, so one call recomputes everything.
 */
package com.weltebex.debt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

import java.util.Date;

/**
 * Binds the debt detail layout. Each input variable has a dirty bit, and executeBindings() rewrites
 * only the views whose inputs changed.
 */
public class FragmentDebtorDebtDetailBindingImpl extends FragmentDebtorDebtDetailBinding  {

    /**
     * No included layouts are bound, so mapBindings only collects tagged views and the ids listed
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no expression. Each one is mapped to a fixed slot in the bindings
     * array, and the constructor passes slots 24 to 28 to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // In the private constructor, slot 24 becomes btnFullPayment, 25 btnInstallment, 26 and 27
        // the two ad banners and 28 listPayment. A slot changed here must also change in that
        // super call.
        sViewsWithIds.put(R.id.btn_full_payment, 24);
        sViewsWithIds.put(R.id.btn_installment, 25);
        sViewsWithIds.put(R.id.ads_view_banner, 26);
        sViewsWithIds.put(R.id.ads_view_banner_paid, 27);
        sViewsWithIds.put(R.id.list_payment, 28);
    }
    // views
    private final NestedScrollView scrollView;
    /**
     * Set once in the private constructor from slots 0 to 22. Each cast throws ClassCastException
     * if the layout puts a different view type in that slot.
     */
    private final LinearLayout headerLayout;
    private final LinearLayout payButtonsSection;
    private final LinearLayout payButtonsRow;
    private final CardView adCard;
    private final LinearLayout paidDateRow;
    private final LinearLayout noteGridsSection;
    private final TextView paidDateText;
    private final GridLayout fullPaymentGrid;
    private final GridLayout installmentGrid;
    private final GridLayout historyGrid;
    private final TextView historyText;
    private final LinearLayout paidRemainingRow;
    private final CardView paidAdCard;
    private final LinearLayout historySection;
    private final LinearLayout seeAllRow;
    private final TextView paidAmountText;
    private final TextView remainingAmountText;
    private final LinearLayout paidDateSection;
    private final LinearLayout totalDueRow;
    private final TextView totalText;
    private final TextView historyLabelText;
    private final TextView dueDateText;

    // dirty bits: 0x1/0x2 observed view model flags, 0x8..0x100 bound variables, 0x200 everything
    private long dirtyFlags = -1L;

    public FragmentDebtorDebtDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 is the size of the bindings array, slots 0 to 28. Every index read in the next
        // constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * seeAllText comes from slot 23, a tagged view that executeBindings writes. Slots 24 to 28
     * come from sViewsWithIds and are only handed to the superclass.
     */
    private FragmentDebtorDebtDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields. executeBindings() registers ids 0 (hasPayments)
        // and 1 (hasMorePayments).
        super(bindingComponent, root, 2
                , (com.google.android.gms.ads.AdView) bindings[26]
                , (com.google.android.gms.ads.AdView) bindings[27]
                , (android.support.v7.widget.CardView) bindings[24]
                , (android.support.v7.widget.CardView) bindings[25]
                , (android.widget.TextView) bindings[23]
                , (android.support.v7.widget.RecyclerView) bindings[28]
        );
        // The tag was only needed to find this view during inflation. Clearing it frees setTag for
        // other uses.
        this.seeAllText.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.payButtonsSection = (android.widget.LinearLayout) bindings[10];
        this.payButtonsSection.setTag(null);
        this.payButtonsRow = (android.widget.LinearLayout) bindings[11];
        this.payButtonsRow.setTag(null);
        this.adCard = (android.support.v7.widget.CardView) bindings[12];
        this.adCard.setTag(null);
        this.paidDateRow = (android.widget.LinearLayout) bindings[13];
        this.paidDateRow.setTag(null);
        this.noteGridsSection = (android.widget.LinearLayout) bindings[14];
        this.noteGridsSection.setTag(null);
        this.paidDateText = (android.widget.TextView) bindings[15];
        this.paidDateText.setTag(null);
        this.fullPaymentGrid = (android.widget.GridLayout) bindings[16];
        this.fullPaymentGrid.setTag(null);
        this.installmentGrid = (android.widget.GridLayout) bindings[17];
        this.installmentGrid.setTag(null);
        this.historyGrid = (android.widget.GridLayout) bindings[18];
        this.historyGrid.setTag(null);
        this.historyText = (android.widget.TextView) bindings[19];
        this.historyText.setTag(null);
        this.paidRemainingRow = (android.widget.LinearLayout) bindings[2];
        this.paidRemainingRow.setTag(null);
        this.paidAdCard = (android.support.v7.widget.CardView) bindings[20];
        this.paidAdCard.setTag(null);
        this.historySection = (android.widget.LinearLayout) bindings[21];
        this.historySection.setTag(null);
        this.seeAllRow = (android.widget.LinearLayout) bindings[22];
        this.seeAllRow.setTag(null);
        this.paidAmountText = (android.widget.TextView) bindings[3];
        this.paidAmountText.setTag(null);
        this.remainingAmountText = (android.widget.TextView) bindings[4];
        this.remainingAmountText.setTag(null);
        this.paidDateSection = (android.widget.LinearLayout) bindings[5];
        this.paidDateSection.setTag(null);
        this.totalDueRow = (android.widget.LinearLayout) bindings[6];
        this.totalDueRow.setTag(null);
        this.totalText = (android.widget.TextView) bindings[7];
        this.totalText.setTag(null);
        this.historyLabelText = (android.widget.TextView) bindings[8];
        this.historyLabelText.setTag(null);
        this.dueDateText = (android.widget.TextView) bindings[9];
        this.dueDateText.setTag(null);
        // Runs only after every view field is assigned. invalidateAll then requests the first full
        // rebind, so no view is read before it exists.
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Local field 0 is viewModel.hasPayments, registered in executeBindings(), despite the method
     * name. Only fieldId 0 marks bit 0x1 and reports a change; any other fieldId is ignored.
     */
    private boolean onChangeFullPaymentFlag(android.databinding.ObservableField<Boolean> flag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                // Bit 0x1 falls in masks 0x213 and 0x211, so the next pass rereads hasPayments,
                // registers it again and rewrites historySection.
                dirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that the change matters, and it then requests a
            // rebind.
            return true;
        }

        return false;
    }
    /**
     * Local field 1 is viewModel.hasMorePayments, registered in executeBindings(). Only fieldId 0
     * marks bit 0x2.
     */
    private boolean onChangeInstallmentFlag(android.databinding.ObservableField<Boolean> flag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                // Bit 0x2 falls in masks 0x213 and 0x212, so only hasMorePayments is reread and
                // only seeAllText is rewritten.
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }


    /**
     * Each setter stores its value, sets its own bit under the lock, then calls requestRebind(). The
     * bits are paymentCount 0x8, viewModel 0x10, paidAdLoaded 0x20, adLoaded 0x40, payment 0x80 and debtorDebt
     * 0x100.
     */
    @Override
    public void setDebtorDebt(DebtorDebt DebtorDebt) {
        // 0x100 is matched only by mask 0x300, so a new debtorDebt rewrites just totalText and
        // dueDateText.
        this.debtorDebt = DebtorDebt;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPayment(Payment Payment) {
        // 0x80 is in masks 0x280, 0x2a0 and 0x2c0, so a new payment recomputes all payment views
        // and both ad cards.
        this.payment = Payment;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DebtorDebtDetailViewModel ViewModel) {
        // 0x10 is in 0x213, 0x211 and 0x212, so both observables are read from the new viewModel
        // and registered again. updateRegistration replaces the listeners held on the old one.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setPaidDate(Date paidDate) {
        this.paidDate = paidDate;
    }
    @Override
    public void setAdLoaded(boolean adLoaded) {
        // Among the write masks only 0x2c0 contains 0x40, so this rewrites adCard alone.
        this.adLoaded = adLoaded;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // hasPayments and 1 for hasMorePayments. fieldId is passed on as the handlers' second
        // argument.
        switch (localFieldId) {
            case 0 :
                return onChangeFullPaymentFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeInstallmentFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        // No other slot is ever registered, so any other id is reported as no change.
        return false;
    }

    @Override
    public void setPaymentCount(Long paymentCount) {
        // 0x8 is matched only by 0x208, so a new paymentCount rewrites historyText and
        // historyLabelText, and a null makes both show ---.
        this.paymentCount = paymentCount;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPaidAdLoaded(boolean paidAdLoaded) {
        // Among the write masks only 0x2a0 contains 0x20, so this rewrites paidAdCard alone.
        this.paidAdLoaded = paidAdLoaded;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    // Recomputes the views from the dirty bits; intermediate results add further bits that gate later steps.
    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock. A setter running during this pass sets
        // fresh bits that the next pass picks up rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one consistent snapshot.
        final java.lang.Long paymentCount = this.paymentCount;
        final com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel viewModel = this.viewModel;
        final boolean paidAdLoaded = this.paidAdLoaded;
        final boolean adLoaded = this.adLoaded;
        final com.weltebex.debt.model.Payment payment = this.payment;
        final com.weltebex.debt.model.DebtorDebt DebtorDebt = this.debtorDebt;

        // Each derived local starts at false, 0 or null. It holds a real value only when the block
        // that sets it ran in this pass.
        boolean paymentCountNotNull = false;
        int viewModelHasPaymentsViewVISIBLEViewGONE = 0;
        int viewModelHasMorePaymentsViewVISIBLEViewGONE = 0;
        boolean paymentNotNull = false;
        boolean paymentNull = false;
        double paidComputation = 0.0;
        java.util.Date PaymentPaidDate = null;
        java.lang.Double paymentRemainingDebt = null;
        java.util.Date DebtorDebtDuetDate = null;
        java.lang.Double DebtorDebtTotal = null;
        com.weltebex.debt.model.Payment.PaymentStatus paymentStatus = null;
        boolean paymentStatusInstallment = false;
        java.lang.String stringValueOfPaymentCountHistoryLabel = null;
        java.lang.String stringValueOfPaymentCountHistoryText = null;
        boolean paidAdLoadedAndPaymentNotNull = false;
        boolean adLoadedAndPaymentNotNull = false;
        int payButtonsSectionVisibility = 0;
        boolean paymentTypeInstallment = false;
        boolean paymentTypeFullPayment = false;
        boolean paymentStatusPaid = false;
        int paidAdCardVisibility = 0;
        int fullPaymentGridVisibility = 0;
        int paidRemainingRowVisibility = 0;
        int installmentGridVisibility = 0;
        int paidDateVisibility = 0;
        int adCardVisibility = 0;

        // Mask 0x208 means paymentCount changed or a full rebind. A non-null paymentCount sets 0x20000 and
        // 0x2000000, which later build both history strings. A null paymentCount sets the bits that
        // lead to "---".
        final long flagPaymentCountNull = (dirtyFlags & 0x208L);
        if (flagPaymentCountNull != 0) {
            // For a paymentCount of 3 this is true, so both history strings are later built from
            // the prefix "3 ".
            paymentCountNotNull = (paymentCount != null);
            if (flagPaymentCountNull != 0) {
                if (paymentCountNotNull) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        // Runs when viewModel, either observed flag, or a full rebind is dirty. A null viewModel
        // yields a null observable.
        final long flagViewModelHas = (dirtyFlags & 0x213L);
        // 0x213 is the union of 0x211 and 0x212, so a change to one observable runs only its own
        // inner block.
        if (flagViewModelHas != 0) {
            // 0x211 covers the hasPayments change (0x1), viewModel (0x10) and a full rebind
            // (0x200).
            final long flagViewModel = (dirtyFlags & 0x211L);
            if (flagViewModel != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelHasPayments = null;
                if (viewModel != null) {
                    viewModelHasPayments = viewModel.hasPayments;
                }
                // Re-registers local field 0 on every pass. A replaced viewModel therefore moves
                // the listener to the new hasPayments, and a null unregisters it.
                updateRegistration(0, viewModelHasPayments);
                // safeUnbox gives false for a null Boolean. A missing viewModel, a null observable
                // and an unset value therefore all hide historySection.
                boolean viewModelHasPaymentsCondition = safeUnbox(viewModelHasPayments != null ? viewModelHasPayments.get() : null);
                if (flagViewModel != 0) {
                    if (viewModelHasPaymentsCondition) {
                        dirtyFlags |= 0x2000L;
                    }else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                viewModelHasPaymentsViewVISIBLEViewGONE = viewModelHasPaymentsCondition ? View.VISIBLE : View.GONE;
            }
            // 0x212 covers the hasMorePayments change (0x2), viewModel (0x10) and a full rebind.
            final long flagViewModelHasMorePayments = (dirtyFlags & 0x212L);
            if (flagViewModelHasMorePayments != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelHasMorePayments = null;
                if (viewModel != null) {
                    viewModelHasMorePayments = viewModel.hasMorePayments;
                }
                // Same as field 0, for hasMorePayments, which drives seeAllText.
                updateRegistration(1, viewModelHasMorePayments);
                // As above, any null in the chain yields false, and seeAllText becomes GONE.
                boolean viewModelHasMorePaymentsCondition = safeUnbox(viewModelHasMorePayments != null ? viewModelHasMorePayments.get() : null);
                if (flagViewModelHasMorePayments != 0) {
                    if (viewModelHasMorePaymentsCondition) {
                        dirtyFlags |= 0x200000000L;
                    }else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                viewModelHasMorePaymentsViewVISIBLEViewGONE = viewModelHasMorePaymentsCondition ? View.VISIBLE : View.GONE;
            }
        }
        // Any change to paidAdLoaded or payment re-tests paidAdLoaded. A true value sets 0x800000, which later
        // forces a fresh payment null check.
        final long flagPaidAdLoaded = (dirtyFlags & 0x2a0L);
        if (flagPaidAdLoaded != 0) {
            if (flagPaidAdLoaded != 0) {
                if (paidAdLoaded) {
                    dirtyFlags |= 0x800000L;
                }else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // adLoaded is handled like paidAdLoaded. A true value sets 0x80000000, which also forces the
        // payment null check.
        final long flagAdLoaded = (dirtyFlags & 0x2c0L);
        if (flagAdLoaded != 0) {
            if (flagAdLoaded != 0) {
                if (adLoaded) {
                    dirtyFlags |= 0x80000000L;
                }else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Runs only when payment changed (0x280). These bits gate the type and status reads below,
        // so those getters are never called on a null payment.
        final long flagPaymentFullPaymentViewVISIBLEViewGONE = (dirtyFlags & 0x280L);
        if (flagPaymentFullPaymentViewVISIBLEViewGONE != 0) {
            // Both flags are set only here. The later recheck refreshes paymentNotNull alone, so
            // paymentNull stays false on ad-only passes, and nothing reads it on those passes.
            paymentNotNull = (payment != null);
            paymentNull = (payment == null);
            if (flagPaymentFullPaymentViewVISIBLEViewGONE != 0) {
                if (paymentNotNull) {
                    // These four bits enable checks further down: the FULL_PAYMENT type check
                    // (0x8000000), the PAID status check (0x20000000), the INSTALLMENT type check
                    // (0x800000000000) and the INSTALLMENT status check (0x2000000000000).
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x800000000000L;
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x400000000000L;
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            // A present payment adds 0x10000000000, which allows the INSTALLMENT status read in
            // the next step.
            if ((dirtyFlags & 0x280L) != 0) {
                if (paymentNull) {
                    dirtyFlags |= 0x20000000000L;
                }else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            java.lang.Double paymentTotalDebt = null;
            // Totals and dates are read only from a non-null payment and otherwise stay null.
            // safeUnbox then turns both debts into 0.0, so with no payment the paid amount shows
            // 0.0.
            if (payment != null) {
                paymentTotalDebt = payment.getTotalDebt();
                PaymentPaidDate = payment.getPaidDate();
                paymentRemainingDebt = payment.getRemainingDebt();
            }

            // The paid amount is the total minus the remaining amount, for example 100.0 − 40.0 =
            // 60.0.
            paidComputation = ViewDataBinding.safeUnbox(paymentTotalDebt) - ViewDataBinding.safeUnbox(paymentRemainingDebt);
        }
        // A null debtorDebt leaves the total and due date null, and those nulls go to the adapters
        // below.
        final long flagDebtorDebtDuetDateDebtorDebtTotal = (dirtyFlags & 0x300L);
        if (flagDebtorDebtDuetDateDebtorDebtTotal != 0) {
            if (DebtorDebt != null) {
                DebtorDebtDuetDate = DebtorDebt.getDuetDate();
                DebtorDebtTotal = DebtorDebt.getTotal();
            }
        }
        // When only paidAdLoaded or adLoaded changed, the 0x280 block did not run, so paymentNotNull would
        // still hold its default false. This recomputes it from the current payment.
        final long flagIsInstallmentPayment = (dirtyFlags & 0x10080800000L);
        if (flagIsInstallmentPayment != 0) {
            // 0x80000000 means adLoaded is true and 0x800000 means paidAdLoaded is true. Only a
            // loaded ad needs paymentNotNull, which an ad-only pass would otherwise lack.
            final long flagPayment = (dirtyFlags & 0x80800000L);
            if (flagPayment != 0) {
                paymentNotNull = (payment != null);
                // On an ad-only pass 0x280 is clear, so none of these bits are added. The status
                // is then read through 0x8000 or 0x800000000 further down.
                if ((dirtyFlags & 0x280L) != 0) {
                    if (paymentNotNull) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            }
            // 0x10000000000 is set only for a non-null payment, so the status read here never
            // dereferences null.
            final long flagPaymentStatusInstallment = (dirtyFlags & 0x10000000000L);
            if (flagPaymentStatusInstallment != 0) {
                paymentStatus = payment != null ? payment.getPaymentStatusValue() : null;
                if (paymentStatus == com.weltebex.debt.model.Payment.PaymentStatus.INSTALLMENT) {
                    paymentStatusInstallment = true;
                } else {
                    paymentStatusInstallment = false;
                }
            }
        }
        // Example: paymentCount 3 gives "3 " followed by the label resource text. These strings are
        // built only when paymentCount is non-null.
        final long flagPaymentCountHistoryText = (dirtyFlags & 0x2020000L);
        if (flagPaymentCountHistoryText != 0) {
            // paymentCount is non-null whenever this runs, because the bits in this mask are added
            // only on the non-null branch above.
            final java.lang.String stringValueOfPaymentCount = String.valueOf(ViewDataBinding.safeUnbox(paymentCount)) + " ";
            final long flagPaymentCount = (dirtyFlags & 0x2000000L);
            if (flagPaymentCount != 0) {
                // Both strings share the same number prefix, but each takes its resource text
                // through its own view, historyLabelText or historyText.
                stringValueOfPaymentCountHistoryLabel = stringValueOfPaymentCount + historyLabelText.getResources().getString(R.string.debtor_debt_detail_summary_label_history_payment_time_debt);
            }
            final long flagHistoryText = (dirtyFlags & 0x20000L);
            if (flagHistoryText != 0) {
                stringValueOfPaymentCountHistoryText = stringValueOfPaymentCount + historyText.getResources().getString(R.string.debtor_debt_detail_paid_label_paid_total_installment_time_periode);
            }
        }
        // A null paymentCount replaces both history strings with "---". A non-null paymentCount keeps the
        // strings built above.
        final long flagPaymentCountPlaceholder = (dirtyFlags & 0x208L);
        if (flagPaymentCountPlaceholder != 0) {
            final java.lang.String placeholder = "---";
            if (!paymentCountNotNull) {
                stringValueOfPaymentCountHistoryText = placeholder;
            }
            if (!paymentCountNotNull) {
                stringValueOfPaymentCountHistoryLabel = placeholder;
            }
        }
        // True only when paidAdLoaded is set and a payment exists. 0x8000 then gates the PAID status read.
        final long flagPaidAdLoadedWithPayment = (dirtyFlags & 0x2a0L);
        if (flagPaidAdLoadedWithPayment != 0) {
            // When paidAdLoaded is true, the 0x800000 recheck has already refreshed
            // paymentNotNull. Its default false therefore matters only when the result is false
            // anyway.
            paidAdLoadedAndPaymentNotNull = paidAdLoaded ? paymentNotNull : false;
            if (flagPaidAdLoadedWithPayment != 0) {
                if (paidAdLoadedAndPaymentNotNull) {
                    dirtyFlags |= 0x8000L;
                }else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // True only when adLoaded is set and a payment exists. 0x800000000 then gates the
        // INSTALLMENT status read.
        final long flagAdLoadedWithPayment = (dirtyFlags & 0x2c0L);
        if (flagAdLoadedWithPayment != 0) {
            // The same reasoning as for paidAdLoaded holds here, with the 0x80000000 recheck.
            adLoadedAndPaymentNotNull = adLoaded ? paymentNotNull : false;
            if (flagAdLoadedWithPayment != 0) {
                if (adLoadedAndPaymentNotNull) {
                    dirtyFlags |= 0x800000000L;
                }else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        }
        // The pay buttons section shows when there is no payment or the payment's status is INSTALLMENT.
        final long flagSummary = (dirtyFlags & 0x280L);
        if (flagSummary != 0) {
            // At this point paymentStatusInstallment comes only from the 0x10000000000 read, which
            // runs for a non-null payment whenever 0x280 is set.
            boolean paymentNullOrInstallment = paymentNull ? true : paymentStatusInstallment;
            if (flagSummary != 0) {
                if (paymentNullOrInstallment) {
                    dirtyFlags |= 0x80000000000L;
                }else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            // Every visibility in this method is VISIBLE or GONE, and no view is ever set
            // INVISIBLE.
            payButtonsSectionVisibility = paymentNullOrInstallment ? View.VISIBLE : View.GONE;
        }
        // Type and status are read only when one of the paths above found a non-null payment. The
        // mask is the union of those bits.
        final long flagIsFullPayment = (dirtyFlags & 0x2800828008000L);
        if (flagIsFullPayment != 0) {
            final long flagPaymentPaymentTypeIsPaymentFullPaymentPayment = (dirtyFlags & 0x800008000000L);
            // 0x800008000000 is set only when payment changed and is non-null. On other passes
            // both type flags stay false, and they are read only under 0x280.
            if (flagPaymentPaymentTypeIsPaymentFullPaymentPayment != 0) {
                com.weltebex.debt.model.Payment.PaymentType paymentType = null;
                if (payment != null) {
                    paymentType = payment.getPaymentTypeValue();
                }
                final long flagPaymentType = (dirtyFlags & 0x800000000000L);
                // Each type check also tests its own bit, so a type is reported only when that
                // check was enabled.
                if (flagPaymentType != 0 && paymentType == com.weltebex.debt.model.Payment.PaymentType.INSTALLMENT) {
                    paymentTypeInstallment = true;
                } else {
                    paymentTypeInstallment = false;
                }
                final long flagFullPayment = (dirtyFlags & 0x8000000L);
                if (flagFullPayment != 0 && paymentType == com.weltebex.debt.model.Payment.PaymentType.FULL_PAYMENT) {
                    paymentTypeFullPayment = true;
                } else {
                    paymentTypeFullPayment = false;
                }
            }
            // The status is read again here because the adLoaded-only and paidAdLoaded-only paths skip the
            // earlier read.
            final long flagIsPaid = (dirtyFlags & 0x2000820008000L);
            if (flagIsPaid != 0) {
                if (payment != null) {
                    paymentStatus = payment.getPaymentStatusValue();
                }
                // 0x2000800000000 enables the INSTALLMENT status check on both the payment-changed
                // path and the adLoaded path.
                final long flagPaymentStatus = (dirtyFlags & 0x2000800000000L);
                if (flagPaymentStatus != 0) {
                    if (paymentStatus == com.weltebex.debt.model.Payment.PaymentStatus.INSTALLMENT) {
                        paymentStatusInstallment = true;
                    } else {
                        paymentStatusInstallment = false;
                    }
                }
                final long flagPaid = (dirtyFlags & 0x20008000L);
                // Where 0x20008000 is clear, paymentStatusPaid stays false even for a PAID
                // payment. Only the paid ad card and the 0x280 views read it.
                if (flagPaid != 0 && paymentStatus == com.weltebex.debt.model.Payment.PaymentStatus.PAID) {
                    paymentStatusPaid = true;
                } else {
                    paymentStatusPaid = false;
                }
            }
        }
        // The paid ad card shows only when paidAdLoaded is set, a payment exists and its status is
        // PAID.
        final long flagPaidAdCard = (dirtyFlags & 0x2a0L);
        if (flagPaidAdCard != 0) {
            // Example: paidAdLoaded is true and the payment's status is PAID. 0x8000 is set, the
            // PAID read above returns true and the card is VISIBLE, while a payment with status
            // INSTALLMENT leaves it GONE.
            final boolean paidAdCardCondition = paidAdLoadedAndPaymentNotNull ? paymentStatusPaid : false;
            if (flagPaidAdCard != 0) {
                if (paidAdCardCondition) {
                    dirtyFlags |= 0x200000000000L;
                }else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            paidAdCardVisibility = paidAdCardCondition ? View.VISIBLE : View.GONE;
        }
        // Forces every payment-derived flag to false without a payment. Then fullPaymentGrid shows for
        // type FULL_PAYMENT, installmentGrid and historyGrid for type INSTALLMENT, paidRemainingRow for status
        // INSTALLMENT, and paidDateRow and paidDateSection for status PAID.
        final long flagPaymentViews = (dirtyFlags & 0x280L);
        if (flagPaymentViews != 0) {
            if (!paymentNotNull) {
                paymentTypeFullPayment = false;
            }
            if (!paymentNotNull) {
                paymentStatusPaid = false;
            }
            if (!paymentNotNull) {
                paymentTypeInstallment = false;
            }
            // This tests status, not type, so a payment of type FULL_PAYMENT whose status is
            // INSTALLMENT still shows paidRemainingRow.
            final boolean paymentNotNullAndInstallment = paymentNotNull ? paymentStatusInstallment : false;
            if (flagPaymentViews != 0) {
                if (paymentTypeFullPayment) {
                    dirtyFlags |= 0x800L;
                }else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x280L) != 0) {
                if (paymentStatusPaid) {
                    dirtyFlags |= 0x80000L;
                }else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x280L) != 0) {
                if (paymentTypeInstallment) {
                    dirtyFlags |= 0x8000000000L;
                }else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x280L) != 0) {
                if (paymentNotNullAndInstallment) {
                    dirtyFlags |= 0x2000000000L;
                }else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            fullPaymentGridVisibility = paymentTypeFullPayment ? View.VISIBLE : View.GONE;
            paidRemainingRowVisibility = paymentNotNullAndInstallment ? View.VISIBLE : View.GONE;
            // installmentGridVisibility is also applied to historyGrid when the views are written.
            installmentGridVisibility = paymentTypeInstallment ? View.VISIBLE : View.GONE;
            paidDateVisibility = paymentStatusPaid ? View.VISIBLE : View.GONE;
        }
        // The ad card needs adLoaded, a payment and status INSTALLMENT. Any other
        // combination hides it.
        final long flagAdCard = (dirtyFlags & 0x2c0L);
        if (flagAdCard != 0) {
            // This overwrites paymentStatusInstallment, so it must come after the pay-buttons and
            // paidRemainingRow values, which have already used the unaltered status.
            if (!adLoadedAndPaymentNotNull) {
                paymentStatusInstallment = false;
            }
            if (flagAdCard != 0) {
                if (paymentStatusInstallment) {
                    dirtyFlags |= 0x200000L;
                }else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // Example: adLoaded false gives GONE for any payment, and adLoaded true with a PAID
            // payment also gives GONE.
            adCardVisibility = paymentStatusInstallment ? View.VISIBLE : View.GONE;
        }
        // Each view is written only under the same mask that computed its value. Unset locals
        // default to 0, which is View.VISIBLE, or to null, so a looser mask would overwrite views
        // with defaults.
        if ((dirtyFlags & 0x212L) != 0) {
            this.seeAllText.setVisibility(viewModelHasMorePaymentsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Example: a payment whose type and status are both INSTALLMENT shows
            // payButtonsSection, installmentGrid, historyGrid and paidRemainingRow, and hides
            // fullPaymentGrid, paidDateRow and paidDateSection.
            this.payButtonsSection.setVisibility(payButtonsSectionVisibility);
            this.paidDateRow.setVisibility(paidDateVisibility);
            // paidDateText receives payment.getPaidDate(), or null when there is no payment.
            TextBindingAdapters.setDateText(this.paidDateText, PaymentPaidDate);
            this.fullPaymentGrid.setVisibility(fullPaymentGridVisibility);
            this.installmentGrid.setVisibility(installmentGridVisibility);
            this.historyGrid.setVisibility(installmentGridVisibility);
            this.paidRemainingRow.setVisibility(paidRemainingRowVisibility);
            // paidComputation is a primitive, so this value is never null, unlike the remaining
            // amount passed next.
            TextBindingAdapters.setCurrencyText(this.paidAmountText, Double.valueOf(paidComputation));
            TextBindingAdapters.setCurrencyText(this.remainingAmountText, paymentRemainingDebt);
            this.paidDateSection.setVisibility(paidDateVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Both values are null when debtorDebt is null.
            TextBindingAdapters.setCurrencyText(this.totalText, DebtorDebtTotal);
            TextBindingAdapters.setDateDmyText(this.dueDateText, DebtorDebtDuetDate);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // adCardVisibility was computed under the same 0x2c0 mask, after the status was
            // cleared for an unloaded ad.
            this.adCard.setVisibility(adCardVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // The two texts are written together, and when paymentCount is null both show the ---
            // placeholder.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.historyText, stringValueOfPaymentCountHistoryText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.historyLabelText, stringValueOfPaymentCountHistoryLabel);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.paidAdCard.setVisibility(paidAdCardVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // historySection follows hasPayments, while seeAllText above follows hasMorePayments.
            this.historySection.setVisibility(viewModelHasPaymentsViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is still waiting for executeBindings().
        synchronized(this) {
            // Reading under the lock sees any bits that setters on other threads set.
            return dirtyFlags != 0;
        }
    }

    // marks every binding as dirty and schedules a rebind
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings(), so the next pass recomputes every view
            // and re-registers both observed flags.
            dirtyFlags = 0x200L;
        }
        // The bits stay set until executeBindings runs, so hasPendingBindings returns true in
        // between.
        requestRebind();
    }

}
