package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.p;
import android.databinding.i;

import androidx.work.q;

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

import io.objectbox.BoxStore;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Works on one debt at a time (debtId, set via setDebtId). It records payments and keeps the due,
 * overdue and repeat notification tags in one DebtNotif record per debt.
 */
public class DebtDetailViewModel extends AndroidViewModel {

    private io.objectbox.a.a_2<Debt> debtQuery = null;
    private io.objectbox.a.a_2<Payment> paymentQuery = null;
    private io.objectbox.a.a_2<PaymentItem> paymentItemQuery = null;

    private p<List<PaymentItem>> paymentItems = new p<>();
    private p<Boolean> completed = new p<>();
    private p<Boolean> processing = new p<>();
    private p<Boolean> moreAvailable = new p<>();
    private p<Long> paymentCount = new p<>();

    //flags
    public i<Boolean> installmentMode;
    public i<Boolean> hasPayments;
    public i<Boolean> hasMore;
    public i<Double> amountToPay;

    private long debtId;

    private io.objectbox.a_2<Debt> debtBox;
    private io.objectbox.a_2<Payment> paymentBox;
    private io.objectbox.a_2<PaymentItem> paymentItemBox;
    private io.objectbox.a_2<DebtInfo> debtInfoBox;
    private io.objectbox.a_2<DebtNotif> debtNotifBox;

    @Inject
    BoxStore boxStore;

    @Inject
    NotificationScheduler notifier;

