package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.p;
import android.databinding.i;

import androidx.work.q;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.component.NotificationScheduler;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtNotif;
import com.weltebex.debt.model.DebtorDebtNotif_;
import com.weltebex.debt.model.DebtorDebt_;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.model.PaymentItem_;
import com.weltebex.debt.model.Payment_;

import io.objectbox.BoxStore;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Holds one debtor debt's payments, payment items and reminder records. Methods without a debtId
 * parameter use the id from setDebtId, so that must be called first.
 */
public class DebtorDebtDetailViewModel extends AndroidViewModel {

  @Inject
  BoxStore boxStore;

  @Inject
  NotificationScheduler notifier;

  private long debtId;
  private io.objectbox.a.a_2<DebtorDebt> debtQuery = null;
  private io.objectbox.a.a_2<Payment> paymentQuery = null;
  private io.objectbox.a.a_2<PaymentItem> paymentItemQuery = null;
  private p<List<PaymentItem>> paymentItems = new p<>();
  private p<Boolean> processing = new p<>();
  private p<Boolean> installmentState = new p<>();
  private p<Boolean> hasMore = new p<>();
  private p<Long> itemCount = new p<>();
  public i<Boolean> installment;
  public i<Boolean> hasPayments;
  public i<Boolean> hasMorePayments;
  public i<Double> amount;
  private io.objectbox.a_2<DebtorDebt> debtBox;
  private io.objectbox.a_2<Payment> paymentBox;
  private io.objectbox.a_2<PaymentItem> paymentItemBox;
  private io.objectbox.a_2<DebtInfo> debtInfoBox;
  private io.objectbox.a_2<DebtorDebtNotif> notifBox;

  public DebtorDebtDetailViewModel(Application application) {
    super(application);
    // Injection has to run before the box lookups below, because boxStore is an injected field and
    // is unset until then.
    AppApplication.getAppComponent().inject(this);

    installment = new i<>();
    hasPayments = new i<>();
    hasMorePayments = new i<>();
    amount = new i<>();

    debtBox = boxStore.d(DebtorDebt.class);
    paymentBox = boxStore.d(Payment.class);
    paymentItemBox = boxStore.d(PaymentItem.class);
    debtInfoBox = boxStore.d(DebtInfo.class);
    notifBox = boxStore.d(DebtorDebtNotif.class);
  }

  /**
   * Publishes at most limit items, ordered by date. With 7 items and limit 5, the first 5 are
   * published and hasMore becomes true. With exactly 5 items, hasMore is false.
   */
  public void loadPaymentItems(int limit) {
    Payment payment =
      paymentBox.g().a(Payment_.debtId, debtId)
        .a(Payment_.debtType, Payment.PaymentKind.DEBTOR_DEBT.name()).b().c();
    // No payment exists until the first makePayment, so nothing is published and the flags keep
    // their earlier values.
    if (payment == null) {
      return;
    }

    // The cached query is built only once, with the payment id seen on the first call. The list
    // below is queried fresh on every call.
    if (paymentItemQuery == null) {
      paymentItemQuery = new io.objectbox.a.a_2<>(
        paymentItemBox.g().a(PaymentItem_.paymentId, payment.getId())
          .b(PaymentItem_.date)
          .b());
    }

    List<PaymentItem> items =
      paymentItemBox.g().a(PaymentItem_.paymentId, payment.getId()).b(PaymentItem_.date)
        .b().d();

    paymentItems
      .a(items.subList(0, items.size() < limit ? items.size() : limit));

    hasPayments.a(items.size() > 0);
    hasMorePayments
      .a(items.size() > limit);
    hasMore.a(items.size() > limit);
  }

  public void setDebtId(long debtId) {
    this.debtId = debtId;
  }

  public void setInstallment(Boolean installment) {
    installmentState.a(installment);
    this.installment.a(installment);
  }

  public void loadItemCount() {
    Payment payment =
      paymentBox.g().a(Payment_.debtId, debtId)
        .a(Payment_.debtType, Payment.PaymentKind.DEBTOR_DEBT.name()).b().c();
    if (payment == null) {
      return;
    }

    long count =
      paymentItemBox.g().a(PaymentItem_.paymentId, payment.getId())
        .b().e();
    // Nothing is published when there is no payment yet.
    itemCount.b(count);
  }

