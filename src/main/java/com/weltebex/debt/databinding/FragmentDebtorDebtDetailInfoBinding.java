/*
 * Declares the public view references of the debt detail-info screen and the six values it can be
 * bound to. Storing values, tracking what changed and updating views are left to a concrete
 * subclass, which reads the protected fields on each rebind.
 */
package com.weltebex.debt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.Switch;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;

/**
 * Base for the binding with an ad banner and four switches. Subclasses store each set value in the
 * protected fields and schedule a rebind.
 */
public abstract class FragmentDebtorDebtDetailInfoBinding extends ViewDataBinding {
    /**
     * The banner and switches are final and set once in the constructor, so callers can reach them
     * directly.
     */
    public final AdView adsViewBanner;

    public final Switch dueDateSwitch;

    public final Switch paymentReminderSwitch;

    public final Switch beforeDueDateSwitch;

    public final Switch periodicReminderSwitch;

    protected boolean adLoaded;

    protected Payment payment;

    protected DebtorDebt debtorDebt;

    /**
     * Unlike the primitive adLoaded, which starts false, these flags can hold null; the subclass
     * then leaves the matching switch unchecked, the same as for true.
     */
    protected Boolean dueWorkFinished;

    protected Boolean paymentWorkFinished;

    protected Boolean beforeDueWorkFinished;

    /**
     * localFieldCount is the number of observable fields a subclass may register through local
     * field ids.
     */
    protected FragmentDebtorDebtDetailInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , AdView adsViewBanner, Switch dueDateSwitch, Switch paymentReminderSwitch, Switch beforeDueDateSwitch, Switch periodicReminderSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adsViewBanner = adsViewBanner;
        this.dueDateSwitch = dueDateSwitch;
        this.paymentReminderSwitch = paymentReminderSwitch;
        this.beforeDueDateSwitch = beforeDueDateSwitch;
        this.periodicReminderSwitch = periodicReminderSwitch;
    }

    /**
     * Setters can be called in any order; each marks only its own value, and the next rebind
     * applies all pending values together.
     */
    public abstract void setAdLoaded(boolean adLoaded);
    public abstract void setPayment(Payment payment);
    public abstract void setDebtorDebt(DebtorDebt debtorDebt);
    public abstract void setDueWorkFinished(Boolean dueWorkFinished);
    public abstract void setPaymentWorkFinished(Boolean paymentWorkFinished);
    public abstract void setBeforeDueWorkFinished(Boolean beforeDueWorkFinished);

}