    public DebtDetailViewModel(Application application) {
        super(application);
        // Injection must run first, because boxStore stays null until then and the box lookups
        // below use it.
        AppApplication.getAppComponent().inject(this);

        this.installmentMode = new i<>();
        this.hasPayments = new i<>();
        this.hasMore = new i<>();
        this.amountToPay = new i<>();

        debtBox = boxStore.d(Debt.class);
        paymentBox = boxStore.d(Payment.class);
        paymentItemBox = boxStore.d(PaymentItem.class);
        debtInfoBox= boxStore.d(DebtInfo.class);
        debtNotifBox = boxStore.d(DebtNotif.class);
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setProcessing(Boolean processing) {
        this.processing.a(processing);
        this.installmentMode.a(processing);
    }

    public void payAmount() {

        // A zero amount returns before anything is written, so no payment, item or info record is
        // created for it. The comparison unboxes, so a null amount throws here.
        if(amountToPay.b() ==  0) return;

        Date paymentDate =  new Date();
        Debt debt = debtBox.a(debtId);

        //get existing payment
        Payment payment = paymentBox.g().
                a(PaymentEntityInfo


                        .debtIdProperty, debtId).
                a(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name()).b().c();

        //if new  payment
        if(payment ==  null)  {
            //if not installment mode, the amount passed should be equal to the balance
            if(!installmentMode.b() && (debt.getAmount() - amountToPay.b()) != 0) {
                // A first payment in full mode must equal the debt exactly. With a debt of 100,
                // paying 60 or 120 throws and paying 100 passes.
                throw  new RuntimeException("trying to pay with full getPayment, but less amount");
            }

            payment  = new Payment();
            payment.setDebtId(debtId);
            payment.setDebtType(Payment.PaymentKind.DEBT.name());
            // The amount holds the whole debt, not this instalment; each instalment is kept in its
            // PaymentItem.
            payment.setAmount(debt.getAmount());
            payment.setPaymentType(installmentMode.b() ? Payment.PaymentType.INSTALLMENT : Payment.PaymentType.FULL_PAYMENT);
            payment.setPaymentStatus(installmentMode.b() ? Payment.PaymentStatus.INSTALLMENT : Payment.PaymentStatus.PAID);
            // Only a full payment gets its paid date at creation. An instalment gets it below once
            // the balance reaches zero.
            payment.setPaidDate(!installmentMode.b()  ? paymentDate : null);
            payment.setCreatedDate(paymentDate);
        }

        // The first payment starts from the debt amount and later ones from the stored balance.
        // For a debt of 100, paying 30 leaves 70, then paying 70 leaves 0.
        double balance = (payment.getBalance() == null ? debt.getAmount() : payment.getBalance()) - amountToPay.b();
        payment.setBalance(balance);

        //update status of payment
        if(payment.getPaymentType() == Payment.PaymentType.INSTALLMENT &&
                payment.getPaymentStatus() == Payment.PaymentStatus.INSTALLMENT &&
                payment.getBalance() == 0) {

            // Only an exact zero balance marks an instalment paid; a balance below zero leaves the
            // status at INSTALLMENT.
            payment.setPaymentStatus(Payment.PaymentStatus.PAID);
            payment.setPaidDate(paymentDate);
        }

        paymentBox.a(payment);

        //create payment item
        PaymentItem paymentItem  = new PaymentItem();
        paymentItem.setCreatedDate(paymentDate);
        paymentItem.setAmount(amountToPay.b());
        paymentItem.setPayment(payment);
        paymentItemBox.a(paymentItem);

        //create debt info
        DebtInfo debtInfo = new DebtInfo();
        debtInfo.setDebtId(debtId);
        debtInfo.setAmount(amountToPay.b());
        debtInfo.setKind(DebtInfo.DebtInfoKind.DEBT);
        debtInfo.setCreatedDate(paymentDate);

        // The action follows the payment type; a PAID status also flags the record as paid.
        if(payment.getPaymentType() == Payment.PaymentType.INSTALLMENT)  {
            debtInfo.setAction(DebtInfo.DebtInfoAction.INSTALLMENT_DEBT);
        }

        if(payment.getPaymentType() == Payment.PaymentType.FULL_PAYMENT)  {
            debtInfo.setAction(DebtInfo.DebtInfoAction.FULL_PAYMENT);
        }

        if(payment.getPaymentStatus() == Payment.PaymentStatus.PAID) {
            debtInfo.setPaid(true);
        }
        debtInfoBox.a(debtInfo);

        // Once paid, all three scheduled notifications are cancelled, the DebtNotif record is
        // removed and repeat is switched off. Without a record, the debt is not saved again here.
        if(payment.getPaymentStatus() == Payment.PaymentStatus.PAID) {
            DebtNotif debtNotif = debtNotifBox.g().
                    a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).b().c();

            if(debtNotif != null) {
                if(debtNotif.getDueTag() != null) notifier.cancelNotification(debtNotif.getDueTag());
                if(debtNotif.getOverdueTag() != null) notifier.cancelNotification(debtNotif.getOverdueTag());
                if(debtNotif.getRepeatTag() != null) notifier.cancelNotification(debtNotif.getRepeatTag());

                debtNotifBox.b(debtNotif);
                debt.setRepeatActive(false);
                debtBox.a(debt);
            }
        }

        // Set only after every write above has run.
        completed.a(true);
    }

    public LiveData<Boolean> getCompleted() {
        return this.completed;
    }

    /**
     * The flag stays true after payAmount until this clears it.
     */
    public void resetCompleted() {
        completed.a(false);
    }

    /**
     * Counts items of this debt's DEBT-kind payment. With no payment yet, nothing is posted and
     * paymentCount keeps its earlier value.
     */
    public void loadPaymentItemCount() {
        Payment payment = paymentBox.g().
                a(PaymentEntityInfo.debtIdProperty, debtId).
                a(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name()).b().c();

        if(payment ==  null) return;

        long count = paymentItemBox.g().a(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId()).b().e();
        paymentCount.b(count);
    }

    public LiveData<Long> getPaymentCount() {
        return this.paymentCount;
    }