  /**
   * Returns false without creating a record when the debt has no due date.
   */
  public boolean enableReminder(long debtId) {
    DebtorDebt debt = debtBox.a(debtId);
    if (debt.getDueDate() != null) {
      DebtorDebtNotif notif =
        notifBox.g().a(DebtorDebtNotif_.debtId, debt.getId())
          .b().c();

      if (notif == null) {
        notif = new DebtorDebtNotif();
        notif.setDebtId(debt.getId());
      }

      String tag = notif.getReminderTag();
      // An existing tag is reused, so repeated calls keep one reminder tag per debt. The record is
      // saved only after scheduling.
      if (tag == null) {
        tag = UUID.randomUUID().toString();
      }
      notifier.scheduleReminder(debt.getId(), debt.getDueDate().getTime(), tag);

      notif.setReminderTag(tag);
      notifBox.a(notif);

      return true;
    }

    return false;
  }

  public void makePayment() {
    // A zero amount records nothing and leaves processing unchanged.
    if (amount.b() == 0) {
      return;
    }

    Date now = new Date();
    DebtorDebt debt = debtBox.a(debtId);

    Payment payment = paymentBox.g().a(Payment_.debtId, debtId)
      .a(Payment_.debtType, Payment.PaymentKind.DEBTOR_DEBT.name())
      .b().c();

    // Only the first payment creates the Payment record. Its type and status are fixed from the
    // installment flag at that moment, and later calls only lower the remaining amount.
    if (payment == null) {
      // A full payment must match the debt amount exactly. Paying 90 on a 100 debt throws here.
      if (!installment.b() &&
        debt.getAmount() - amount.b() != 0) {
        throw new RuntimeException("trying to pay with full getPayment, but less amount");
      }

      payment = new Payment();
      payment.setDebtId(debtId);
      payment.setDebtType(Payment.PaymentKind.DEBTOR_DEBT.name());
      payment.setAmount(debt.getAmount());
      payment
        .setPaymentType(
          installment.b() ? Payment.PaymentType.INSTALLMENT : Payment.PaymentType.FULL_PAYMENT);
      payment.setStatus(
        installment.b() ? Payment.PaymentStatus.INSTALLMENT : Payment.PaymentStatus.PAID);
      payment.setPaidDate(installment.b() ? null : now);
      payment.setCreatedDate(now);
    }

    // The first payment counts down from the debt amount. With a debt of 100, paying 40 leaves 60,
    // and a later payment of 60 leaves 0.
    Double debtAmount = payment.getRemainingAmount() == null ? debt.getAmount() : payment.getRemainingAmount();
    payment.setRemainingAmount(debtAmount - amount.b());

    // An installment payment that reaches zero is settled
    if (payment.getPaymentType() == Payment.PaymentType.INSTALLMENT &&
      payment.getStatus() == Payment.PaymentStatus.INSTALLMENT &&
      payment.getRemainingAmount() == 0) {
      payment.setStatus(Payment.PaymentStatus.PAID);
      payment.setPaidDate(now);
    }

    paymentBox.a(payment);

    PaymentItem item = new PaymentItem();
    item.setDate(now);
    item.setAmount(amount.b());
    item.setPayment(payment);
    paymentItemBox.a(item);

    DebtInfo debtInfo = new DebtInfo();
    debtInfo.setDebtId(debtId);
    debtInfo.setAmount(amount.b());
    debtInfo.setKind(DebtInfo.DebtInfoKind.DEBTOR_DEBT);
    debtInfo.setDate(now);
    if (payment.getPaymentType() == Payment.PaymentType.INSTALLMENT) {
      debtInfo
        .setAction(DebtInfo.DebtInfoAction.INSTALLMENT_DEBT);
    }
    if (payment.getPaymentType() == Payment.PaymentType.FULL_PAYMENT) {
      debtInfo
        .setAction(DebtInfo.DebtInfoAction.FULL_PAYMENT);
    }

    // A full payment is PAID from creation, so every full payment is recorded as completed.
    if (payment.getStatus() == Payment.PaymentStatus.PAID) {
      debtInfo.setCompleted(true);
    }

    debtInfoBox.a(debtInfo);

    // Once paid, all scheduled reminders for the debt are cancelled
    if (payment.getStatus() == Payment.PaymentStatus.PAID) {
      DebtorDebtNotif notif = notifBox.g().a(DebtorDebtNotif_.debtId, debt.getId())
        .b().c();

      // The overdue flag is cleared here only when a reminder record exists.
      if (notif != null) {
        if (notif.getReminderTag() != null) {
          notifier.cancel(notif.getReminderTag());
        }

        if (notif.getInstallmentReminderTag() != null) {
          notifier.cancel(notif.getInstallmentReminderTag());
        }

        if (notif.getOverdueReminderTag() != null) {
          notifier.cancel(notif.getOverdueReminderTag());
        }

        notifBox.b(notif);

        debt.setOverdue(false);
        debtBox.a(debt);
      }
    }

    // Set on every recorded payment. hideProgress resets it.
    processing.a(true);
  }

