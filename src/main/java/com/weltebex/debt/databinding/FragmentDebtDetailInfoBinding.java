/*
 * Declares the binding surface for the debt detail info screen: an ad banner and four Switch views
 * fixed at construction, plus protected slots for a Debt, a Payment, an ad-loaded flag and three
 * nullable work-finished flags. Callers change values only through the abstract setters, and the
 * subclass decides when those values reach the views.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.Switch;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;

/**
 * Base binding that holds the ad view, the four Switch views and the bound variables. Subclasses
 * implement the abstract setters.
 */
public abstract class FragmentDebtDetailInfoBinding extends ViewDataBinding {

    /**
     * Assigned only by the constructor and never replaced, so code that holds these references
     * keeps pointing at the same views.
     */
    public final AdView adView;
    public final Switch dueDateSwitch;
    public final Switch paymentReminderSwitch;
    public final Switch beforeDueDateSwitch;
    public final Switch periodicReminderSwitch;

    /**
     * The views are assigned once here and are final. localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    protected FragmentDebtDetailInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        AdView adView, Switch dueDateSwitch, Switch paymentReminderSwitch,
                                        Switch beforeDueDateSwitch,
                                        Switch periodicReminderSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.dueDateSwitch = dueDateSwitch;
        this.paymentReminderSwitch = paymentReminderSwitch;
        this.beforeDueDateSwitch = beforeDueDateSwitch;
        this.periodicReminderSwitch = periodicReminderSwitch;
    }

    /**
     * Bound variables stay protected so that subclass setters and binding passes can read them
     * directly.
     */
    protected Debt debt;

    protected Payment payment;

    /**
     * A primitive, so it reads false until setAdLoaded runs, and while it is false the ad card
     * stays hidden.
     */
    protected boolean adLoaded;

    public abstract void setDebt(Debt debt);

    public abstract void setPayment(Payment payment);

    public abstract void setAdLoaded(boolean adLoaded);

    /**
     * Boxed, so null is a third state besides true and false. In the implementing class only a
     * non-null false checks the matching switch.
     */
    protected Boolean dueWorkFinished;

    public abstract void setDueWorkFinished(Boolean dueWorkFinished);

    protected Boolean beforeDueWorkFinished;

    public abstract void setBeforeDueWorkFinished(Boolean beforeDueWorkFinished);

    protected Boolean paymentWorkFinished;

    public abstract void setPaymentWorkFinished(Boolean paymentWorkFinished);
}