    /**
     * Loads every item, then posts only the first pageSize of them. With 25 items and pageSize 10,
     * 10 are posted and hasMore is true; with exactly 10 it is false. A negative pageSize makes
     * subList throw.
     */
    public void loadPaymentPage(int pageSize) {

        Payment payment = paymentBox.g().
                a(PaymentEntityInfo.debtIdProperty, debtId).
                a(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name()).b().c();

        if(payment ==  null) return;

        // Built once with the payment id found on the first call; later calls reuse it unchanged.
        if(paymentItemQuery == null) {
            paymentItemQuery  = new io.objectbox.a.a_2<>
                    (paymentItemBox.g()
                            .a(PaymentItemEntityInfo
                                    .paymentIdIdProperty, payment.getId())
                            .b(PaymentItemEntityInfo.createdDateProperty)
                            .b());
        }

        List<PaymentItem> fullPaymentItems = paymentItemBox.g()
                .a(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId())
                .b(PaymentItemEntityInfo.createdDateProperty).b().d();

        List<PaymentItem> subPaymentItems =  fullPaymentItems.subList(0, (fullPaymentItems.size() <  pageSize ?
                fullPaymentItems.size()  :  pageSize));

        paymentItems.a(subPaymentItems);
        hasPayments.a(fullPaymentItems.size() > 0);
        hasMore.a(fullPaymentItems.size() > pageSize);
        moreAvailable.a(fullPaymentItems.size() >  pageSize);
    }

    public LiveData<List<PaymentItem>> getPaymentItems() {
        return  paymentItems;
    }

    public io.objectbox.a.a_2<PaymentItem> getPaymentItemQuery() {

        if(paymentItemQuery == null) {

            // Precondition: a DEBT-kind payment for debtId must exist before the first call, since
            // its id is read without a null check.
            Payment payment = paymentBox.g().
                    a(PaymentEntityInfo.debtIdProperty, debtId).
                    a(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name()).b().c();

            paymentItemQuery  = new io.objectbox.a.a_2<>
                    (paymentItemBox.g()
                            .a(PaymentItemEntityInfo
                                    .paymentIdIdProperty, payment.getId())
                            .b(PaymentItemEntityInfo.createdDateProperty)
                            .b());
        }
        return paymentItemQuery;
    }

    public LiveData<Boolean> getMoreAvailable() {
        return this.moreAvailable;
    }

    /**
     * Built on the first call only; a different debtId passed later does not change the query.
     */
    public io.objectbox.a.a_2<Debt> getDebtQuery(long debtId) {
        if(debtQuery == null) {
            debtQuery = new io.objectbox.a.a_2<>(debtBox.g().a(DebtEntityInfo.ID_PROPERTY , debtId).b());
        }
        return debtQuery;
    }

    /**
     * Built on the first call only, like debtQuery; later debtId arguments are ignored.
     */
    public io.objectbox.a.a_2<Payment> getPaymentQuery(long debtId) {
        if(paymentQuery == null) {
            paymentQuery = new io.objectbox.a.a_2<>(paymentBox.g().a(PaymentEntityInfo.debtIdProperty , debtId).
                    a(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name()).b());
        }
        return paymentQuery;
    }

    /**
     * Cancels only the repeat tag and keeps the DebtNotif record, so a later schedule reuses that
     * tag.
     */
    public void cancelNotificationAndReset(long debtId) {
        Debt debt = debtBox.a(debtId);
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();
        if(notif != null) notifier.cancelNotification(notif.getRepeatTag());
        debt.setRepeatActive(false);
        debtBox.a(debt);
    }

    public LiveData<Boolean> getProcessing() {
        return this.processing;
    }

    /**
     * Returns false when the debt has no due date. An existing due tag is reused, so each debt
     * keeps one due tag.
     */
    public boolean scheduleDueNotification(long debtId) {

        Debt debt =  debtBox.a(debtId);

        if(debt.getDueDate() == null) {
            return false;
        }
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).b().c();
        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        // A new UUID only when no due tag is stored yet; it is saved after scheduling.
        final  String tag = notif.getDueTag() == null  ?  UUID.randomUUID().toString() : notif.getDueTag();

        //register
        notifier.scheduleNotification(debt.getId(), debt.getDueDate().getTime(), tag);

