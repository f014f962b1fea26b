/*
 * A view model for creating, editing, listing and deleting debts owed by debtors, stored in an
 * ObjectBox store, with reminder jobs scheduled through NotificationScheduler. The form binds to
 * the ObservableFields. loadDebt or loadUser fill them and record the entity being edited, and
 * saveDebt writes them back as a User, a DebtorDebt, a DebtInfo entry and a DebtorDebtNotif that
 * holds the scheduler tags. The query methods build live lists filtered by name text and debtor,
 * split into active, installment and paid by looking up Payment rows. A single Sort row per debt
 * kind holds the chosen sort field and direction, which callers pass back into the query methods.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.util.Log;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.component.NotificationScheduler;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtNotif;
import com.weltebex.debt.model.DebtorDebtNotifEntityInfo;
import com.weltebex.debt.model.DebtorDebtEntityInfo;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentEntityInfo;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.model.PaymentItemEntityInfo;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.model.SortEntityInfo;
import com.weltebex.debt.model.User;
import com.weltebex.debt.model.UserEntityInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the form state and the current debt and user between calls, so one instance should serve
 * one edit screen; loadDebt, loadUser and clearUser change what saveDebt will write.
 */
public class DebtorDebtViewModel extends AndroidViewModel {

    /**
     * Filled by the app component's inject call in the constructor, so both are null until that
     * call returns.
     */
    BoxStore boxStore;
    NotificationScheduler notificationScheduler;
    /**
     * Form values bound to the view. saveDebt reads them as they stand, so a field left unset is
     * stored as null on the debt.
     */
    public ObservableField<String> title;
    public ObservableField<Double> amount;
    public ObservableField<String> note;
    public ObservableField<Date> reminderDate;
    public ObservableField<Integer> reminderDays;
    public ObservableField<Date> paymentDate;
    public ObservableField<Boolean> periodic;
    public ObservableField<String> userName;
    public ObservableField<String> userPhone;
    public ObservableField<String> userEmail;
    public ObservableField<Boolean> hasUser;
    /**
     * Live query results kept so the getters can hand back the last one built. debtQuery is
     * written by both queryDebts and queryActiveDebts.
     */
    private ObjectBoxLiveData<DebtorDebt> debtQuery = null;
    private ObjectBoxLiveData<DebtorDebt> installmentDebtQuery = null;
    private ObjectBoxLiveData<DebtorDebt> paidDebtQuery = null;
    private ObjectBoxLiveData<Sort> sortQuery = null;
    private Box<DebtorDebt> debtorDebtBox;
    private Box<DebtInfo> debtInfoBox;
    private Box<User> userBox;
    private Box<DebtorDebtNotif> notifBox;
    private Box<Payment> paymentBox;
    private Box<PaymentItem> paymentItemBox;
    private Box<Sort> sortBox;

    /**
     * Debtor picked through loadUser. When set, saveDebt stores this user as the debtor and
     * ignores the name, phone and email fields.
     */
    private User currentUser;
    /**
     * Debt loaded for editing. When null, saveDebt creates a new debt instead of updating this
     * one.
     */
    private DebtorDebt currentDebt;
    /**
     * Created date carried from loadDebt so an update keeps the original date; saveDebt sets it to
     * the current time only for a new debt.
     */
    private Date debtDate;

    public DebtorDebtViewModel(Application application) {
        super(application);
        // Must run before the boxFor calls below, because boxStore is only set by this injection.
        AppApplication.getAppComponent().inject(this);
        this.title = new ObservableField<>();
        this.amount = new ObservableField<>();
        this.note = new ObservableField<>();
        this.reminderDate = new ObservableField<>();
        this.reminderDays = new ObservableField<>();
        this.paymentDate = new ObservableField<>();
        this.periodic = new ObservableField<>();
        this.userName = new ObservableField<>();
        this.userPhone = new ObservableField<>();
        this.userEmail = new ObservableField<>();
        this.hasUser = new ObservableField<>();

        // One box per entity type, all taken from the injected store and reused by every query and
        // write in this class.
        debtorDebtBox = boxStore.boxFor(DebtorDebt.class);
        debtInfoBox = boxStore.boxFor(DebtInfo.class);
        userBox = boxStore.boxFor(User.class);
        notifBox = boxStore.boxFor(DebtorDebtNotif.class);
        paymentBox = boxStore.boxFor(Payment.class);
        paymentItemBox = boxStore.boxFor(PaymentItem.class);
        sortBox = boxStore.boxFor(Sort.class);
    }

