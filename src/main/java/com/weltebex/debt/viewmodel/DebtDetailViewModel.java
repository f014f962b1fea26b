/*
 * Records payments against one debt and manages that debt's scheduled notifications. setDebtId
 * must come before payAmount and the payment loaders, which read the stored id; the notification
 * methods take the id as an argument instead. payAmount finds or creates the debt's DEBT payment
 * and lowers its remaining balance. It then logs a PaymentItem and a DebtInfo entry, and on full
 * payment cancels the stored notification tags and deletes the DebtNotif record. The schedule
 * methods reuse a tag already stored in DebtNotif or make a random UUID, hand it to
 * NotificationScheduler and save it; the load*WorkInfo methods observe work by those same tags.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;

import androidx.work.WorkStatus;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.component.NotificationScheduler;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtEntityInfo;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtNotif;
import com.weltebex.debt.model.DebtNotifEntityInfo;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentEntityInfo;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.model.PaymentItemEntityInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Works on one debt at a time (debtId, set via setDebtId). It records payments and keeps the due,
 * before-due and payment notification tags in one DebtNotif record per debt.
 */
public class DebtDetailViewModel extends AndroidViewModel {

    /**
     * Live queries built on first request and then reused for the life of the view model;
     * paymentItemQuery is shared by loadPaymentPage and getPaymentItemQuery, whichever of them
     * runs first builds it.
     */
    private ObjectBoxLiveData<Debt> debtQuery = null;
    private ObjectBoxLiveData<Payment> paymentQuery = null;
    private ObjectBoxLiveData<PaymentItem> paymentItemQuery = null;

    /**
     * Values pushed to observers with postValue, so they may be set from any thread; paymentCount
     * alone is set with setValue.
     */
    private MutableLiveData<List<PaymentItem>> paymentItems = new MutableLiveData<>();
    private MutableLiveData<Boolean> completed = new MutableLiveData<>();
    private MutableLiveData<Boolean> installmentState = new MutableLiveData<>();
    private MutableLiveData<Boolean> moreAvailable = new MutableLiveData<>();
    private MutableLiveData<Long> paymentCount = new MutableLiveData<>();

    //flags
    public ObservableField<Boolean> installmentMode;
    /**
     * Data-binding flags read by the layout. amountToPay must hold a value before payAmount runs,
     * and installmentMode too when no payment exists yet, since payAmount unboxes both.
     */
    public ObservableField<Boolean> hasPayments;
    public ObservableField<Boolean> hasMore;
    public ObservableField<Double> amountToPay;

    /**
     * Set by setDebtId and read by payAmount and the payment loaders; the notification and
     * query-getter methods use their own debtId argument instead.
     */
    private long debtId;

    private Box<Debt> debtBox;
    private Box<Payment> paymentBox;
    private Box<PaymentItem> paymentItemBox;
    private Box<DebtInfo> debtInfoBox;
    private Box<DebtNotif> debtNotifBox;

    @Inject
    BoxStore boxStore;

    @Inject
    NotificationScheduler notifier;

