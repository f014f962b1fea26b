/*
 * Backs the debt list and debt form screens: it exposes bindable form fields, builds live
 * ObjectBox queries over debts filtered by search text, giver and payment state, stores the chosen
 * sort, and saves or deletes debts together with their giver, activity record, payments and
 * scheduled reminders. A form session starts with populateFromDebt, populateFromUser, both or
 * neither (neither means a new debt). The bound fields are then edited, and saveDebt reads them
 * back, so the fields, currentDebt, currentUser and debtDate are state shared across those calls.
 * Each query builder stores its result in a field that a getter returns later, so a getter yields
 * null until its builder has run. Reminder work is tracked by string tags kept in one DebtNotif
 * record per debt, which saveDebt and deleteDebt use to cancel or replace scheduled work.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.util.Log;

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

import javax.inject.Inject;

/**
 * As an AndroidViewModel it outlives configuration changes, so the form values and the current
 * debt and user survive a rotation until the ViewModel is cleared.
 */
public class DebtViewModel extends AndroidViewModel {
    /**
     * debtName through periodic mirror the debt's name, total, note, due date, days-before-due
     * count, payment reminder date and repeat flag; saveDebt copies each one back onto the Debt,
     * so a field left null is saved as null.
     */
    public ObservableField<String> debtName;
    public ObservableField<Double> amount;
    public ObservableField<String> description;
    public ObservableField<Date> startDate;
    public ObservableField<Integer> periodDays;
    public ObservableField<Date> paymentDate;
    public ObservableField<Boolean> periodic;
    /**
     * userName, userPhone and userEmail mirror the giver; userEmail is read from and written to
     * the User's address property.
     */
    public ObservableField<String> userName;
    public ObservableField<String> userPhone;
    public ObservableField<String> userEmail;
    /**
     * Tells the form whether a giver is shown: true after either populate method, false after
     * clearUser, and null on a fresh instance until one of those runs.
     */
    public ObservableField<Boolean> hasUser;

    /**
     * Last queries built by the builders, null until the matching builder runs; debtQuery is
     * written by both buildDebtQuery and buildUnsettledDebtQuery, so whichever ran last wins.
     */
    private ObjectBoxLiveData<Debt> debtQuery = null;
    private ObjectBoxLiveData<Debt> installmentDebtQuery = null;
    private ObjectBoxLiveData<Debt> paidDebtQuery = null;
    /**
     * Created lazily by getSortQuery and then reused for the life of this object.
     */
    private ObjectBoxLiveData<Sort> sortQuery = null;

    /**
     * Creation date written onto the debt at save: copied from the loaded debt so an edit keeps
     * it, or set to the current time when saveDebt creates a new debt.
     */
    private Date debtDate;
    /**
     * Debt being edited; null means saveDebt inserts a new Debt. Only populateFromDebt assigns it.
     */
    private Debt currentDebt;
    /**
     * Giver chosen through populateFromUser; when set, saveDebt links it as is and ignores the
     * three user form fields. clearUser resets it to null.
     */
    private User currentUser;

    /**
     * Opened once in the constructor from the injected store and used for all reads and writes
     * below.
     */
    private Box<DebtNotif> debtNotifBox;
    private Box<Debt> debtBox;
    private Box<DebtInfo> debtInfoBox;
    private Box<User> userBox;
    private Box<Payment> paymentBox;
    private Box<PaymentItem> paymentItemBox;
    private Box<Sort> sortBox;

    /**
     * Filled by the app component's inject call in the constructor; every box below comes from it.
     */
    @Inject
    BoxStore boxStore;

    /**
     * Schedules and cancels reminder work identified by string tags.
     */
    @Inject
    NotificationScheduler notifier;


    /**
     * All ObservableFields start holding null, so a form with nothing loaded starts blank.
     */
    public DebtViewModel(Application application) {
        super(application);

        // Injection must come before boxFor, because boxStore is a field that only inject fills;
        // opening the boxes first would dereference null.
        AppApplication.getAppComponent().inject(this);
        debtName = new ObservableField<>();
        amount = new ObservableField<>();
        description = new ObservableField<>();
        startDate = new ObservableField<>();
        periodDays = new ObservableField<>();
        paymentDate = new ObservableField<>();
        periodic = new ObservableField<>();
        userName = new ObservableField<>();
        userPhone = new ObservableField<>();
        userEmail = new ObservableField<>();
        hasUser = new ObservableField<>();

        debtNotifBox = boxStore.boxFor(DebtNotif.class);
        debtBox = boxStore.boxFor(Debt.class);
        debtInfoBox = boxStore.boxFor(DebtInfo.class);
        userBox = boxStore.boxFor(User.class);
        paymentBox = boxStore.boxFor(Payment.class);
        paymentItemBox = boxStore.boxFor(PaymentItem.class);
        sortBox = boxStore.boxFor(Sort.class);
    }