        //save
        notif.setDueTag(tag);
        debtNotifBox.a(notif);
        return true;
    }

    /**
     * The tag stays stored, so rescheduling reuses it.
     */
    public void cancelDueNotification(long debtId) {

        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();
        if (notif != null && notif.getDueTag() != null) {
            notifier.cancelNotification(notif.getDueTag());
        }
    }

    public boolean scheduleOverdueNotification(long debtId) {
        Debt debt =  debtBox.a(debtId);
        if(debt.getDueDate() == null || debt.getOverdueDays() == null) {
            return false;
        }

        //schedule for (due date - overdue days)
        Calendar calendar  = Calendar.getInstance();
        calendar.setTime(debt.getDueDate());
        // Lenient Calendar rolls day values below 1 into earlier months, keeping the time of day.
        // A due date of the 5th with 10 overdue days gives day -5, which is the 26th of a
        // preceding 31-day month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - debt.getOverdueDays());

        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).b().c();

        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        final String tag  = notif.getOverdueTag() == null  ? UUID.randomUUID().toString():  notif.getOverdueTag();

        //register
        notifier.scheduleNotification(debt.getId(), calendar.getTimeInMillis(), tag);

        //save
        notif.setOverdueTag(tag);
        debtNotifBox.a(notif);

        return true;
    }

    public void cancelOverdueNotification(long debtId) {

        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();
        if (notif != null && notif.getOverdueTag() != null) {
            notifier.cancelNotification(notif.getOverdueTag());
        }
    }

    /**
     * The record and tag are saved only when a repeat date exists. Otherwise it returns false and
     * nothing is written.
     */
    public boolean scheduleRepeatNotification(long debtId) {

        Debt debt =  debtBox.a(debtId);
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).b().c();

        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        final String tag  = notif.getRepeatTag() == null ? UUID.randomUUID().toString() :
                notif.getRepeatTag();

        //register
       if(debt.getRepeatDate() != null) {
           notifier.scheduleRepeatingNotification(debt.getId(), debt.getRepeatDate().getTime(), false, tag);

           //save
           notif.setRepeatTag(tag);
           debtNotifBox.a(notif);
           return true;
       }
       return false;
    }

    /**
     * Same as scheduleRepeatNotification but passes true and also sets repeatActive on the debt.
     */
    public boolean scheduleAndMarkPaid(long debtId) {

        Debt debt =  debtBox.a(debtId);
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).b().c();

        if(notif == null) {
            notif = new DebtNotif();
            notif.setDebtId(debt.getId());
        }

        final String tag  = notif.getRepeatTag() == null ? UUID.randomUUID().toString() :
                notif.getRepeatTag();

        //register
        if(debt.getRepeatDate() != null) {
            notifier.scheduleRepeatingNotification(debt.getId(), debt.getRepeatDate().getTime(), true, tag);

            //save
            notif.setRepeatTag(tag);
            debtNotifBox.a(notif);

            debt.setRepeatActive(true);
            debtBox.a(debt);

            return true;
        }
        return false;
    }

    public void cancelRepeatNotification(long debtId) {

        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();
        if (notif != null && notif.getRepeatTag() != null) {
            notifier.cancelNotification(notif.getRepeatTag());
        }
    }

    /**
     * Returns a new holder with no value when there is no record or no due tag, so callers never
     * get null.
     */
    public LiveData<List<q>> loadDueWorkInfo(long debtId) {
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();

        if(notif == null) {
            return  new p<>();
        } else {
            if(notif != null && notif.getDueTag()  ==  null) {
                return  new p<>();
            }
            return notifier.getWorkInfo(notif.getDueTag());
        }
    }

    public LiveData<List<q>> loadOverdueWorkInfo(long debtId) {
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();
        if(notif == null)  {
            return new p<>();
        } else {
            if(notif != null && notif.getOverdueTag() ==  null) {
                return new p<>();
            }
            return notifier.getWorkInfo(notif.getOverdueTag());
        }
    }

    public LiveData<List<q>> loadRepeatWorkInfo(long debtId) {
        DebtNotif notif = debtNotifBox.g().a(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId).b().c();
        if(notif == null)  {
            return new p<>();
        } else {
            if(notif != null && notif.getRepeatTag() ==  null) {
                return new p<>();
            }
            return notifier.getWorkInfo(notif.getRepeatTag());
        }
    }
}