    public DebtDetailViewModel(Application application) {
        super(application);
        // Injection runs first because boxStore is an injected field and the boxes just below are
        // opened from it.
        AppApplication.getAppComponent().inject(this);

        this.installmentMode = new ObservableField<>();
        this.hasPayments = new ObservableField<>();
        this.hasMore = new ObservableField<>();
        this.amountToPay = new ObservableField<>();

        debtBox = boxStore.boxFor(Debt.class);
        paymentBox = boxStore.boxFor(Payment.class);
        paymentItemBox = boxStore.boxFor(PaymentItem.class);
        debtInfoBox= boxStore.boxFor(DebtInfo.class);
        debtNotifBox = boxStore.boxFor(DebtNotif.class);
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setInstallmentMode(Boolean installmentMode) {
        // Updates both the LiveData for observers and the binding field that payAmount reads;
        // postValue reaches observers later on the main thread, while the field changes at once.
        this.installmentState.postValue(installmentMode);
        this.installmentMode.set(installmentMode);
    }

    public void payAmount() {

        // An amount of zero writes nothing and does not post completed.
        if(amountToPay.get() ==  0) return;

        Date paymentDate =  new Date();
        Debt debt = debtBox.get(debtId);

        //get existing payment
        Payment payment = paymentBox.query().
                equal(PaymentEntityInfo


                        .debtIdProperty, debtId).
                equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();

        //if new  payment
        if(payment ==  null)  {
            //if not installment mode, the amount passed should be equal to the balance
            if(!installmentMode.get() && (debt.getTotal() - amountToPay.get()) != 0) {
                // A full payment must match the debt total exactly; e.g. total 100 with amount 60
                // throws here, while in installment mode any amount is accepted.
                throw  new RuntimeException("trying to pay with full payment, but less amount");
            }

            // First payment for this debt: its type is fixed now from installmentMode, so later
            // calls keep that type whatever installmentMode then holds.
            payment  = new Payment();
            payment.setDebtId(debtId);
            payment.setDebtType(Payment.PaymentKind.DEBT.name());
            payment.setTotalDebt(debt.getTotal());
            payment.setPaymentType(installmentMode.get() ? Payment.PaymentType.INSTALLMENT : Payment.PaymentType.FULL_PAYMENT);
            payment.setPaymentStatus(installmentMode.get() ? Payment.PaymentStatus.INSTALLMENT : Payment.PaymentStatus.PAID);
            // A full payment is paid on creation; an instalment gets its paid date only once its
            // balance reaches zero below.
            payment.setPaidDate(!installmentMode.get()  ? paymentDate : null);
            payment.setCreatedDate(paymentDate);
        }

        // Starts from the debt total when no balance is stored yet. E.g. total 100, instalments of
        // 40 then 60: 100 - 40 = 60, then 60 - 60 = 0, which marks the payment PAID below.
        double balance = (payment.getRemainingDebt() == null ? debt.getTotal() : payment.getRemainingDebt()) - amountToPay.get();
        payment.setRemainingDebt(balance);

        //update status of payment
        if(payment.getPaymentTypeValue() == Payment.PaymentType.INSTALLMENT &&
                payment.getPaymentStatusValue() == Payment.PaymentStatus.INSTALLMENT &&
                Math.abs(payment.getRemainingDebt()) < 0.005) {

            // Only a zero balance marks an instalment paid, to within half a cent so that what
            // double subtraction leaves over counts as zero; a balance further below zero leaves
            // the status at INSTALLMENT.
            payment.setPaymentStatus(Payment.PaymentStatus.PAID);
            payment.setPaidDate(paymentDate);
        }

        // The payment is stored with its final balance and status before the item that links to it
        // is created.
        paymentBox.put(payment);

        //create payment item
        PaymentItem paymentItem  = new PaymentItem();
        paymentItem.setCreatedDate(paymentDate);
        // Each call adds one item holding the amount paid, so the items together cover the total
        // minus the remaining balance.
        paymentItem.setAmount(amountToPay.get());
        paymentItem.setPayment(payment);
        paymentItemBox.put(paymentItem);

        //create debt info
        DebtInfo debtInfo = new DebtInfo();
        // Activity entry keyed by debtId; DebtInfoViewModel lists these entries newest first.
        debtInfo.setActivityId(debtId);
        debtInfo.setAmount(amountToPay.get());
        debtInfo.setDebtType(DebtInfo.DebtInfoKind.DEBT);
        debtInfo.setCreatedDate(paymentDate);

        // The action follows the payment's type, and paid is set once the status is PAID, which
        // for an instalment happens on the call that clears the balance.
        if(payment.getPaymentTypeValue() == Payment.PaymentType.INSTALLMENT)  {
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.INSTALLMENT_DEBT);
        }

        if(payment.getPaymentTypeValue() == Payment.PaymentType.FULL_PAYMENT)  {
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.FULL_PAYMENT);
        }

        if(payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
            debtInfo.setPaid(true);
        }
        debtInfoBox.put(debtInfo);