    /**
     * Reads the single sort row for debt lists (target DEBT, kind DEBT, matched
     * case-insensitively), or builds one with the defaults created date, descending, when none
     * exists. It then overwrites only the order and saves the row. put inserts a new row or
     * updates the found one, and since getSortQuery observes the same row, its observers see the
     * change. Example: with no row stored, setSortOrder(ASC) saves CREATED_DATE with ASC.
     */
    public Sort setSortOrder(Sort.Order order) {
        Sort sort = sortBox.query()
                .equal(
                        SortEntityInfo.sortTypeProperty,
                        Sort.SortTarget.DEBT.name(), StringOrder.CASE_INSENSITIVE
                ).and()
                .equal(
                        SortEntityInfo.debtTypeProperty,
                        Sort.DebtKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .findFirst();

        if (sort == null) {
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.DEBT.name());
            sort.setDebtType(Sort.DebtKind.DEBT.name());
            sort.setSortBy(Sort.SortBy.CREATED_DATE.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }

        // Applied after the defaults, so a freshly built row ends up with the requested order
        // rather than DESC.
        sort.setOrderFlag(order.name());
        sortBox.put(sort);

        return sort;
    }

    /**
     * Same find-or-create as setSortOrder, but overwrites the field to sort by and keeps the
     * stored order. Example: a stored DEBT_NAME/ASC row becomes CREATED_DATE/ASC after
     * setSortField(CREATED_DATE).
     */
    public Sort setSortField(Sort.SortBy sortField) {
        Sort sort = sortBox.query()
                .equal(
                        SortEntityInfo.sortTypeProperty,
                        Sort.SortTarget.DEBT.name(), StringOrder.CASE_INSENSITIVE
                ).and()
                .equal(
                        SortEntityInfo.debtTypeProperty,
                        Sort.DebtKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .findFirst();

        if (sort == null) {
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.DEBT.name());
            sort.setDebtType(Sort.DebtKind.DEBT.name());
            sort.setSortBy(Sort.SortBy.CREATED_DATE.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }

        sort.setSortBy(sortField.name());
        sortBox.put(sort);

        return sort;

    }

    /**
     * Builds a live query over debts matching the search text, stores it in debtQuery and returns
     * it. With debtGiverId set, it lists that giver's debts whose name contains the text. Without
     * it, it lists debts whose name contains the text or whose giver's name contains it. The sort
     * row picks the field and direction; with no sort, the newest created comes first.
     */
    public ObjectBoxLiveData<Debt> buildDebtQuery(String searchText, Sort sort, Long debtGiverId) {
        boolean userOnly = debtGiverId != null;

        // Ids of users whose name contains the search text, found once up front and only when no
        // giver is fixed, so the later in() can match debts by their giver's name.
        long[] userIds = null;
        if (!userOnly) {
            userIds = userBox.query()
                    .contains(
                            UserEntityInfo.nameProperty,
                            searchText, StringOrder.CASE_INSENSITIVE
                    ).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }

        // Every debt builder shares this branch layout: sort row present and giver fixed or not,
        // then no sort row and giver fixed or not.
        if (sort != null) {
            // ObjectBox order flags: the default DESCENDING serves DESC. ASC maps to NULLS_LAST,
            // which carries no descending bit, so the list sorts ascending with null values after
            // the rest.
            int sortOrder = QueryBuilder.DESCENDING;

            switch (sort.getOrder()) {
                case ASC:
                    sortOrder = QueryBuilder.NULLS_LAST;
                    break;
            }

            // Only DEBT_NAME and CREATED_DATE build a query; any other sort field leaves debtQuery
            // as it was, so the previous query, or null, is returned.
            switch (sort.getSortByKind()) {
                case DEBT_NAME:
                    if (userOnly) {
                        // and() requires both the name match and the fixed giver.
                        debtQuery = new ObjectBoxLiveData<Debt>(
                                debtBox.query()
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        )
                                        .build()
                        );
                    }
                    else {
                        // or() joins the name match with the giver-id match, so a debt is listed
                        // if either its own name or its giver's name contains the text. Example:
                        // the search "ann" lists a debt named "Annual fee" and any debt whose
                        // giver is named "Hannah".
                        debtQuery = new ObjectBoxLiveData<Debt>(
                                debtBox.query()
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        )
                                        .build()
                        );
                    }
                    break;
                case CREATED_DATE:
                    if (userOnly) {
                        // Same filters as the DEBT_NAME case, ordered by creation date instead of
                        // name.
                        debtQuery = new ObjectBoxLiveData<Debt>(
                                debtBox.query()
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        )
                                        .build()
                        );
                    }
                    else {
                        debtQuery = new ObjectBoxLiveData<Debt>(
                                debtBox.query()
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        )
                                        .build()
                        );
                    }
                    break;
            }
        }
        else {
            // With no stored sort, the list falls back to newest created first, which matches the
            // default row that setSortOrder and setSortField create.
            if (userOnly) {
                debtQuery = new ObjectBoxLiveData<Debt>(
                        debtBox.query()
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).and()
                                .equal(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        debtGiverId
                                )
                                .orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                )
                                .build()
                );
            }
            else {
                debtQuery = new ObjectBoxLiveData<Debt>(
                        debtBox.query()
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).or()
                                .in(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        userIds
                                )
                                .orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                )
                                .build()
                );
            }
        }

        // Also kept in debtQuery, so getDebtQuery returns this query afterwards.
        return debtQuery;
    }

    /**
     * One-off list rather than a live query: it runs once and returns every debt of the given
     * giver, newest created first, and later changes are not reflected in it.
     */
    public List<Debt> listDebtsByUser(Long userId) {
        return debtBox.query()
                .equal(
                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                        userId
                )
                .orderDesc(
                        DebtEntityInfo.CREATED_DATE_PROPERTY
                )
                .build()
                .find();
    }

    /**
     * Loads a debt into the form for editing. attach binds the entity to its box so its to-one
     * giver relation can be resolved from this object. The debt must have a giver, because the
     * three user fields are read from its target. Afterwards currentDebt makes the next save an
     * update, and debtDate keeps the original creation date.
     */
    public void populateFromDebt(Debt debt) {
        debtBox.attach(debt);
        currentDebt = debt;
        debtDate = debt.getCreatedDate();
        debtName.set(debt.getName());
        amount.set(debt.getTotal());
        description.set(debt.getNote());
        startDate.set(debt.getDuetDate());
        // periodDays holds the number of days before the due date at which the early reminder
        // fires.
        periodDays.set(debt.getRangeNotifyBeforeDueDate());
        paymentDate.set(debt.getPaymentNotifyDate());
        periodic.set(debt.getRepeatPaymentNotifyDate());
        userName.set(debt.getDebtGiver().getTarget().getName());
        userPhone.set(debt.getDebtGiver().getTarget().getPhone());
        // The email field is filled from the giver's address property.
        userEmail.set(debt.getDebtGiver().getTarget().getAddress());
        hasUser.set(true);
    }

    /**
     * Picks an existing giver. saveDebt links this User itself, and the form's user text fields
     * are not written back to it. currentDebt is left alone, so this works for both a new and an
     * edited debt.
     */
    public void populateFromUser(User user) {
        currentUser = user;
        userName.set(currentUser.getName());
        userPhone.set(currentUser.getPhone());
        userEmail.set(currentUser.getAddress());
        hasUser.set(true);
    }

    /**
     * True when any DEBT-kind payment exists for the id, whatever its status; the two equal()
     * conditions are combined with AND by default.
     */
    public boolean hasDebtPayment(long debtId) {
        Payment payment = paymentBox.query()
                .equal(
                        PaymentEntityInfo.debtIdProperty,
                        debtId
                )
                .equal(
                        PaymentEntityInfo.debtTypeProperty,
                        Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .findFirst();

        return payment != null;
    }

    /**
     * Live query over the debt sort row, built on the first call and cached. It matches the same
     * target and kind that setSortOrder and setSortField write, so their puts reach its observers;
     * before any put it yields an empty list.
     */
    public ObjectBoxLiveData<Sort> getSortQuery() {
        if (sortQuery == null) {
            sortQuery = new ObjectBoxLiveData<>(
                    sortBox.query()
                            .equal(
                                    SortEntityInfo.sortTypeProperty,
                                    Sort.SortTarget.DEBT.name(), StringOrder.CASE_INSENSITIVE
                            ).and()
                            .equal(
                                    SortEntityInfo.debtTypeProperty,
                                    Sort.DebtKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                            )
                            .build()
            );
        }

        return sortQuery;
    }

    /** The queries buildDebtQuery or buildUnsettledDebtQuery, buildInstallmentDebtQuery and buildPaidDebtQuery returned last. */
    public ObjectBoxLiveData<Debt> getDebtQuery() {
        // Returns whichever of buildDebtQuery and buildUnsettledDebtQuery ran last, since both
        // write debtQuery; null before either has run.
        return debtQuery;
    }

    public ObjectBoxLiveData<Debt> getInstallmentDebtQuery() {
        // Set only by buildInstallmentDebtQuery; null before it runs.
        return installmentDebtQuery;
    }

    public ObjectBoxLiveData<Debt> getPaidDebtQuery() {
        // Set only by buildPaidDebtQuery; null before it runs.
        return paidDebtQuery;
    }

    /**
     * Like buildDebtQuery, but leaves out every debt that has a DEBT-kind payment in INSTALLMENT
     * or PAID status, so only debts with neither remain, including those with no payment at all.
     * Its result also goes into debtQuery, replacing any query buildDebtQuery stored there.
     */
    public ObjectBoxLiveData<Debt> buildUnsettledDebtQuery(String searchText, Sort sort, Long debtGiverId) {
        boolean userOnly = debtGiverId != null;
        long[] userIds = null;

        if (!userOnly) {
            userIds = userBox.query()
                    .contains(
                            UserEntityInfo.nameProperty,
                            searchText, StringOrder.CASE_INSENSITIVE
                    ).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }

        // Ids of debts whose DEBT-kind payment is in INSTALLMENT status, read as a snapshot when
        // the query is built; the live query reruns on debt changes, but the excluded ids stay as
        // read here until the query is rebuilt.
        long[] installmentDebtIds = paymentBox.query()
                .equal(
                        PaymentEntityInfo.debtTypeProperty,
                        Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .equal(
                        PaymentEntityInfo.paymentStatusProperty,
                        Payment.PaymentStatus.INSTALLMENT.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .property(PaymentEntityInfo.debtIdProperty)
                .findLongs();

        // Same snapshot for PAID. Example: an INSTALLMENT payment for debt 4 and a PAID payment
        // for debt 7 exclude both 4 and 7, while debt 9 with no payment stays listed.
        long[] paidDebtIds = paymentBox.query()
                .equal(
                        PaymentEntityInfo.debtTypeProperty,
                        Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .equal(
                        PaymentEntityInfo.paymentStatusProperty,
                        Payment.PaymentStatus.PAID.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .property(PaymentEntityInfo.debtIdProperty)
                .findLongs();

        // Same sort handling as buildDebtQuery: ASC becomes ascending with nulls last, anything
        // else descending.
        if (sort != null) {
            int sortOrder = QueryBuilder.DESCENDING;

            switch (sort.getOrder()) {
                case ASC:
                    sortOrder = QueryBuilder.NULLS_LAST;
                    break;
            }

            switch (sort.getSortByKind()) {
                case DEBT_NAME:
                    if (userOnly) {
                        // Both id exclusions and the name match apply, and and() adds the fixed
                        // giver.
                        debtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    else {
                        // The two exclusions stay in force while or() lets either the debt name or
                        // the giver-id list match.
                        debtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    break;
                case CREATED_DATE:
                    if (userOnly) {
                        debtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    else {
                        debtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .notIn(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    break;
            }
        }
        else {
            // With no sort row, the unsettled list shows the newest created first.
            if (userOnly) {
                debtQuery = new ObjectBoxLiveData<>(
                        debtBox.query()
                                .notIn(
                                        DebtEntityInfo.ID_PROPERTY,
                                        installmentDebtIds
                                )
                                .notIn(
                                        DebtEntityInfo.ID_PROPERTY,
                                        paidDebtIds
                                )
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).and()
                                .equal(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        debtGiverId
                                ).orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                ).build()
                );
            }
            else {
                debtQuery = new ObjectBoxLiveData<>(
                        debtBox.query()
                                .notIn(
                                        DebtEntityInfo.ID_PROPERTY,
                                        installmentDebtIds
                                )
                                .notIn(
                                        DebtEntityInfo.ID_PROPERTY,
                                        paidDebtIds
                                )
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).or()
                                .in(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        userIds
                                ).orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                ).build()
                );
            }
        }

        // Stored in debtQuery, so getDebtQuery now returns the unsettled query.
        return debtQuery;

    }

    /**
     * Removes a debt and what hangs off it, in this order: its reminder record, after cancelling
     * the work under each stored tag; then the items and the payment of its DEBT-kind payment;
     * finally the debt itself. Only the first reminder record and the first payment found for the
     * id are handled. The giver User and the DebtInfo records are kept.
     */
    public void deleteDebt(Debt debt) {
        DebtNotif notif = debtNotifBox.query()
                .equal(
                        DebtNotifEntityInfo.DEBT_ID_PROPERTY,
                        debt.getId()
                ).build()
                .findFirst();

        if (notif != null) {
            if (notif.getDueDateRequestTag() != null) {
                notifier.cancelWork(notif.getDueDateRequestTag());
            }

            if (notif.getRangeNotifyBeforeDueDateRequestTag() != null) {
                notifier.cancelWork(notif.getRangeNotifyBeforeDueDateRequestTag());
            }

            if (notif.getPaymentNotifyDateRequestTag() != null) {
                notifier.cancelWork(notif.getPaymentNotifyDateRequestTag());
            }

            // Removed only after its tags were read, because the tags are the only handle on the
            // scheduled work.
            debtNotifBox.remove(notif);
        }

        Payment payment = paymentBox.query()
                .equal(
                        PaymentEntityInfo.debtTypeProperty,
                        Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .equal(
                        PaymentEntityInfo.debtIdProperty,
                        debt.getId()
                ).build()
                .findFirst();

        // Items are matched by the payment's id and removed before the payment itself.
        if (payment != null) {
            List<PaymentItem> paymentItems = paymentItemBox.query()
                    .equal(
                            PaymentItemEntityInfo.paymentIdIdProperty,
                            payment.getId()
                    ).build()
                    .find();

            paymentItemBox.remove(paymentItems);
            paymentBox.remove(payment);
        }

        debtBox.remove(debt);
    }

    /**
     * Writes the form to the store and reschedules reminders. It picks insert or update from
     * currentDebt, resolves the giver, saves the user and then the debt, and adds a DebtInfo
     * activity record. It then cancels reminders whose dates were cleared and schedules the
     * due-date, before-due and payment reminders that have dates. A new DebtInfo is created on
     * every call, so each save adds one record.
     */
    public void saveDebt() {
        DebtInfo debtInfo = new DebtInfo();
        Debt debt;

        if (currentDebt == null) {
            debt = new Debt();
            // A new debt is stamped with the current time; an update keeps the debtDate copied by
            // populateFromDebt.
            debtDate = new Date();
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.NEW_DEBT);
        }
        else {
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.UPDATE_DEBT);
            debt = currentDebt;
        }

        // A user chosen with populateFromUser is used as is. Otherwise the debt's current giver is
        // edited in place, or a new User is made when it has none, and either is filled from the
        // three form fields. So clearUser followed by new details on an existing debt rewrites
        // that debt's current giver rather than creating a new one.
        User user = currentUser;

        if (user == null) {
            if (debt.getDebtGiver().isNull()) {
                user = new User();
            }
            else {
                user = debt.getDebtGiver().getTarget();
            }
            user.setName(userName.get());
            user.setPhone(userPhone.get());
            user.setAddress(userEmail.get());
        }

        // Saved before the debt so the user has an id when the debt links to it.
        userBox.put(user);

        debt.setName(debtName.get());
        debt.setTotal(amount.get());
        debt.setDebtGiver(user);
        debt.setNote(description.get());
        debt.setDuetDate(startDate.get());
        debt.setRangeNotifyBeforeDueDate(periodDays.get());
        debt.setPaymentNotifyDate(paymentDate.get());
        debt.setRepeatPaymentNotifyDate(periodic.get());
        // debtDate is set on both paths: the current time for a new debt, the loaded creation date
        // for an edit.
        debt.setCreatedDate(debtDate);

        // This put gives a new debt its id; every DebtNotif lookup and schedule below is keyed on
        // that id.
        debtBox.put(debt);

        // The DebtInfo record keeps the debt's id as its activity id, so that id is read only
        // after the debt has been written. It is marked NEW_DEBT or UPDATE_DEBT according to the
        // branch above.
        debtInfo.setActivityId(debt.getId());
        debtInfo.setDebtType(DebtInfo.DebtInfoKind.DEBT);
        // Amount and date are copied from the saved debt, so the activity record matches what was
        // just stored.
        debtInfo.setAmount(debt.getTotal());
        debtInfo.setCreatedDate(debt.getCreatedDate());

        debtInfoBox.put(debtInfo);

        // A due date, days before or payment date cleared in the form cancels its reminders.
        DebtNotif clearedNotif = debtNotifBox.query().equal(DebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).build().findFirst();
        // Only the work is cancelled; the tags stay in the record, so a later save with the date
        // set again reuses the same tag.
        if (clearedNotif != null && debt.getDuetDate() == null) {
            if (clearedNotif.getDueDateRequestTag() != null) notifier.cancelWork(clearedNotif.getDueDateRequestTag());
        }
        if (clearedNotif != null && debt.getPaymentNotifyDate() == null && clearedNotif.getPaymentNotifyDateRequestTag() != null) {
            notifier.cancelWork(clearedNotif.getPaymentNotifyDateRequestTag());
        }
        // The before-due reminder needs both the due date and the day count, so losing either one
        // cancels it.
        if (clearedNotif != null && (debt.getDuetDate() == null || debt.getRangeNotifyBeforeDueDate() == null)
                && clearedNotif.getRangeNotifyBeforeDueDateRequestTag() != null) {
            notifier.cancelWork(clearedNotif.getRangeNotifyBeforeDueDateRequestTag());
        }

        // schedule or update notification request
        if (debt.getDuetDate() != null) {
            // Looked up afresh, and created keyed by the debt id when the debt has no reminder
            // record yet.
            DebtNotif debtNotif = debtNotifBox.query()
                    .equal(
                            DebtNotifEntityInfo.DEBT_ID_PROPERTY,
                            debt.getId()
                    ).build()
                    .findFirst();

            if (debtNotif == null) {
                debtNotif = new DebtNotif();
                debtNotif.setDebtId(debt.getId());
            }

            // One tag per reminder kind per debt: an existing tag has its old work cancelled and
            // is reused for the new work, and a random UUID is made only the first time, so
            // rescheduling replaces work rather than adding to it.
            String requestTag = debtNotif.getDueDateRequestTag();

            if (requestTag == null) {
                requestTag = UUID.randomUUID().toString();
            }
            else {
                notifier.cancelWork(requestTag);
            }

            notifier.scheduleDueDateNotification(
                    debt.getId(),
                    debt.getDuetDate().getTime(),
                    requestTag
            );

            // Stored so later saves and deleteDebt can cancel this work.
            debtNotif.setDueDateRequestTag(requestTag);
            debtNotifBox.put(debtNotif);

            if (debt.getRangeNotifyBeforeDueDate() != null) {
                // Early reminder: the due date moved back by the day count, keeping its time of
                // day, and scheduled through the due-date method. Calendar is lenient by default,
                // so a day of month below 1 rolls into the previous month. Example: due 3 March
                // with 5 days gives day -2, which becomes 26 February in a non-leap year.
                Calendar cal = Calendar.getInstance();
                cal.setTime(debt.getDuetDate());
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - debt.getRangeNotifyBeforeDueDate());

                requestTag = debtNotif.getRangeNotifyBeforeDueDateRequestTag();

                if (requestTag == null) {
                    requestTag = UUID.randomUUID().toString();
                }
                else {
                    notifier.cancelWork(requestTag);
                }

                notifier.scheduleDueDateNotification(
                        debt.getId(),
                        cal.getTimeInMillis(),
                        requestTag
                );

                // Put again so the second tag lands in the same record.
                debtNotif.setRangeNotifyBeforeDueDateRequestTag(requestTag);
                debtNotifBox.put(debtNotif);
            }
        }

        // schedule or update payment notification request
        if (debt.getPaymentNotifyDate() != null) {
            // Looked up again rather than taken from the due-date block, which only runs when a
            // due date exists; this also finds a record that block has just created.
            DebtNotif debtNotif = debtNotifBox.query()
                    .equal(
                            DebtNotifEntityInfo.DEBT_ID_PROPERTY,
                            debt.getId()
                    ).build()
                    .findFirst();

            if (debtNotif == null) {
                debtNotif = new DebtNotif();
                debtNotif.setDebtId(debt.getId());
            }

            // Same reuse-or-create tag rule as the due-date reminder, with the payment reminder's
            // own tag.
            String requestTag = debtNotif.getPaymentNotifyDateRequestTag();

            if (requestTag == null) {
                requestTag = UUID.randomUUID().toString();
            }
            else {
                notifier.cancelWork(requestTag);
            }


            // The repeat flag is a nullable Boolean; null and false both take the one-time branch,
            // and inside this branch repeat is always true.
            if (debt.getRepeatPaymentNotifyDate() != null && debt.getRepeatPaymentNotifyDate()) {
                boolean repeat = debt.getRepeatPaymentNotifyDate() != null && debt.getRepeatPaymentNotifyDate();

                notifier.schedulePaymentNotification(
                        debt.getId(),
                        debt.getPaymentNotifyDate().getTime(),
                        repeat,
                        requestTag
                );

                Log.d("=======", "createOrUpdateDebt: create periodic payment notif");
            }
            else {
                notifier.schedulePaymentNotification(
                        debt.getId(),
                        debt.getPaymentNotifyDate().getTime(),
                        false,
                        requestTag
                );

                Log.d("=======", "createOrUpdateDebt: create one time payment notif");
            }

            // Stored so deleteDebt and later saves can cancel this work.
            debtNotif.setPaymentNotifyDateRequestTag(requestTag);
            debtNotifBox.put(debtNotif);
        }
    }

    /**
     * Clears the due date and the day count together, since the early reminder is measured from
     * the due date; the next saveDebt stores both as null and cancels both due-date reminders.
     */
    public void clearStartAndPeriod() {
        startDate.set(null);
        periodDays.set(null);
    }

    /**
     * Clears the payment date and its repeat flag; the next saveDebt stores both as null and
     * cancels the payment reminder.
     */
    public void clearPaymentDate() {
        paymentDate.set(null);
        periodic.set(null);
    }

    /**
     * Drops the chosen giver, blanks its fields with empty strings rather than null, and sets
     * hasUser false. saveDebt then fills the debt's existing giver, or a new User, from whatever
     * the fields hold.
     */
    public void clearUser() {
        currentUser = null;
        userName.set("");
        userPhone.set("");
        userEmail.set("");
        hasUser.set(false);
    }

    /**
     * Live query over debts whose id has a DEBT-kind payment in INSTALLMENT status, with the same
     * search, giver and sort rules as buildDebtQuery, stored in installmentDebtQuery. The id list
     * is read once when the query is built.
     */
    public ObjectBoxLiveData<Debt> buildInstallmentDebtQuery(String searchText, Sort sort, Long debtGiverId) {
        boolean userOnly = debtGiverId != null;
        long[] userIds = null;

        if (!userOnly) {
            userIds = userBox.query()
                    .contains(
                            UserEntityInfo.nameProperty,
                            searchText, StringOrder.CASE_INSENSITIVE
                    ).build()
                    .property(UserEntityInfo.idProperty).findLongs();
        }

        // Snapshot of installment debt ids that the in() below limits the list to. Example:
        // installment payments for debts 4 and 6 restrict the results to those two, further
        // narrowed by the text or giver.
        long[] installmentDebtIds = paymentBox.query()
                .equal(
                        PaymentEntityInfo.debtTypeProperty,
                        Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .equal(
                        PaymentEntityInfo.paymentStatusProperty,
                        Payment.PaymentStatus.INSTALLMENT.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .property(PaymentEntityInfo.debtIdProperty)
                .findLongs();

        // Same sort mapping as the other builders: ASC is ascending with nulls last, anything else
        // descending.
        if (sort != null) {
            int sortOrder = QueryBuilder.DESCENDING;

            switch (sort.getOrder()) {
                case ASC:
                    sortOrder = QueryBuilder.NULLS_LAST;
                    break;
            }

            switch (sort.getSortByKind()) {
                case DEBT_NAME:
                    if (userOnly) {
                        // in() limits the list to installment debts, and and() requires the fixed
                        // giver on top of the name match.
                        installmentDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    else {
                        // Within the installment set, or() lets either the debt name or the
                        // giver-id list match.
                        installmentDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    break;
                case CREATED_DATE:
                    if (userOnly) {
                        installmentDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    else {
                        installmentDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                installmentDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    break;
            }
        }
        else {
            // With no sort row, installment debts are listed newest created first.
            if (userOnly) {
                installmentDebtQuery = new ObjectBoxLiveData<>(
                        debtBox.query()
                                .in(
                                        DebtEntityInfo.ID_PROPERTY,
                                        installmentDebtIds
                                )
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).and()
                                .equal(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        debtGiverId
                                ).orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                ).build()
                );
            }
            else {
                installmentDebtQuery = new ObjectBoxLiveData<>(
                        debtBox.query()
                                .in(
                                        DebtEntityInfo.ID_PROPERTY,
                                        installmentDebtIds
                                )
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).or()
                                .in(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        userIds
                                ).orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                ).build()
                );
            }
        }

        // Kept in installmentDebtQuery for getInstallmentDebtQuery.
        return installmentDebtQuery;
    }

    /**
     * Same as buildInstallmentDebtQuery, but restricted to debts with a PAID DEBT-kind payment and
     * stored in paidDebtQuery. A debt with both an INSTALLMENT and a PAID payment appears in both
     * lists, while buildUnsettledDebtQuery leaves it out.
     */
    public ObjectBoxLiveData<Debt> buildPaidDebtQuery(String searchText, Sort sort, Long debtGiverId) {
        boolean userOnly = debtGiverId != null;
        long[] userIds = null;

        if (!userOnly) {
            userIds = userBox.query()
                    .contains(
                            UserEntityInfo.nameProperty,
                            searchText, StringOrder.CASE_INSENSITIVE
                    ).build()
                    .property(UserEntityInfo.idProperty)
                    .findLongs();
        }

        // Snapshot of paid debt ids taken when the query is built; later payments only show up
        // after a rebuild.
        long[] paidDebtIds = paymentBox.query()
                .equal(
                        PaymentEntityInfo.debtTypeProperty,
                        Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE
                )
                .equal(
                        PaymentEntityInfo.paymentStatusProperty,
                        Payment.PaymentStatus.PAID.name(), StringOrder.CASE_INSENSITIVE
                )
                .build()
                .property(PaymentEntityInfo.debtIdProperty)
                .findLongs();

        if (sort != null) {
            int sortOrder = QueryBuilder.DESCENDING;

            switch (sort.getOrder()) {
                case ASC:
                    sortOrder = QueryBuilder.NULLS_LAST;
                    break;
            }

            // As in the other builders, a sort field other than DEBT_NAME or CREATED_DATE leaves
            // paidDebtQuery unchanged.
            switch (sort.getSortByKind()) {
                case DEBT_NAME:
                    if (userOnly) {
                        paidDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    else {
                        paidDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    break;
                case CREATED_DATE:
                    if (userOnly) {
                        paidDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).and()
                                        .equal(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                debtGiverId
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    else {
                        paidDebtQuery = new ObjectBoxLiveData<>(
                                debtBox.query()
                                        .in(
                                                DebtEntityInfo.ID_PROPERTY,
                                                paidDebtIds
                                        )
                                        .contains(
                                                DebtEntityInfo.NAME_PROPERTY,
                                                searchText, StringOrder.CASE_INSENSITIVE
                                        ).or()
                                        .in(
                                                DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                                userIds
                                        ).order(
                                                DebtEntityInfo.CREATED_DATE_PROPERTY,
                                                sortOrder
                                        ).build()
                        );
                    }
                    break;
            }
        }
        else {
            // Default when no sort row is given: newest created first.
            if (userOnly) {
                paidDebtQuery = new ObjectBoxLiveData<>(
                        debtBox.query()
                                .in(
                                        DebtEntityInfo.ID_PROPERTY,
                                        paidDebtIds
                                )
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).and()
                                .equal(
                                    DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                    debtGiverId
                                ).orderDesc(
                                    DebtEntityInfo.CREATED_DATE_PROPERTY
                                ).build()
                );
            }
            else {
                paidDebtQuery = new ObjectBoxLiveData<>(
                        debtBox.query()
                                .in(
                                        DebtEntityInfo.ID_PROPERTY,
                                        paidDebtIds
                                )
                                .contains(
                                        DebtEntityInfo.NAME_PROPERTY,
                                        searchText, StringOrder.CASE_INSENSITIVE
                                ).or()
                                .in(
                                        DebtEntityInfo.DEBT_GIVER_ID_PROPERTY,
                                        userIds
                                ).orderDesc(
                                        DebtEntityInfo.CREATED_DATE_PROPERTY
                                ).build()
                );
            }
        }

        // Kept in paidDebtQuery for getPaidDebtQuery.
        return paidDebtQuery;
    }

}