  public boolean enableInstallmentReminder(long debtId) {
    DebtorDebt debt = debtBox.a(debtId);
    // Both a due date and reminder days are needed, otherwise nothing is scheduled and false is
    // returned.
    if (debt.getDueDate() != null && debt.getReminderDays() != null) {
      Calendar nextDate = Calendar.getInstance();
      nextDate.setTime(debt.getDueDate());
      // Calendar is lenient by default, so a negative day rolls into the previous month. A due
      // date of the 3rd with 5 reminder days gives the 29th or 30th of the month before, depending
      // on that month's length.
      nextDate.set(nextDate.DAY_OF_MONTH,
        nextDate.get(nextDate.DAY_OF_MONTH) -
          debt.getReminderDays());

      DebtorDebtNotif notif =
        notifBox.g().a(DebtorDebtNotif_.debtId, debt.getId())
          .b().c();

      if (notif == null) {
        notif = new DebtorDebtNotif();
        notif.setDebtId(debt.getId());
      }

      String tag = notif.getInstallmentReminderTag();
      if (tag == null) {
        tag = UUID.randomUUID().toString();
      }
      notifier.scheduleReminder(debt.getId(), nextDate.getTimeInMillis(), tag);

      notif.setInstallmentReminderTag(tag);
      notifBox.a(notif);

      return true;
    }
    return false;
  }

  public void hideProgress() {
    processing.a(false);
  }

  /**
   * Scheduling happens only with an overdue date. Without one, nothing is saved and false is
   * returned.
   */
  public boolean scheduleOverdueReminder(long debtId) {
    DebtorDebt debt = debtBox.a(debtId);

    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debt.getId())
        .b().c();
    if (notif == null) {
      notif = new DebtorDebtNotif();
      notif.setDebtId(debt.getId());
    }

    String tag =
      notif.getOverdueReminderTag() == null ?
        UUID.randomUUID().toString() :
        notif.getOverdueReminderTag();

    if (debt.getOverdueDate() != null) {
      notifier.scheduleOverdueReminder(debt.getId(), debt.getOverdueDate().getTime(), false, tag);
      notif.setOverdueReminderTag(tag);
      notifBox.a(notif);

      return true;
    }