        // Once paid, each non-null notification tag is cancelled, the DebtNotif record deleted and
        // the repeat flag cleared; with no record none of this runs, so the flag is left as it
        // was.
        if(payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
            DebtNotif debtNotif = debtNotifBox.query().
                    equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();

            if(debtNotif != null) {
                if(debtNotif.getDueDateRequestTag() != null) notifier.cancelWork(debtNotif.getDueDateRequestTag());
                if(debtNotif.getRangeNotifyBeforeDueDateRequestTag() != null) notifier.cancelWork(debtNotif.getRangeNotifyBeforeDueDateRequestTag());
                if(debtNotif.getPaymentNotifyDateRequestTag() != null) notifier.cancelWork(debtNotif.getPaymentNotifyDateRequestTag());

                debtNotifBox.remove(debtNotif);
                debt.setRepeatPaymentNotifyDate(false);
                debtBox.put(debt);
            }
        }

        // Posted even when the debt was only partly paid; resetCompleted posts false to clear it.
        completed.postValue(true);
    }

    public LiveData<Boolean> getCompleted() {
        return this.completed;
    }

    public void resetCompleted() {
        completed.postValue(false);
    }

    public void loadPaymentItemCount() {
        Payment payment = paymentBox.query().
                equal(PaymentEntityInfo.debtIdProperty, debtId).
                equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();

        // Without a payment, paymentCount keeps its previous value.
        if(payment ==  null) return;

        // Counts the items linked to the payment, one per payAmount call.
        long count = paymentItemBox.query().equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId()).build().count();
        // setValue, unlike the postValue used elsewhere, must run on the main thread.
        paymentCount.setValue(count);
    }

    public LiveData<Long> getPaymentCount() {
        return this.paymentCount;
    }

    public void loadPaymentPage(int pageSize) {

        Payment payment = paymentBox.query().
                equal(PaymentEntityInfo.debtIdProperty, debtId).
                equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();

        if(payment ==  null) return;

        // Builds the shared live query if getPaymentItemQuery has not; it watches all items, while
        // the page below is a one-off read.
        if(paymentItemQuery == null) {
            paymentItemQuery  = new ObjectBoxLiveData<>
                    (paymentItemBox.query()
                            .equal(PaymentItemEntityInfo
                                    .paymentIdIdProperty, payment.getId())
                            .orderDesc(PaymentItemEntityInfo.createdDateProperty)
                            .build());
        }

        List<PaymentItem> fullPaymentItems = paymentItemBox.query()
                .equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId())
                .orderDesc(PaymentItemEntityInfo.createdDateProperty).build().find();

        // Takes the newest pageSize items. E.g. 7 items with pageSize 5 gives the first 5 and sets
        // hasMore, while 3 items gives all 3 and leaves it false. The result is a view backed by
        // the full list.
        List<PaymentItem> subPaymentItems =  fullPaymentItems.subList(0, (fullPaymentItems.size() <  pageSize ?
                fullPaymentItems.size()  :  pageSize));

        paymentItems.postValue(subPaymentItems);
        hasPayments.set(fullPaymentItems.size() > 0);
        // hasMore and moreAvailable carry the same value, one for binding and one for LiveData
        // observers.
        hasMore.set(fullPaymentItems.size() > pageSize);
        moreAvailable.postValue(fullPaymentItems.size() >  pageSize);
    }

    public LiveData<List<PaymentItem>> getPaymentItems() {
        return  paymentItems;
    }

    public ObjectBoxLiveData<PaymentItem> getPaymentItemQuery() {

        // Reuses the query loadPaymentPage may have built; otherwise builds the same one from the
        // debt's DEBT payment, which must already exist.
        if(paymentItemQuery == null) {

            Payment payment = paymentBox.query().
                    equal(PaymentEntityInfo.debtIdProperty, debtId).
                    equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();

            paymentItemQuery  = new ObjectBoxLiveData<>
                    (paymentItemBox.query()
                            .equal(PaymentItemEntityInfo
                                    .paymentIdIdProperty, payment.getId())
                            .orderDesc(PaymentItemEntityInfo.createdDateProperty)
                            .build());
        }
        return paymentItemQuery;
    }

    public LiveData<Boolean> getMoreAvailable() {
        return this.moreAvailable;
    }

    public ObjectBoxLiveData<Debt> getDebtQuery(long debtId) {
        // Built once; later calls return the first query whatever debtId they pass.
        if(debtQuery == null) {
            debtQuery = new ObjectBoxLiveData<>(debtBox.query().equal(DebtEntityInfo.ID_PROPERTY , debtId).build());
        }
        return debtQuery;
    }

    public ObjectBoxLiveData<Payment> getPaymentQuery(long debtId) {
        // Like getDebtQuery, fixed to the debtId of the first call.
        if(paymentQuery == null) {
            paymentQuery = new ObjectBoxLiveData<>(paymentBox.query().equal(PaymentEntityInfo.debtIdProperty , debtId).
                    equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE).build());
        }
        return paymentQuery;
    }

    /**
     * Cancels only the payment tag and keeps the DebtNotif record, so a later schedule reuses that
     * tag.
     */
    public void cancelPeriodicPaymentNotification(long debtId) {
        Debt debt = debtBox.get(debtId);
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();
        if(notif != null) notifier.cancelWork(notif.getPaymentNotifyDateRequestTag());
        // The repeat flag is cleared and saved even when no DebtNotif record exists.
        debt.setRepeatPaymentNotifyDate(false);
        debtBox.put(debt);
    }

    public LiveData<Boolean> getInstallmentState() {
        return this.installmentState;
    }

    /**
     * Returns whether a reminder was scheduled for the debt's due date.
     */
    public boolean scheduleDueNotification(long debtId) {

        Debt debt =  debtBox.get(debtId);

        // No due date means nothing is scheduled and no record is written.
        if(debt.getDuetDate() == null) {
            return false;
        }
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();
        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        // Reusing a stored tag keeps loadDueWorkInfo and cancelDueNotification pointed at the same
        // work across reschedules; the tag is saved only after scheduling.
        final  String tag = notif.getDueDateRequestTag() == null  ?  UUID.randomUUID().toString() : notif.getDueDateRequestTag();

        //register
        notifier.scheduleDueDateNotification(debt.getId(), debt.getDuetDate().getTime(), tag);

        //save
        notif.setDueDateRequestTag(tag);
        debtNotifBox.put(notif);
        return true;
    }

    public void cancelDueNotification(long debtId) {

        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();
        // Cancels only; the tag stays in the record, so a later scheduleDueNotification reuses it.
        if (notif != null && notif.getDueDateRequestTag() != null) {
            notifier.cancelWork(notif.getDueDateRequestTag());
        }
    }

    public boolean scheduleBeforeDueNotification(long debtId) {
        Debt debt =  debtBox.get(debtId);
        // Both the due date and the days-before range are needed, else nothing is scheduled or
        // written.
        if(debt.getDuetDate() == null || debt.getRangeNotifyBeforeDueDate() == null) {
            return false;
        }

        //schedule for (due date - days before)
        Calendar calendar  = Calendar.getInstance();
        calendar.setTime(debt.getDuetDate());
        // Lenient Calendar rolls day values below 1 into earlier months, keeping the time of day.
        // A due date of the 5th with 10 days before gives day -5, which is the 26th of a
        // preceding 31-day month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - debt.getRangeNotifyBeforeDueDate());

        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();

        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        // A tag of its own, apart from the due tag, so each reminder can be cancelled and observed
        // alone; it goes through the same due-date scheduling call, only with the earlier time.
        final String tag  = notif.getRangeNotifyBeforeDueDateRequestTag() == null  ? UUID.randomUUID().toString():  notif.getRangeNotifyBeforeDueDateRequestTag();

        //register
        notifier.scheduleDueDateNotification(debt.getId(), calendar.getTimeInMillis(), tag);

        //save
        notif.setRangeNotifyBeforeDueDateRequestTag(tag);
        debtNotifBox.put(notif);

        return true;
    }

    public void cancelBeforeDueNotification(long debtId) {

        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();
        if (notif != null && notif.getRangeNotifyBeforeDueDateRequestTag() != null) {
            notifier.cancelWork(notif.getRangeNotifyBeforeDueDateRequestTag());
        }
    }

    /**
     * The record and tag are saved only when a payment date exists. Otherwise it returns false and
     * nothing is written.
     */
    public boolean schedulePaymentNotification(long debtId) {

        Debt debt =  debtBox.get(debtId);
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();

        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        final String tag  = notif.getPaymentNotifyDateRequestTag() == null ? UUID.randomUUID().toString() :
                notif.getPaymentNotifyDateRequestTag();

        //register
       if(debt.getPaymentNotifyDate() != null) {
           // This and the periodic variant write the same payment tag, so scheduling one reuses
           // the tag left by the other.
           notifier.schedulePaymentNotification(debt.getId(), debt.getPaymentNotifyDate().getTime(), false, tag);

           //save
           notif.setPaymentNotifyDateRequestTag(tag);
           debtNotifBox.put(notif);
           return true;
       }
       return false;
    }

    /**
     * Same as schedulePaymentNotification but passes true and also sets the debt's repeat flag.
     */
    public boolean schedulePeriodicPaymentNotification(long debtId) {

        Debt debt =  debtBox.get(debtId);
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();

        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        final String tag  = notif.getPaymentNotifyDateRequestTag() == null ? UUID.randomUUID().toString() :
                notif.getPaymentNotifyDateRequestTag();

        //register
        if(debt.getPaymentNotifyDate() != null) {
            notifier.schedulePaymentNotification(debt.getId(), debt.getPaymentNotifyDate().getTime(), true, tag);

            //save
            notif.setPaymentNotifyDateRequestTag(tag);
            debtNotifBox.put(notif);

            // Set only here; payAmount on full payment and cancelPeriodicPaymentNotification clear
            // it.
            debt.setRepeatPaymentNotifyDate(true);
            debtBox.put(debt);

            return true;
        }
        return false;
    }

    public void cancelPaymentNotification(long debtId) {

        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();
        // Like the other cancel methods, keeps the tag in the record for later reuse.
        if (notif != null && notif.getPaymentNotifyDateRequestTag() != null) {
            notifier.cancelWork(notif.getPaymentNotifyDateRequestTag());
        }
    }

    public LiveData<List<WorkStatus>> loadDueWorkInfo(long debtId) {
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();

        if(notif == null) {
            // With no record or no due tag, a LiveData that never receives a value is returned, so
            // observers see nothing.
            return  new MutableLiveData<>();
        } else {
            if(notif != null && notif.getDueDateRequestTag()  ==  null) {
                return  new MutableLiveData<>();
            }
            return notifier.observeWorkByTag(notif.getDueDateRequestTag());
        }
    }

    /**
     * Same pattern as loadDueWorkInfo, for the before-due tag.
     */
    public LiveData<List<WorkStatus>> loadBeforeDueWorkInfo(long debtId) {
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();
        if(notif == null)  {
            return new MutableLiveData<>();
        } else {
            if(notif != null && notif.getRangeNotifyBeforeDueDateRequestTag() ==  null) {
                return new MutableLiveData<>();
            }
            return notifier.observeWorkByTag(notif.getRangeNotifyBeforeDueDateRequestTag());
        }
    }

    /**
     * Same pattern, for the payment tag that one-off and periodic reminders share.
     */
    public LiveData<List<WorkStatus>> loadPaymentWorkInfo(long debtId) {
        DebtNotif notif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).build().findFirst();
        if(notif == null)  {
            return new MutableLiveData<>();
        } else {
            if(notif != null && notif.getPaymentNotifyDateRequestTag() ==  null) {
                return new MutableLiveData<>();
            }
            return notifier.observeWorkByTag(notif.getPaymentNotifyDateRequestTag());
        }
    }
}
