/*
 * Turns the debt, payment, view model, payment count and two ad flags into the texts and
 * visibilities of the debt detail screen. The constructor casts 29 mapped views into fields and
 * schedules a full bind. Each setter stores its value, sets its bit and schedules another pass,
 * and observable changes on the view model set bits through onFieldChange. executeBindings takes a
 * snapshot of the bits, adds branch bits in its local copy to choose which sub-results to compute,
 * and then writes only the views whose guarding mask meets the snapshot.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

import java.util.Date;

/**
 * Binds the debt detail layout. Each variable and each observed view-model field owns one bit in
 * mDirtyFlags, and executeBindings touches only the views whose inputs carry a set bit.
 */
public class FragmentDebtDetailBindingImpl extends FragmentDebtDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed to their slot in the 29-entry
        // array that mapBindings fills (slots 24 to 28).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_full_payment, 24);
        sViewsWithIds.put(R.id.btn_installment, 25);
        sViewsWithIds.put(R.id.ads_view_banner, 26);
        sViewsWithIds.put(R.id.ads_view_banner_paid, 27);
        sViewsWithIds.put(R.id.list_payment, 28);
    }

    /**
     * Views that executeBindings writes but the base class does not expose. Each is cast from its
     * mapped slot in the constructor and never reassigned.
     */
    private final NestedScrollView scrollView;
    private final LinearLayout headerLayout;
    private final TextView historyText;
    private final TextView historyLabelText;
    private final LinearLayout paidRemainingRow;
    private final LinearLayout payButtonsSection;
    private final TextView amountText;
    private final LinearLayout payButtonsRow;
    private final TextView remainingText;
    private final LinearLayout paidDateSection;
    private final CardView adCard;
    private final LinearLayout totalDueRow;
    private final TextView totalText;
    private final LinearLayout paidDateRow;
    private final TextView dueDateText;
    private final LinearLayout noteGridsSection;
    private final TextView dateText;
    private final GridLayout fullPaymentGrid;
    private final GridLayout installmentGrid;
    private final GridLayout historyGrid;
    private final CardView paidAdCard;
    private final LinearLayout historySection;
    private final LinearLayout seeAllRow;

    /**
     * Bits: 0x1 and 0x2 are local fields 0 and 1, 0x8 paymentCount, 0x10 viewModel, 0x20 paidAdLoaded, 0x40
     * debt, 0x80 adLoaded, 0x100 payment, 0x200 all.
     */
    private long mDirtyFlags = -1L;

    public FragmentDebtDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 29 must cover the highest slot used below (28).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentDebtDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] args) {
        // The local field count of 2 matches the two observable registrations (0 and 1) made in
        // executeBindings.
        super(bindingComponent, root, 2,
                (AdView) args[26],
                (AdView) args[27],
                (CardView) args[24],
                (CardView) args[25],
                (TextView) args[23],
                (RecyclerView) args[28]);

        // seeAllText is inherited and filled from slot 23 by the super call, so its tag can only
        // be cleared after that call returns.
        seeAllText.setTag(null);

        // Slots 0 to 23 hold views found by layout tags rather than by id. Each cast must match
        // the view type in the layout, or construction throws ClassCastException.
        scrollView = (NestedScrollView) args[0];
        scrollView.setTag(null);

        headerLayout = (LinearLayout) args[1];
        headerLayout.setTag(null);

        payButtonsSection = (LinearLayout) args[10];
        payButtonsSection.setTag(null);
        payButtonsRow = (LinearLayout) args[11];
        payButtonsRow.setTag(null);
        adCard = (CardView) args[12];
        adCard.setTag(null);
        paidDateRow = (LinearLayout) args[13];
        paidDateRow.setTag(null);
        noteGridsSection = (LinearLayout) args[14];
        noteGridsSection.setTag(null);
        dateText = (TextView) args[15];
        dateText.setTag(null);
        fullPaymentGrid = (GridLayout) args[16];
        fullPaymentGrid.setTag(null);
        installmentGrid = (GridLayout) args[17];
        installmentGrid.setTag(null);
        historyGrid = (GridLayout) args[18];
        historyGrid.setTag(null);

        historyText = (TextView) args[19];
        historyText.setTag(null);
        paidRemainingRow = (LinearLayout) args[2];
        paidRemainingRow.setTag(null);

        paidAdCard = (CardView) args[20];
        paidAdCard.setTag(null);
        historySection = (LinearLayout) args[21];
        historySection.setTag(null);
        seeAllRow = (LinearLayout) args[22];
        seeAllRow.setTag(null);
        amountText = (TextView) args[3];
        amountText.setTag(null);
        remainingText = (TextView) args[4];
        remainingText.setTag(null);
        paidDateSection = (LinearLayout) args[5];
        paidDateSection.setTag(null);
        totalDueRow = (LinearLayout) args[6];
        totalDueRow.setTag(null);
        totalText = (TextView) args[7];
        totalText.setTag(null);
        historyLabelText = (TextView) args[8];

        historyLabelText.setTag(null);
        dueDateText = (TextView) args[9];
        dueDateText.setTag(null);

        // Layout tags used to locate the views are cleared once they are mapped, and the root is
        // tagged with this binding before the first bind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings, so this one bit makes the
            // next pass rebind every view.
            mDirtyFlags = 512L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a single variable change, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 is
        // viewModel.hasPayments, 1 is viewModel.hasMore.
        switch (localFieldId) {
            case 0:
                // The cast is unchecked: the object is whatever updateRegistration registered
                // under that id, an ObservableField<Boolean> taken from the view model.
                return onChangeIsPaid(
                        (ObservableField<Boolean>) observable,
                        fieldId);
            case 1:
                return onChangeIsInstallment(
                        (ObservableField<Boolean>) observable,
                        fieldId);
        }
        // Any other local field id was never registered here and is ignored.
        return false;
    }

    private boolean onChangeIsPaid(
            ObservableField<Boolean> isPaidObservableField,
            int fieldId) {
        // Only a fieldId of 0 is treated as a change; any other id is ignored and returns false.
        switch (fieldId) {

            // ObservableField.set notifies with field id 0, so a new hasPayments value lands here,
            // and bit 0x1 then re-runs only the history section branch and its write.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;

        }
        return false;
    }

    private boolean onChangeIsInstallment(
            ObservableField<Boolean> isInstallmentObservableField,
            int fieldId) {
        switch (fieldId) {

            // Likewise for hasMore: bit 0x2 reaches only the seeAllText visibility, through mask
            // 0x212.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;

        }
        return false;
    }

    @Override
    public void setPayment(Payment payment) {
        // Bit 0x100 feeds masks 0x300, 0x320 and 0x380, so a new payment rewrites the payment
        // views, the paid ad card and the ad card in one pass.
        this.payment = payment;

        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged tells property listeners about this variable's id, and
        // requestRebind schedules the pass; setter calls made before it runs only add bits to
        // mDirtyFlags.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPaidAdLoaded(boolean paidAdLoaded) {
        // Bit 0x20 appears only in mask 0x320, so this flag affects nothing but the paid ad card.
        this.paidAdLoaded = paidAdLoaded;

        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDebt(Debt debt) {
        // Bit 0x40 appears only in mask 0x240: a new debt rewrites totalText and dueDateText and
        // nothing else.
        this.debt = debt;

        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DebtDetailViewModel viewModel) {
        // Bit 0x10 is in both 0x211 and 0x212, so a new view model re-registers both observables
        // and recomputes the history section and see-all visibilities.
        this.viewModel = viewModel;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setPaymentCount(Long paymentCount) {
        // Bit 0x8 is in mask 0x208 only, so only historyText and historyLabelText are rewritten.
        this.paymentCount = paymentCount;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setPaidDate(Date paidDate) {
        this.paidDate = paidDate;

    }

    @Override
    public void setAdLoaded(boolean adLoaded) {
        // Bit 0x80 is in mask 0x380 only, so only the ad card visibility is recomputed.
        this.adLoaded = adLoaded;

        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called while binding is running
        // marks bits for the next pass rather than being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one consistent snapshot.
        Long paymentCount = this.paymentCount;
        DebtDetailViewModel viewModel = this.viewModel;
        boolean paidAdLoaded = this.paidAdLoaded;
        Debt debt = this.debt;
        boolean adLoaded = this.adLoaded;
        Payment payment = this.payment;

        // Low bits mark changed variables, higher bits mark which branch of a derived expression is to be evaluated.
        long debtIdDirty = dirtyFlags & 0x208L;
        boolean hasPaymentCount;
        // Without a paymentCount both header texts fall back to "---" further down; the branch bits here
        // only decide which formatted strings get built.
        if (debtIdDirty != 0) {
            hasPaymentCount = paymentCount != null;
            if (debtIdDirty != 0) {
                if (hasPaymentCount) {
                    // Bit 0x2000000 asks for the installment period text and 0x80000 for the
                    // history payment text; together they form mask 0x2080000, which gates
                    // building the count prefix.
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            hasPaymentCount = false;
        }

        int historySectionVisibility;
        int seeAllTextVisibility;
        // Entered when the view model, either observable or the full-rebind bit changed; the two
        // inner masks then split the work per observable.
        if ((dirtyFlags & 0x213L) != 0) {
            long hasPaymentsDirty = dirtyFlags & 0x211L;
            if (hasPaymentsDirty != 0) {
                ObservableField<Boolean> hasPayments;
                if (viewModel != null) {
                    hasPayments = viewModel.hasPayments;
                } else {
                    hasPayments = null;
                }
                // Re-registering on every pass moves the listener when the view model or its field
                // instance changes, and drops it when either is null.
                updateRegistration(0, hasPayments);
                // A null field or a null value unboxes to false, leaving the history section GONE.
                boolean hasPaymentsValue = ViewDataBinding.safeUnbox(hasPayments != null ? hasPayments.get() : null);
                if (hasPaymentsDirty != 0) {
                    if (hasPaymentsValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // For example, hasPayments holding TRUE gives VISIBLE, while FALSE, null or a
                // missing view model gives GONE.
                historySectionVisibility = hasPaymentsValue ? View.VISIBLE : View.GONE;
            } else {
                historySectionVisibility = 0;
            }
            // hasMore follows the same steps under registration id 1.
            long hasMoreDirty = dirtyFlags & 0x212L;
            if (hasMoreDirty != 0) {
                ObservableField<Boolean> hasMore;
                if (viewModel != null) {
                    hasMore = viewModel.hasMore;
                } else {
                    hasMore = null;
                }
                updateRegistration(1, hasMore);
                // seeAllText is VISIBLE only while hasMore holds true.
                boolean hasMoreValue = ViewDataBinding.safeUnbox(hasMore != null ? hasMore.get() : null);
                if (hasMoreDirty != 0) {
                    if (hasMoreValue) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                seeAllTextVisibility = hasMoreValue ? View.VISIBLE : View.GONE;
            } else {
                seeAllTextVisibility = 0;
            }
        } else {
            seeAllTextVisibility = 0;
            historySectionVisibility = 0;
        }

        // The true branch bits here and for adLoaded below, 0x800000 and 0x80000000, make the
        // status block recompute hasPayment when the payment itself was not dirty.
        if ((dirtyFlags & 0x320L) != 0) {
            if (paidAdLoaded) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        }

        Date debtDuetDate;
        Double debtTotal;
        // A null debt leaves both the total and the due date null for the two debt text views.
        if ((dirtyFlags & 0x240L) != 0 && debt != null) {
            // Whatever getTotal and getDuetDate return goes unchanged to the currency and date
            // adapters at the end of the pass.
            debtTotal = debt.getTotal();
            debtDuetDate = debt.getDuetDate();
        } else {
            debtDuetDate = null;
            debtTotal = null;
        }

        if ((dirtyFlags & 0x380L) != 0) {
            if (adLoaded) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
        }

        long paymentDirty = dirtyFlags & 0x300L;
        boolean hasPayment;
        boolean noPayment;
        double paidAmount;
        Date paymentPaidDate;
        Double paymentRemainingDebt;
        if (paymentDirty != 0) {
            // Inside this block hasPayment and noPayment are always opposites; when the block is
            // skipped, both default to false.
            hasPayment = payment != null;
            noPayment = payment == null;
            if (paymentDirty != 0) {
                // A present payment sets the branch bits that later allow its type to be read
                // (0x8000000 for FULL_PAYMENT, 0x800000000000 for INSTALLMENT) and its status
                // (0x20000000 for PAID, 0x2000000000000 for INSTALLMENT).
                if (hasPayment) {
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
            // With a payment, 0x10000000000 asks for the status read below, so the pay buttons can
            // test for INSTALLMENT.
            if ((dirtyFlags & 0x300L) != 0) {
                if (noPayment) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            Double paymentTotalDebt;
            if (payment != null) {
                paymentTotalDebt = payment.getTotalDebt();
                paymentPaidDate = payment.getPaidDate();
                paymentRemainingDebt = payment.getRemainingDebt();
            } else {
                paymentTotalDebt = null;
                paymentPaidDate = null;
                paymentRemainingDebt = null;
            }
            // Null parts count as zero. Total 1000 with 250 remaining gives 750 paid; no payment
            // gives 0.0.
            paidAmount = ViewDataBinding.safeUnbox(paymentTotalDebt) - ViewDataBinding.safeUnbox(paymentRemainingDebt);
        } else {
            paymentRemainingDebt = null;
            paymentPaidDate = null;
            hasPayment = false;
            noPayment = false;
            paidAmount = 0.0;
        }

        Payment.PaymentStatus paymentStatus;
        boolean isInstallmentStatus;
        // hasPayment is recomputed here because a pass where only paidAdLoaded or adLoaded changed
        // skips the payment block above and leaves it false.
        if ((dirtyFlags & 0x10080800000L) != 0) {
            if ((dirtyFlags & 0x80800000L) != 0) {
                hasPayment = payment != null;
                // The branch bits are set again only when the payment is dirty, so a pass driven
                // by an ad flag alone never gains them here.
                if ((dirtyFlags & 0x300L) != 0) {
                    if (hasPayment) {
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
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (payment != null) {
                    paymentStatus = payment.getPaymentStatusValue();
                } else {
                    paymentStatus = null;
                }
                // The test compares against the enum constant by identity, so a null payment or a
                // null status gives false.
                isInstallmentStatus = paymentStatus == Payment.PaymentStatus.INSTALLMENT;
            } else {
                paymentStatus = null;
                isInstallmentStatus = false;
            }
        } else {
            paymentStatus = null;
            isInstallmentStatus = false;
        }

        String installmentPeriodText;
        String historyPaymentText;
        if ((dirtyFlags & 0x2080000L) != 0) {
            // For a paymentCount of 3 the prefix is "3 ", followed by the localized label. safeUnbox is
            // reached only when paymentCount is non-null.
            String paymentCountPrefix = String.valueOf(ViewDataBinding.safeUnbox(paymentCount)) + " ";
            if ((dirtyFlags & 0x2000000L) != 0) {
                installmentPeriodText = paymentCountPrefix + historyText.getResources().getString(R.string.debt_detail_paid_label_paid_total_installment_time_periode);
            } else {
                installmentPeriodText = null;
            }
            historyPaymentText = (dirtyFlags & 0x80000L) != 0
                    ? paymentCountPrefix + historyLabelText.getResources().getString(R.string.debt_detail_summary_label_history_payment_time_debt)
                    : null;
        } else {
            historyPaymentText = null;
            installmentPeriodText = null;
        }
        // The "---" fallback runs after formatting so that it overrides any text built for a
        // missing paymentCount.
        if ((dirtyFlags & 0x208L) != 0) {
            if (!hasPaymentCount) {
                historyPaymentText = "---";
            }
            if (!hasPaymentCount) {
                installmentPeriodText = "---";
            }
        } else {
            historyPaymentText = null;
            installmentPeriodText = null;
        }

        long paidAdLoadedWithPaymentDirty = dirtyFlags & 0x320L;
        boolean paidAdLoadedWithPayment;
        if (paidAdLoadedWithPaymentDirty != 0) {
            // For example, paidAdLoaded true with a null payment gives false, so the paid ad card
            // stays GONE whatever the status.
            paidAdLoadedWithPayment = paidAdLoaded && hasPayment;
            if (paidAdLoadedWithPaymentDirty != 0) {
                if (paidAdLoadedWithPayment) {
                    // 0x8000 lets the status block compute isPaidStatus even when the payment
                    // itself was not dirty.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            paidAdLoadedWithPayment = false;
        }

        long adLoadedWithPaymentDirty = dirtyFlags & 0x380L;
        boolean adLoadedWithPayment;
        if (adLoadedWithPaymentDirty != 0) {
            // For example, adLoaded true with a payment gives true and sets 0x800000000, which
            // makes the status block re-read the status for INSTALLMENT.
            adLoadedWithPayment = adLoaded && hasPayment;
            if (adLoadedWithPaymentDirty != 0) {
                if (adLoadedWithPayment) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            adLoadedWithPayment = false;
        }

        long payButtonsSectionDirty = dirtyFlags & 0x300L;
        int payButtonsSectionVisibility;
        if (payButtonsSectionDirty != 0) {
            // The pay buttons section is shown when there is no payment at all, or when the
            // payment status is INSTALLMENT.
            boolean showPayButtonsSection = noPayment ? true : isInstallmentStatus;
            if (payButtonsSectionDirty != 0) {
                if (showPayButtonsSection) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            // For example, a null payment gives VISIBLE, a payment with status PAID gives GONE,
            // and one with status INSTALLMENT gives VISIBLE.
            payButtonsSectionVisibility = showPayButtonsSection ? View.VISIBLE : View.GONE;
        } else {
            payButtonsSectionVisibility = 0;
        }

        boolean isInstallmentType;
        boolean isFullPaymentType;
        boolean isPaidStatus;
        // Type and status are read only when a branch bit set earlier in this pass says a result
        // depends on them. Those branch bits live only in the local copy and never reach
        // mDirtyFlags.
        if ((dirtyFlags & 0x2800828008000L) != 0) {
            if ((dirtyFlags & 0x800008000000L) != 0) {
                // The type is read only when a FULL_PAYMENT or INSTALLMENT type test is enabled;
                // both tests use identity, so a null type leaves both false.
                Payment.PaymentType paymentType = payment != null ? payment.getPaymentTypeValue() : null;
                isInstallmentType = (dirtyFlags & 0x800000000000L) != 0 && paymentType == Payment.PaymentType.INSTALLMENT;
                isFullPaymentType = (dirtyFlags & 0x8000000L) != 0 && paymentType == Payment.PaymentType.FULL_PAYMENT;
            } else {
                isFullPaymentType = false;
                isInstallmentType = false;
            }
            // The status is re-read only for a non-null payment; otherwise paymentStatus keeps the
            // value set earlier in this pass.
            if ((dirtyFlags & 0x2000820008000L) != 0) {
                if (payment != null) {
                    paymentStatus = payment.getPaymentStatusValue();
                }
                if ((dirtyFlags & 0x2000800000000L) != 0) {
                    isInstallmentStatus = paymentStatus == Payment.PaymentStatus.INSTALLMENT;
                }
                // isPaidStatus needs either the payment-present bit 0x20000000 or the
                // paidAdLoaded-with-payment bit 0x8000.
                isPaidStatus = (dirtyFlags & 0x20008000L) != 0 && paymentStatus == Payment.PaymentStatus.PAID;
            } else {
                isPaidStatus = false;
            }
        } else {
            isPaidStatus = false;
            isInstallmentType = false;
            isFullPaymentType = false;
        }

        long paidAdCardDirty = dirtyFlags & 0x320L;
        int paidAdCardVisibility;
        if (paidAdCardDirty != 0) {
            // The paid ad card is VISIBLE only when paidAdLoaded is true, a payment exists and its
            // status is PAID.
            boolean paidAdLoadedAndPaid = paidAdLoadedWithPayment ? isPaidStatus : false;
            if (paidAdCardDirty != 0) {
                if (paidAdLoadedAndPaid) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            // For example, paidAdLoaded true with a payment whose status is INSTALLMENT gives
            // GONE.
            paidAdCardVisibility = paidAdLoadedAndPaid ? View.VISIBLE : View.GONE;
        } else {
            paidAdCardVisibility = 0;
        }

        long paymentDetailsDirty = dirtyFlags & 0x300L;
        int fullPaymentVisibility;
        int installmentTypeVisibility;
        int paidRemainingRowVisibility;
        int paidDateVisibility;
        if (paymentDetailsDirty != 0) {
            // With no payment, every type- and status-driven view ends up GONE, whatever values
            // were left over from the earlier branches.
            if (!hasPayment) {
                isFullPaymentType = false;
            }
            if (!hasPayment) {
                isPaidStatus = false;
            }
            if (!hasPayment) {
                isInstallmentType = false;
            }
            // paymentInInstallment drives only the paid and remaining row; with no payment it is
            // false whatever isInstallmentStatus holds.
            boolean paymentInInstallment = hasPayment ? isInstallmentStatus : false;
            if (paymentDetailsDirty != 0) {
                if (isFullPaymentType) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (isPaidStatus) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (isInstallmentType) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (paymentInInstallment) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // FULL_PAYMENT type shows the full payment grid, INSTALLMENT type shows the installment and
            // history grids, INSTALLMENT status shows the paid and remaining row, and PAID status shows
            // the paid date row and section.
            fullPaymentVisibility = isFullPaymentType ? View.VISIBLE : View.GONE;
            installmentTypeVisibility = isInstallmentType ? View.VISIBLE : View.GONE;
            paidRemainingRowVisibility = paymentInInstallment ? View.VISIBLE : View.GONE;
            paidDateVisibility = isPaidStatus ? View.VISIBLE : View.GONE;
        } else {
            installmentTypeVisibility = 0;
            paidDateVisibility = 0;
            fullPaymentVisibility = 0;
            paidRemainingRowVisibility = 0;
        }

        // This block runs after the pay buttons and the paid and remaining row have used
        // isInstallmentStatus, so clearing it here for the ad card cannot change their visibility.
        long adCardDirty = dirtyFlags & 0x380L;
        int adCardVisibility;
        if (adCardDirty != 0) {
            // The ad card needs all three: adLoaded, a payment, and INSTALLMENT status.
            if (!adLoadedWithPayment) {
                isInstallmentStatus = false;
            }
            if (adCardDirty != 0) {
                if (isInstallmentStatus) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // For example, adLoaded true with an INSTALLMENT payment gives VISIBLE, and adLoaded
            // false gives GONE whatever the payment.
            adCardVisibility = isInstallmentStatus ? View.VISIBLE : View.GONE;
        } else {
            adCardVisibility = 0;
        }

        // Each view is written only when its own inputs are dirty. The 0 set in the skipped
        // branches above is never applied, because the same mask guards both the computation and
        // the write.
        if ((dirtyFlags & 0x212L) != 0) {
            this.seeAllText.setVisibility(seeAllTextVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.payButtonsSection.setVisibility(payButtonsSectionVisibility);
            this.paidDateRow.setVisibility(paidDateVisibility);
            // A null payment passes null date and remaining-debt values to the adapters and 0.0 as
            // the paid amount.
            TextBindingAdapters.setDateText(this.dateText, paymentPaidDate);
            this.fullPaymentGrid.setVisibility(fullPaymentVisibility);
            this.installmentGrid.setVisibility(installmentTypeVisibility);
            this.historyGrid.setVisibility(installmentTypeVisibility);
            this.paidRemainingRow.setVisibility(paidRemainingRowVisibility);
            // Double.valueOf wraps the computed difference, so amountText never receives null,
            // unlike remainingText.
            TextBindingAdapters.setCurrencyText(this.amountText, Double.valueOf(paidAmount));
            TextBindingAdapters.setCurrencyText(this.remainingText, paymentRemainingDebt);
            this.paidDateSection.setVisibility(paidDateVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.adCard.setVisibility(adCardVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // The names and texts cross here: historyText receives the installment period string
            // and historyLabelText the history payment string.
            TextViewBindingAdapter.setText(
                    this.historyText,
                    installmentPeriodText);
            TextViewBindingAdapter.setText(
                    this.historyLabelText,
                    historyPaymentText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.paidAdCard.setVisibility(paidAdCardVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Only hasPayments decides this; the history section does not depend on the payment
            // variable.
            this.historySection.setVisibility(historySectionVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // The debt total goes to totalText as currency, and the due date goes to dueDateText
            // through setDateDmyText.
            TextBindingAdapters.setCurrencyText(this.totalText, debtTotal);
            TextBindingAdapters.setDateDmyText(this.dueDateText, debtDuetDate);
        }
    }

}