    /**
     * Finds the Sort row for debtor debts, matching type names case-insensitively, or builds a new
     * one, then stores the given direction. Putting the row updates any live query on it, such as
     * the one from getSortQuery.
     */
    public Sort setSortOrder(final Sort.Order order){
        Sort sort = sortBox.query().equal(SortEntityInfo.sortTypeProperty,
                Sort.SortTarget.DEBT.name(), StringOrder.CASE_INSENSITIVE).and().equal(
                    SortEntityInfo.debtTypeProperty, Sort.DebtKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();
        // First use: a new row defaults to created date, descending; only the order flag is then
        // overwritten, so the sort field stays at created date.
        if(sort == null){
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.DEBT.name());
            sort.setDebtType(Sort.DebtKind.DEBTOR_DEBT.name());
            sort.setSortBy(Sort.SortBy.CREATED_DATE.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }

        sort.setOrderFlag(order.name());

        // Inserts the row when new and updates it otherwise, so later calls find this same row.
        sortBox.put(sort);
        return sort;
    }

    /**
     * Same find-or-create as setSortOrder, but overwrites the sort field and keeps the stored
     * direction, which defaults to descending for a new row.
     */
    public Sort setSortField(final Sort.SortBy sortBy){
        Sort sort = sortBox.query().equal(SortEntityInfo.sortTypeProperty,
                Sort.SortTarget.DEBT.name(), StringOrder.CASE_INSENSITIVE).and().equal(
                SortEntityInfo.debtTypeProperty, Sort.DebtKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();
        if(sort == null){
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.DEBT.name());
            sort.setDebtType(Sort.DebtKind.DEBTOR_DEBT.name());
            sort.setSortBy(Sort.SortBy.CREATED_DATE.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }

        sort.setSortBy(sortBy.name());

        sortBox.put(sort);
        return sort;
    }

    /**
     * Builds a live list over all debtor debts, without the payment-status filtering done by the
     * other query methods. With a debtor id, it matches debts of that debtor whose name contains
     * searchStr. Without one, it matches debts whose name contains searchStr or whose debtor's
     * name contains it. The result is also stored in debtQuery and returned by getActiveDebtQuery.
     */
    public ObjectBoxLiveData<DebtorDebt> queryDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;
        // The matching user ids are read once here, so the live query keeps this id list until the
        // method is called again, even if users are renamed later.
        if(!hasDebtor) {
            userIds = userBox.query().contains(UserEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }

        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = QueryBuilder.DESCENDING;
            switch (sort.getOrder()){
                case ASC:
                    // For ASC, order holds only the nulls-last flag, so without the descending bit
                    // the sort runs ascending and puts null values at the end. Any other order
                    // keeps the descending flag.
                    order = QueryBuilder.NULLS_LAST;
                    break;
            }
            // Only DEBT_NAME and CREATED_DATE build a query. Any other kind leaves debtQuery as it
            // was before the call, which may be null.
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    else{
                        // or() joins the name condition with the debtor-id condition after it, so
                        // a debt shows up when its own name matches or when its debtor's name
                        // matches.
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    break;
            }
        }
        else {
            // With no Sort, results are newest first by created date.
            if (hasDebtor) {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                        .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
            else {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                        .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
        }
        return debtQuery;
    }

    /**
     * A one-time, non-live read of one debtor's debts, newest first.
     */
    public List<DebtorDebt> listDebtsForUser(final Long userId){
        return debtorDebtBox.query().equal(DebtorDebtEntityInfo.debtorIdProperty, userId)
                .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build().find();
    }

    /**
     * Fills the form from an existing debt and makes it the debt that saveDebt will update. The
     * debt must have a debtor, because the target of its debtor relation is read without a null
     * check.
     */
    public void loadDebt(DebtorDebt debt){
        // Attaching the box lets the debt's relations, such as its debtor, be resolved from the
        // store.
        debtorDebtBox.attach(debt);
        this.currentDebt = debt;
        // Kept so saveDebt writes the original created date back on update.
        debtDate = debt.getCreatedDate();
        this.title.set(debt.getName());
        this.amount.set(debt.getTotal());
        this.note.set(debt.getNote());
        this.reminderDate.set(debt.getDuetDate());
        this.reminderDays.set(debt.getRangeNotifyBeforeDueDate());
        this.paymentDate.set(debt.getBillNotifyDate());
        this.periodic.set(debt.getRepeatBillNotifyDate());
        this.userName.set(debt.getDebtor().getTarget().getName());
        this.userPhone.set(debt.getDebtor().getTarget().getPhone());
        // The email field is loaded from and saved to the user's address property.
        this.userEmail.set(debt.getDebtor().getTarget().getAddress());
        this.hasUser.set(true);
    }

    /**
     * Chooses an existing user as the debtor. The fields are filled for display, but saveDebt
     * stores this user object and does not copy the form values into it.
     */
    public void loadUser(User user){
        currentUser = user;
        this.userName.set(currentUser.getName());
        this.userPhone.set(currentUser.getPhone());
        this.userEmail.set(currentUser.getAddress());
        this.hasUser.set(true);
    }

    /**
     * True when at least one Payment row has this debt id and the debtor-debt kind. The two equal
     * conditions are combined with AND.
     */
    public boolean hasPayment(long debtId){
        Payment payment = paymentBox.query()
                .equal(PaymentEntityInfo.debtIdProperty, debtId)
                .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                .build().findFirst();
        return payment != null;
    }

    /**
     * Built once and cached, so every caller observes the same live data for the debtor-debt Sort
     * row, which updates when setSortOrder or setSortField store it.
     */
    public ObjectBoxLiveData<Sort> getSortQuery(){
        if(sortQuery == null) {
            sortQuery = new ObjectBoxLiveData<>(sortBox.query().equal(SortEntityInfo.sortTypeProperty,
                    Sort.SortTarget.DEBT.name(), StringOrder.CASE_INSENSITIVE).and().equal(
                    SortEntityInfo.debtTypeProperty, Sort.DebtKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).build());
        }
        return sortQuery;
    }

    /** The queries queryActiveDebts, queryInstallmentDebts and queryPaidDebts returned last. */
    public ObjectBoxLiveData<DebtorDebt> getActiveDebtQuery(){
        // Returns whichever of queryActiveDebts or queryDebts last set this field, or null if
        // neither has run.
        return debtQuery;
    }

    public ObjectBoxLiveData<DebtorDebt> getInstallmentDebtQuery(){
        return installmentDebtQuery;
    }

    public ObjectBoxLiveData<DebtorDebt> getPaidDebtQuery(){
        return paidDebtQuery;
    }

    /**
     * Like queryDebts, but leaves out debts that have a debtor-debt Payment with INSTALLMENT or
     * PAID status. Debts with no payment row, or with another status, count as active. For
     * example, if debt 7 has a PAID payment, id 7 is in paidIds and debt 7 is dropped.
     */
    public ObjectBoxLiveData<DebtorDebt> queryActiveDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;
        if(!hasDebtor) {
            userIds = userBox.query().contains(UserEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }
        // Payment statuses are read once at call time. A payment that changes status later does
        // not move its debt between the lists until the query method is called again.
        long[] installmentIds = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                .equal(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.INSTALLMENT.name(), StringOrder.CASE_INSENSITIVE)
                .build().property(PaymentEntityInfo.debtIdProperty).findLongs();

        long[] paidIds = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                .equal(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.PAID.name(), StringOrder.CASE_INSENSITIVE)
                .build().property(PaymentEntityInfo.debtIdProperty).findLongs();

        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = QueryBuilder.DESCENDING;
            switch (sort.getOrder()){
                case ASC:
                    order = QueryBuilder.NULLS_LAST;
                    break;
            }
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        // Both notIn filters are applied before the name and debtor conditions.
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .notIn(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .notIn(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .notIn(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .notIn(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .notIn(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .notIn(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .notIn(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .notIn(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    break;
            }
        }
        else {
            if (hasDebtor) {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .notIn(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .notIn(DebtorDebtEntityInfo.idProperty, paidIds)
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                        .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
            else {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .notIn(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .notIn(DebtorDebtEntityInfo.idProperty, paidIds)
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                        .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
        }
        return debtQuery;
    }

    /**
     * Removes a debt along with its reminder record and payment data. Scheduled work is cancelled
     * before the record that holds its tags is removed, because the tags are the only handles to
     * that work.
     */
    public void deleteDebt(DebtorDebt debt){
        // Only the first reminder record for this debt id is looked up and removed.
        DebtorDebtNotif notif = notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();
        if(notif != null) {
            // Each tag is set only when its reminder was scheduled, so each one is checked before
            // cancelling.
            if(notif.getDueDateRequestTag() != null) {
                notificationScheduler.cancelWork(notif.getDueDateRequestTag());
            }
            if(notif.getRangeNotifyBeforeDueDateRequestTag() != null) {
                notificationScheduler.cancelWork(notif.getRangeNotifyBeforeDueDateRequestTag());
            }

            if(notif.getBillNotifyDateRequestTag() != null) {
                notificationScheduler.cancelWork(notif.getBillNotifyDateRequestTag());
            }

            notifBox.remove(notif);
        }
        // Only the first debtor-debt payment for this debt is found, and only its items are
        // removed.
        Payment payment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE).equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
        if(payment != null) {
            List<PaymentItem> paymentItems = paymentItemBox.query()
                    .equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId()).build().find();
            // The items are found by payment id, so they are removed before the payment they point
            // to.
            paymentItemBox.remove(paymentItems);
            paymentBox.remove(payment);
        }
        // The debt itself is removed last, after everything that refers to its id.
        debtorDebtBox.remove(debt);
    }

    /**
     * Live list of debts that have a debtor-debt Payment in INSTALLMENT status, filtered by name
     * and debtor in the same way as queryDebts, and kept in installmentDebtQuery. Unmatched sort
     * kinds leave the previous query in place.
     */
    public ObjectBoxLiveData<DebtorDebt> queryInstallmentDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;
        if(!hasDebtor) {
            userIds = userBox.query().contains(UserEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }

        long[] installmentIds = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                .equal(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.INSTALLMENT.name(), StringOrder.CASE_INSENSITIVE)
                .build().property(PaymentEntityInfo.debtIdProperty).findLongs();

        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = QueryBuilder.DESCENDING;
            switch (sort.getOrder()){
                case ASC:
                    order = QueryBuilder.NULLS_LAST;
                    break;
            }
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        // in() on the debt id keeps only debts whose id appears in the installment
                        // list read above.
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    else{
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    else{
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    break;
            }
        }
        else {
            if (hasDebtor) {
                installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .in(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                        .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
            else {
                installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .in(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                        .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
        }
        return installmentDebtQuery;
    }

    /**
     * Drops the chosen user and empties the contact fields, so the next saveDebt builds the debtor
     * from the form again: it updates the debt's current debtor, or creates a new user if the debt
     * has none.
     */
    public void clearUser(){
        this.currentUser = null;
        this.userName.set("");
        this.userPhone.set("");
        this.userEmail.set("");
        this.hasUser.set(false);
    }

    /**
     * Live list of debts that have a debtor-debt Payment in PAID status, with the same name,
     * debtor and sort handling as the other query methods, kept in paidDebtQuery.
     */
    public ObjectBoxLiveData<DebtorDebt> queryPaidDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;

        if(!hasDebtor) {
            userIds = userBox.query().contains(UserEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }

        long[] paidIds = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                .equal(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.PAID.name(), StringOrder.CASE_INSENSITIVE)
                .build().property(PaymentEntityInfo.debtIdProperty).findLongs();


        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = QueryBuilder.DESCENDING;
            switch (sort.getOrder()){
                case ASC:
                    order = QueryBuilder.NULLS_LAST;
                    break;
            }
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    else{
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.nameProperty, order).build());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                                .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    else{
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                                .in(DebtorDebtEntityInfo.idProperty, paidIds)
                                .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                                .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .order(DebtorDebtEntityInfo.createdDateProperty, order).build());
                    }
                    break;
            }
        }
        else {
            if (hasDebtor) {
                paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .in(DebtorDebtEntityInfo.idProperty, paidIds)
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).and()
                        .equal(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
            else {
                paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.query()
                        .in(DebtorDebtEntityInfo.idProperty, paidIds)
                        .contains(DebtorDebtEntityInfo.nameProperty, searchStr, StringOrder.CASE_INSENSITIVE).or()
                        .in(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .orderDesc(DebtorDebtEntityInfo.createdDateProperty).build());
            }
        }
        return paidDebtQuery;
    }

    /**
     * Writes the form to the store in this order: user, debt, a new DebtInfo entry, then reminder
     * cancelling and scheduling. A new DebtInfo row is added on every call, marked as a new debt
     * or an update. Reminder jobs are keyed by tags kept in one DebtorDebtNotif per debt; an
     * existing tag is cancelled and reused, so each reminder kind has at most one live job per
     * record.
     */
    public void saveDebt(){
        DebtInfo debtInfo = new DebtInfo();
        DebtorDebt debt;
        // With no loaded debt, a new entity is created and stamped with the current time as its
        // created date.
        if(currentDebt == null) {
            debt = new DebtorDebt();
            debtDate = new Date();
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.NEW_DEBT);
        }
        else{
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.UPDATE_DEBT);
            // Updating reuses the attached debt from loadDebt, so the put below overwrites the
            // same stored row.
            debt = currentDebt;
        }
        User user;
        if(currentUser == null) {
            // For a new debt the relation is empty, so a new user is created. For an edited debt,
            // the existing debtor is changed in place with the form values.
            if(debt.getDebtor().isNull()){
                user = new User();
            }
            else {
                user = debt.getDebtor().getTarget();
            }

            user.setName(userName.get());
            user.setPhone(userPhone.get());
            user.setAddress(userEmail.get());
        }
        else{
            // A user from loadUser is stored as it is, without copying the form fields into it.
            user = currentUser;
        }
        // The user is stored first, so it has an id before the debt's debtor relation is set to
        // it.
        userBox.put(user);

        debt.setName(title.get());
        debt.setTotal(amount.get());
        debt.setDebtor(user);
        debt.setNote(note.get());
        debt.setDuetDate(reminderDate.get());
        debt.setRangeNotifyBeforeDueDate(reminderDays.get());
        debt.setBillNotifyDate(paymentDate.get());
        debt.setRepeatBillNotifyDate(periodic.get());

        // debtDate is either the original date from loadDebt or the current time set above for a
        // new debt.
        debt.setCreatedDate(debtDate);
        debtorDebtBox.put(debt);

        // DebtInfo and the notification records read debt.getId() only after
        // debtorDebtBox.put(debt). Keep that order so a new debt's id is whatever that step leaves
        // on the debt.
        debtInfo.setActivityId(debt.getId());
        debtInfo.setDebtType(DebtInfo.DebtInfoKind.DEBTOR_DEBT);
        debtInfo.setAmount(debt.getTotal());
        debtInfo.setCreatedDate(debt.getCreatedDate());
        // Keyed by the debt's id and kind, with the amount and created date copied from the saved
        // debt.
        debtInfoBox.put(debtInfo);

        // A due date, days before or bill date cleared in the form cancels its reminders.
        DebtorDebtNotif clearedNotif = notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();
        // Cancelling does not clear the stored tags. If a date is set again later, the same tag is
        // found, cancelled again and reused.
        if (clearedNotif != null && debt.getDuetDate() == null) {
            if (clearedNotif.getDueDateRequestTag() != null) notificationScheduler.cancelWork(clearedNotif.getDueDateRequestTag());
        }
        if (clearedNotif != null && debt.getBillNotifyDate() == null && clearedNotif.getBillNotifyDateRequestTag() != null) {
            notificationScheduler.cancelWork(clearedNotif.getBillNotifyDateRequestTag());
        }
        // The days-before reminder depends on the due date, so it is cancelled when either the due
        // date or the day count is missing.
        if (clearedNotif != null && (debt.getDuetDate() == null || debt.getRangeNotifyBeforeDueDate() == null)
                && clearedNotif.getRangeNotifyBeforeDueDateRequestTag() != null) {
            notificationScheduler.cancelWork(clearedNotif.getRangeNotifyBeforeDueDateRequestTag());
        }

        // Scheduling happens only when the date is set. clearReminder and clearPaymentDate null these
        // form values so that saving skips the matching block.
        if(debt.getDuetDate() != null) {
            // The record is found by debt id and created only if missing, so each debt keeps one
            // reminder record.
            DebtorDebtNotif debtorDebtNotif = notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY,
                    debt.getId()).build().findFirst();
            if(debtorDebtNotif == null) {
                debtorDebtNotif = new DebtorDebtNotif();
                debtorDebtNotif.setDebtId(debt.getId());
            }

            String requestTag = debtorDebtNotif.getDueDateRequestTag();
            if(requestTag == null) {
                requestTag = UUID.randomUUID().toString();
            }
            else{
                // Cancelling the old job before scheduling under the same tag replaces the earlier
                // reminder instead of adding a second one.
                notificationScheduler.cancelWork(requestTag);
            }

            // The due date's time in epoch milliseconds is passed as the fire time.
            notificationScheduler.scheduleDebtorDueDateNotification(debt.getId(),
                    debt.getDuetDate().getTime(), requestTag);
            debtorDebtNotif.setDueDateRequestTag(requestTag);
            notifBox.put(debtorDebtNotif);

            // Scheduled only together with a due date; a day count with no due date schedules
            // nothing.
            if(debt.getRangeNotifyBeforeDueDate() != null) {
                // the reminder date lies the given number of days before the due date
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(debt.getDuetDate());
                int dateNum = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar is lenient by default, so a day below 1 rolls back into the previous
                // month. For example, due March 3 with 5 days gives day -2, which becomes February
                // 26 in a non-leap year, at the same time of day as the due date.
                calendar.set(Calendar.DAY_OF_MONTH, dateNum - debt.getRangeNotifyBeforeDueDate());

                requestTag = debtorDebtNotif.getRangeNotifyBeforeDueDateRequestTag();
                if(requestTag == null) {
                    requestTag = UUID.randomUUID().toString();
                }
                else{
                    notificationScheduler.cancelWork(requestTag);
                }

                // Uses the same due-date scheduling call as the due reminder, but with the earlier
                // time and its own tag.
                notificationScheduler.scheduleDebtorDueDateNotification(debt.getId(),
                        calendar.getTimeInMillis(),
                        requestTag);
                debtorDebtNotif.setRangeNotifyBeforeDueDateRequestTag(requestTag);
                notifBox.put(debtorDebtNotif);
            }
        }

        // Independent of the due-date block: the bill reminder is scheduled whenever a bill date
        // is set.
        if(debt.getBillNotifyDate() != null) {
            // Queried again because the due-date block may have just created and stored the
            // record. Reusing it keeps all tags for the debt on one row.
            DebtorDebtNotif debtorDebtNotif = notifBox.query().equal(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY,
                    debt.getId()).build().findFirst();
            if(debtorDebtNotif == null) {
                debtorDebtNotif = new DebtorDebtNotif();
                debtorDebtNotif.setDebtId(debt.getId());
            }

            String requestTag = debtorDebtNotif.getBillNotifyDateRequestTag();
            if(requestTag == null) {
                requestTag = UUID.randomUUID().toString();
            }
            else{
                notificationScheduler.cancelWork(requestTag);
            }

            // A null repeat flag counts as false. Exactly one of the two branches runs, so the tag
            // ends up with either a one-time or a periodic job.
            if(debt.getRepeatBillNotifyDate() == null || !debt.getRepeatBillNotifyDate()) {
                notificationScheduler.scheduleDebtorPaymentNotification(debt.getId(),
                        debt.getBillNotifyDate().getTime(), false, requestTag);
                Log.d("=======", "createOrUpdateDebt: create one time payment notif");
            }

            if(debt.getRepeatBillNotifyDate() != null && debt.getRepeatBillNotifyDate()) {
                notificationScheduler.scheduleDebtorPaymentNotification(debt.getId(),
                        debt.getBillNotifyDate().getTime(), true, requestTag);
                Log.d("=======", "createOrUpdateDebt: create periodic payment notif");
            }
            // The tag is stored even when it was reused, so the record always holds the tag of the
            // job scheduled last.
            debtorDebtNotif.setBillNotifyDateRequestTag(requestTag);
            notifBox.put(debtorDebtNotif);
        }
    }

    /**
     * Nulls both reminder values, so the next saveDebt cancels the due and days-before jobs and
     * schedules neither.
     */
    public void clearReminder(){
        this.reminderDate.set(null);
        this.reminderDays.set(null);
    }

    /**
     * Nulls the bill date and repeat flag, so the next saveDebt cancels the bill job and does not
     * schedule a new one.
     */
    public void clearPaymentDate(){
        this.paymentDate.set(null);
        this.periodic.set(null);
    }
}
