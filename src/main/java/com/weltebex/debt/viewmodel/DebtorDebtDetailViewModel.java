/*
 * Backs a screen for one debtor debt: it records payments against the debt and schedules, cancels
 * and observes its reminder notifications. Data lives in ObjectBox boxes. Each debt has one
 * Payment record, found by debt id and the DEBTOR_DEBT kind, which collects PaymentItem rows, and
 * every recorded payment also adds a DebtInfo activity row. Reminder work tags are kept in one
 * DebtorDebtNotif record per debt, so rescheduling, cancelling and observing all address the same
 * tag. setDebtId must run before loadPaymentItems, loadItemCount, makePayment and
 * getPaymentItemQuery, which read the stored id, while the reminder methods take the id as an
 * argument.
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
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtNotif;
import com.weltebex.debt.model.DebtorDebtNotifEntityInfo;
import com.weltebex.debt.model.DebtorDebtEntityInfo;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.model.PaymentItemEntityInfo;
import com.weltebex.debt.model.PaymentEntityInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class DebtorDebtDetailViewModel extends AndroidViewModel {

  /**
   * Set by the app component in the constructor, so it is null until that injection has run.
   */
  @Inject
  BoxStore boxStore;

  @Inject
  NotificationScheduler notifier;

  /**
   * Stays 0 until setDebtId is called, and the payment queries that take no id argument use it.
   */
  private long debtId;
  /**
   * These three are built lazily on first request and then reused, so each stays bound to the id
   * or payment that was current when it was built.
   */
  private ObjectBoxLiveData<DebtorDebt> debtQuery = null;
  private ObjectBoxLiveData<Payment> paymentQuery = null;
  private ObjectBoxLiveData<PaymentItem> paymentItemQuery = null;
  /**
   * Holds at most the limit passed to loadPaymentItems, newest first.
   */
  private MutableLiveData<List<PaymentItem>> paymentItems = new MutableLiveData<>();
  /**
   * The screen observes this and gets true after each recorded payment, until resetCompleted posts
   * false.
   */
  private MutableLiveData<Boolean> completed = new MutableLiveData<>();
  private MutableLiveData<Boolean> installmentState = new MutableLiveData<>();
  private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
  private MutableLiveData<Long> itemCount = new MutableLiveData<>();
  /**
   * These are bound fields that makePayment reads and unboxes, so installment and amount must be
   * non-null before a payment is made.
   */
  public ObservableField<Boolean> installment;
  public ObservableField<Boolean> hasPayments;
  public ObservableField<Boolean> hasMorePayments;
  public ObservableField<Double> amount;
  private Box<DebtorDebt> debtBox;
  private Box<Payment> paymentBox;
  private Box<PaymentItem> paymentItemBox;
  private Box<DebtInfo> debtInfoBox;
  private Box<DebtorDebtNotif> notifBox;

  public DebtorDebtDetailViewModel(Application application) {
    super(application);
    // Injection must come before the boxFor calls below, because boxStore is only set by it.
    AppApplication.getAppComponent().inject(this);

    installment = new ObservableField<>();
    hasPayments = new ObservableField<>();
    hasMorePayments = new ObservableField<>();
    amount = new ObservableField<>();

    debtBox = boxStore.boxFor(DebtorDebt.class);
    paymentBox = boxStore.boxFor(Payment.class);
    paymentItemBox = boxStore.boxFor(PaymentItem.class);
    debtInfoBox = boxStore.boxFor(DebtInfo.class);
    notifBox = boxStore.boxFor(DebtorDebtNotif.class);
  }

  /**
   * Publishes the newest limit items of the debt's payment and flags whether more exist. For
   * example, 7 items with limit 5 post 5 items and set hasMorePayments true, while 5 items with
   * limit 5 post all 5 and set it false. With no payment yet, nothing is posted and the fields
   * keep their previous values.
   */
  public void loadPaymentItems(int limit) {
    Payment payment =
      paymentBox.query().equal(PaymentEntityInfo.debtIdProperty, debtId)
        .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();
    if (payment == null) {
      return;
    }

    // Builds the observable query only once, so getPaymentItemQuery can return this same instance
    // later.
    if (paymentItemQuery == null) {
      paymentItemQuery = new ObjectBoxLiveData<>(
        paymentItemBox.query().equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId())
          .orderDesc(PaymentItemEntityInfo.createdDateProperty)
          .build());
    }

    // A separate one-shot find gives a plain list snapshot that can be trimmed to the limit.
    List<PaymentItem> items =
      paymentItemBox.query().equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId()).orderDesc(PaymentItemEntityInfo.createdDateProperty)
        .build().find();

    // postValue delivers asynchronously to the main thread, while the ObservableFields below
    // change at once.
    paymentItems
      .postValue(items.subList(0, items.size() < limit ? items.size() : limit));

    hasPayments.set(items.size() > 0);
    hasMorePayments
      .set(items.size() > limit);
    hasMore.postValue(items.size() > limit);
  }

  public void setDebtId(long debtId) {
    this.debtId = debtId;
  }

  /**
   * Mirrors the value into the LiveData for observers and into the bound field that makePayment
   * reads.
   */
  public void setInstallment(Boolean installment) {
    installmentState.postValue(installment);
    this.installment.set(installment);
  }

  /**
   * Uses setValue, so it must be called on the main thread. With no payment record, itemCount is
   * left unchanged.
   */
  public void loadItemCount() {
    Payment payment =
      paymentBox.query().equal(PaymentEntityInfo.debtIdProperty, debtId)
        .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();
    if (payment == null) {
      return;
    }

    long count =
      paymentItemBox.query().equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId())
        .build().count();
    itemCount.setValue(count);
  }

  /**
   * Schedules one notification at the due date and returns true, or saves nothing and returns
   * false when the debt has no due date. The id must name a stored debt, because the result of get
   * is dereferenced at once.
   */
  public boolean enableDueReminder(long debtId) {
    DebtorDebt debt = debtBox.get(debtId);
    if (debt.getDuetDate() != null) {
      DebtorDebtNotif notif =
        notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId())
          .build().findFirst();

      if (notif == null) {
        notif = new DebtorDebtNotif();
        notif.setDebtId(debt.getId());
      }

      // An existing tag is reused, so calling this again targets the same work that
      // cancelDueReminder and getDueReminders address.
      String tag = notif.getDueDateRequestTag();
      if (tag == null) {
        tag = UUID.randomUUID().toString();
      }
      notifier.scheduleDebtorDueDateNotification(debt.getId(), debt.getDuetDate().getTime(), tag);

      notif.setDueDateRequestTag(tag);
      // Saved after scheduling so the tag can be found later for cancelling and observing.
      notifBox.put(notif);

      return true;
    }

    return false;
  }

  public void makePayment() {
    // A zero amount records nothing and leaves completed unchanged.
    if (amount.get() == 0) {
      return;
    }

    Date now = new Date();
    // Reads the debt by the stored debtId, so setDebtId must already name a stored debt.
    DebtorDebt debt = debtBox.get(debtId);

    Payment payment = paymentBox.query().equal(PaymentEntityInfo.debtIdProperty, debtId)
      .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
      .build().findFirst();

    // The first payment creates the Payment record, and its type and status are fixed by the
    // installment choice made at that time.
    if (payment == null) {
      // A full payment must match the total exactly. With a total of 100, an amount of 100 passes,
      // while 60 throws before anything is stored.
      if (!installment.get() &&
        debt.getTotal() - amount.get() != 0) {
        throw new RuntimeException("trying to pay with full payment, but less amount");
      }

      payment = new Payment();
      payment.setDebtId(debtId);
      payment.setDebtType(Payment.PaymentKind.DEBTOR_DEBT.name());
      payment.setTotalDebt(debt.getTotal());
      payment
        .setPaymentType(
          installment.get() ? Payment.PaymentType.INSTALLMENT : Payment.PaymentType.FULL_PAYMENT);
      payment.setPaymentStatus(
        installment.get() ? Payment.PaymentStatus.INSTALLMENT : Payment.PaymentStatus.PAID);
      // A full payment is paid at once, and an installment gets its paid date only when it is
      // settled below.
      payment.setPaidDate(installment.get() ? null : now);
      payment.setCreatedDate(now);
    }

    // The first payment starts from the debt total. For example, a total of 100 with an
    // installment of 30 leaves 70, and a later 70 leaves 0, which the next check marks PAID.
    Double debtAmount = payment.getRemainingDebt() == null ? debt.getTotal() : payment.getRemainingDebt();
    payment.setRemainingDebt(debtAmount - amount.get());

    // An installment payment that reaches zero, within half a cent of double rounding, is settled
    if (payment.getPaymentTypeValue() == Payment.PaymentType.INSTALLMENT &&
      payment.getPaymentStatusValue() == Payment.PaymentStatus.INSTALLMENT &&
      Math.abs(payment.getRemainingDebt()) < 0.005) {
      payment.setPaymentStatus(Payment.PaymentStatus.PAID);
      payment.setPaidDate(now);
    }

    // The payment is saved first, so it has a store id when the item that refers to it is saved.
    paymentBox.put(payment);

    PaymentItem item = new PaymentItem();
    item.setCreatedDate(now);
    item.setAmount(amount.get());
    item.setPayment(payment);
    paymentItemBox.put(item);

    // Logs one activity row per payment, with the action taken from the payment type. It is marked
    // paid whenever the payment's status is PAID after this step.
    DebtInfo debtInfo = new DebtInfo();
    debtInfo.setActivityId(debtId);
    debtInfo.setAmount(amount.get());
    debtInfo.setDebtType(DebtInfo.DebtInfoKind.DEBTOR_DEBT);
    debtInfo.setCreatedDate(now);
    if (payment.getPaymentTypeValue() == Payment.PaymentType.INSTALLMENT) {
      debtInfo
        .setStatusAction(DebtInfo.DebtInfoAction.INSTALLMENT_DEBT);
    }
    if (payment.getPaymentTypeValue() == Payment.PaymentType.FULL_PAYMENT) {
      debtInfo
        .setStatusAction(DebtInfo.DebtInfoAction.FULL_PAYMENT);
    }

    if (payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
      debtInfo.setPaid(true);
    }

    debtInfoBox.put(debtInfo);

    // Once paid, all scheduled reminders for the debt are cancelled
    if (payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
      // All three tags are cancelled, whichever reminders were ever scheduled.
      DebtorDebtNotif notif = notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId())
        .build().findFirst();

      // The repeat flag is cleared here only when a reminder record exists.
      if (notif != null) {
        if (notif.getDueDateRequestTag() != null) {
          notifier.cancelWork(notif.getDueDateRequestTag());
        }

        if (notif.getRangeNotifyBeforeDueDateRequestTag() != null) {
          notifier.cancelWork(notif.getRangeNotifyBeforeDueDateRequestTag());
        }

        if (notif.getBillNotifyDateRequestTag() != null) {
          notifier.cancelWork(notif.getBillNotifyDateRequestTag());
        }

        // Removing the record makes any later reminder start with fresh tags.
        notifBox.remove(notif);

        debt.setRepeatBillNotifyDate(false);
        debtBox.put(debt);
      }
    }

    // Set on every recorded payment. resetCompleted resets it.
    completed.postValue(true);
  }

  /**
   * Schedules a reminder rangeNotifyBeforeDueDate days before the due date, at the same time of
   * day. For example, a due date on the 10th with a range of 3 fires on the 7th. A range that
   * crosses the month start rolls back into the previous month, because the default Calendar is
   * lenient.
   */
  public boolean enableBeforeDueReminder(long debtId) {
    DebtorDebt debt = debtBox.get(debtId);
    if (debt.getDuetDate() != null && debt.getRangeNotifyBeforeDueDate() != null) {
      Calendar nextDate = Calendar.getInstance();
      nextDate.setTime(debt.getDuetDate());
      nextDate.set(nextDate.DAY_OF_MONTH,
        nextDate.get(nextDate.DAY_OF_MONTH) -
          debt.getRangeNotifyBeforeDueDate());

      DebtorDebtNotif notif =
        notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId())
          .build().findFirst();

      if (notif == null) {
        notif = new DebtorDebtNotif();
        notif.setDebtId(debt.getId());
      }

      String tag = notif.getRangeNotifyBeforeDueDateRequestTag();
      if (tag == null) {
        tag = UUID.randomUUID().toString();
      }
      // Uses the same scheduling call as the due reminder but keeps its own tag, so the two can be
      // cancelled separately.
      notifier.scheduleDebtorDueDateNotification(debt.getId(), nextDate.getTimeInMillis(), tag);

      notif.setRangeNotifyBeforeDueDateRequestTag(tag);
      notifBox.put(notif);

      return true;
    }
    return false;
  }

  /**
   * Clears the flag once handled, so observers do not act again on a stale true.
   */
  public void resetCompleted() {
    completed.postValue(false);
  }

  /**
   * Scheduling happens only with a bill date. Without one, nothing is saved and false is
   * returned.
   */
  public boolean schedulePaymentReminder(long debtId) {
    DebtorDebt debt = debtBox.get(debtId);

    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId())
        .build().findFirst();
    if (notif == null) {
      notif = new DebtorDebtNotif();
      notif.setDebtId(debt.getId());
    }

    // The tag is chosen even when there is no bill date, but it is only stored when scheduling
    // happens.
    String tag =
      notif.getBillNotifyDateRequestTag() == null ?
        UUID.randomUUID().toString() :
        notif.getBillNotifyDateRequestTag();

    if (debt.getBillNotifyDate() != null) {
      // The false argument requests a single, non-repeating notification.
      notifier.scheduleDebtorPaymentNotification(debt.getId(), debt.getBillNotifyDate().getTime(), false, tag);
      notif.setBillNotifyDateRequestTag(tag);
      notifBox.put(notif);

      return true;
    }

    return false;
  }

  /**
   * Requires a payment record to exist for debtId when first called, because the payment found is
   * dereferenced to build the query.
   */
  public ObjectBoxLiveData<PaymentItem> getPaymentItemQuery() {
    if (paymentItemQuery == null) {
      Payment payment =
        paymentBox.query().equal(PaymentEntityInfo.debtIdProperty, debtId)
          .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();

      paymentItemQuery = new ObjectBoxLiveData<>(
        paymentItemBox.query().equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId())
          .orderDesc(PaymentItemEntityInfo.createdDateProperty).build());
    }
    return paymentItemQuery;
  }

  /**
   * Uses the same bill tag slot as schedulePaymentReminder, so the one-shot and periodic reminders
   * share one tag and cancelPaymentReminder cancels either.
   */
  public boolean schedulePeriodicPaymentReminder(long debtId) {
    DebtorDebt debt = debtBox.get(debtId);

    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId())
        .build().findFirst();
    if (notif == null) {
      notif = new DebtorDebtNotif();
      notif.setDebtId(debt.getId());
    }

    String tag =
      notif.getBillNotifyDateRequestTag() == null ?
        UUID.randomUUID().toString() :
        notif.getBillNotifyDateRequestTag();

    // Unlike schedulePaymentReminder, this also stores the debt's repeat flag.
    if (debt.getBillNotifyDate() != null) {
      // The true argument requests a repeating notification.
      notifier.scheduleDebtorPaymentNotification(debt.getId(), debt.getBillNotifyDate().getTime(), true, tag);
      notif.setBillNotifyDateRequestTag(tag);
      notifBox.put(notif);

      debt.setRepeatBillNotifyDate(true);
      debtBox.put(debt);

      return true;
    }

    return false;
  }

  public LiveData<List<PaymentItem>> getPaymentItems() {
    return paymentItems;
  }

  /**
   * Cancels the work but keeps the tag in the record, so enableDueReminder reuses it later and
   * getDueReminders still observes it.
   */
  public void cancelDueReminder(long debtId) {
    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif == null) {
      return;
    }

    if (notif.getDueDateRequestTag() != null) {
      notifier.cancelWork(notif.getDueDateRequestTag());
    }
  }

  public LiveData<Long> getItemCount() {
    return itemCount;
  }

  /**
   * Like cancelDueReminder, but for the before-due tag, which also stays stored.
   */
  public void cancelBeforeDueReminder(long debtId) {
    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif == null) {
      return;
    }

    if (notif.getRangeNotifyBeforeDueDateRequestTag() != null) {
      notifier.cancelWork(notif.getRangeNotifyBeforeDueDateRequestTag());
    }
  }

  public LiveData<Boolean> getCompleted() {
    return completed;
  }

  /**
   * Cancels the bill reminder work by its stored tag, whether it was scheduled one-shot or
   * periodic, and leaves the debt's repeat flag unchanged.
   */
  public void cancelPaymentReminder(long debtId) {
    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif == null) {
      return;
    }

    if (notif.getBillNotifyDateRequestTag() != null) {
      notifier.cancelWork(notif.getBillNotifyDateRequestTag());
    }
  }

  public LiveData<Boolean> getHasMore() {
    return hasMore;
  }

  /**
   * The debt's repeat flag is cleared even when no reminder record exists.
   */
  public void cancelPeriodicPaymentReminder(long debtId) {
    // The id must name a stored debt, because the flag is written to it unconditionally.
    DebtorDebt debt = debtBox.get(debtId);

    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif != null) {
      notifier.cancelWork(notif.getBillNotifyDateRequestTag());
    }

    debt.setRepeatBillNotifyDate(false);
    debtBox.put(debt);
  }

  public LiveData<Boolean> getInstallmentState() {
    return installmentState;
  }

  /**
   * Returns a LiveData that never gets a value when no tag exists. A fresh instance is made on
   * each call, so observers of it do not see a reminder scheduled later.
   */
  public LiveData<List<WorkStatus>> getDueReminders(long debtId) {
    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif == null) {
      return new MutableLiveData<>();
    }
    if (notif != null && notif.getDueDateRequestTag() == null) {
      return new MutableLiveData<>();
    }

    return notifier.observeWorkByTag(notif.getDueDateRequestTag());
  }

  /**
   * Same pattern as getDueReminders, but for the before-due tag.
   */
  public LiveData<List<WorkStatus>> getBeforeDueReminders(long debtId) {
    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif == null) {
      return new MutableLiveData<>();
    }
    if (notif != null && notif.getRangeNotifyBeforeDueDateRequestTag() == null) {
      return new MutableLiveData<>();
    }

    return notifier.observeWorkByTag(notif.getRangeNotifyBeforeDueDateRequestTag());
  }

  /**
   * Observes the shared bill tag, so it covers both the one-shot and the periodic payment
   * reminder.
   */
  public LiveData<List<WorkStatus>> getPaymentReminders(long debtId) {
    DebtorDebtNotif notif =
      notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debtId)
        .build().findFirst();
    if (notif == null) {
      return new MutableLiveData<>();
    }
    if (notif != null && notif.getBillNotifyDateRequestTag() == null) {
      return new MutableLiveData<>();
    }

    return notifier.observeWorkByTag(notif.getBillNotifyDateRequestTag());
  }

  /**
   * Cached after the first call, so a later call with a different id still returns the query for
   * the first id.
   */
  public ObjectBoxLiveData<DebtorDebt> getDebtQuery(long debtId) {
    if (debtQuery == null) {
      debtQuery =
        new ObjectBoxLiveData<>(
          debtBox.query().equal(DebtorDebtEntityInfo.idProperty, debtId)
            .build());
    }
    return debtQuery;
  }

  /**
   * Cached like getDebtQuery, so the debtId argument matters only on the first call.
   */
  public ObjectBoxLiveData<Payment> getPaymentQuery(long debtId) {
    if (paymentQuery == null) {
      paymentQuery = new ObjectBoxLiveData<>(
        paymentBox.query().equal(PaymentEntityInfo.debtIdProperty, debtId)
          .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
          .build());
    }
    return paymentQuery;
  }
}