    return false;
  }

  public io.objectbox.a.a_2<PaymentItem> getPaymentItemQuery() {
    if (paymentItemQuery == null) {
      Payment payment =
        paymentBox.g().a(Payment_.debtId, debtId)
          .a(Payment_.debtType, Payment.PaymentKind.DEBTOR_DEBT.name()).b().c();

      // Built once, from the payment that exists on the first call.
      paymentItemQuery = new io.objectbox.a.a_2<>(
        paymentItemBox.g().a(PaymentItem_.paymentId, payment.getId())
          .b(PaymentItem_.date).b());
    }
    return paymentItemQuery;
  }

  public boolean markOverdue(long debtId) {
    DebtorDebt debt = debtBox.a(debtId);

    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debt.getId())
        .b().c();
    if (notif == null) {
      notif = new DebtorDebtNotif();
      notif.setDebtId(debt.getId());
    }

    String tag =
      notif.getOverdueReminderTag() == null ?
        UUID.randomUUID().toString() :
        notif.getOverdueReminderTag();

    // Unlike scheduleOverdueReminder, this also persists the debt as overdue.
    if (debt.getOverdueDate() != null) {
      notifier.startOverdueReminder(debt.getId(), debt.getOverdueDate().getTime(), true, tag);
      notif.setOverdueReminderTag(tag);
      notifBox.a(notif);

      debt.setOverdue(true);
      debtBox.a(debt);

      return true;
    }

    return false;
  }

  public LiveData<List<PaymentItem>> getPaymentItems() {
    return paymentItems;
  }

  public void cancelDebtReminder(long debtId) {
    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif == null) {
      return;
    }

    if (notif.getReminderTag() != null) {
      notifier.cancel(notif.getReminderTag());
    }
  }

  public LiveData<Long> getItemCount() {
    return itemCount;
  }

  public void cancelOverdueReminder(long debtId) {
    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif == null) {
      return;
    }

    if (notif.getInstallmentReminderTag() != null) {
      notifier.cancel(notif.getInstallmentReminderTag());
    }
  }

  public LiveData<Boolean> getProcessing() {
    return processing;
  }

  public void cancelDueReminder(long debtId) {
    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif == null) {
      return;
    }

    if (notif.getOverdueReminderTag() != null) {
      notifier.cancel(notif.getOverdueReminderTag());
    }
  }

  public LiveData<Boolean> getHasMore() {
    return hasMore;
  }

  /**
   * The debt is saved as not overdue even when no reminder record exists.
   */
  public void clearOverdue(long debtId) {
    DebtorDebt debt = debtBox.a(debtId);

    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif != null) {
      notifier.cancel(notif.getOverdueReminderTag());
    }

    debt.setOverdue(false);
    debtBox.a(debt);
  }

  public LiveData<Boolean> getInstallmentState() {
    return installmentState;
  }

  /**
   * Returns an empty holder, not the notifier's result, when there is no record or no tag.
   */
  public LiveData<List<q>> getPaymentReminders(long debtId) {
    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif == null) {
      return new p<>();
    }
    if (notif != null && notif.getReminderTag() == null) {
      return new p<>();
    }

    return notifier.getReminderStatus(notif.getReminderTag());
  }

  public LiveData<List<q>> getOverdueReminders(long debtId) {
    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif == null) {
      return new p<>();
    }
    if (notif != null && notif.getInstallmentReminderTag() == null) {
      return new p<>();
    }

    return notifier.getReminderStatus(notif.getInstallmentReminderTag());
  }

  public LiveData<List<q>> getDueReminders(long debtId) {
    DebtorDebtNotif notif =
      notifBox.g().a(DebtorDebtNotif_.debtId, debtId)
        .b().c();
    if (notif == null) {
      return new p<>();
    }
    if (notif != null && notif.getOverdueReminderTag() == null) {
      return new p<>();
    }

    return notifier.getReminderStatus(notif.getOverdueReminderTag());
  }

  /**
   * Cached on first call. Later calls return the query for the first debtId, whatever id they
   * pass.
   */
  public io.objectbox.a.a_2<DebtorDebt> getDebtQuery(long debtId) {
    if (debtQuery == null) {
      debtQuery =
        new io.objectbox.a.a_2<>(
          debtBox.g().a(DebtorDebt_.id, debtId)
            .b());
    }
    return debtQuery;
  }

  /**
   * Cached like getDebtQuery, so the debtId passed first is kept.
   */
  public io.objectbox.a.a_2<Payment> getPaymentQuery(long debtId) {
    if (paymentQuery == null) {
      paymentQuery = new io.objectbox.a.a_2<>(
        paymentBox.g().a(Payment_.debtId, debtId)
          .a(Payment_.debtType, Payment.PaymentKind.DEBTOR_DEBT.name())
          .b());
    }
    return paymentQuery;
  }
}
