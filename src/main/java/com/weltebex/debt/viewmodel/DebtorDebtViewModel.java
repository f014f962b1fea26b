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

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * View model behind the debtor-debt list and form screens. The ObservableFields hold the form
 * state. currentDebt decides between creating and updating a debt, and currentUser decides whether
 * the form's user fields are used.
 */
public class DebtorDebtViewModel extends AndroidViewModel {

    BoxStore boxStore;
    NotificationScheduler notificationScheduler;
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

    private User currentUser;
    private DebtorDebt currentDebt;
    private Date debtDate;

    public DebtorDebtViewModel(Application application) {
        super(application);
        // boxStore is read below and never assigned in this class, so the injection has to stay
        // ahead of those lines.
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

        debtorDebtBox = boxStore.d(DebtorDebt.class);
        debtInfoBox = boxStore.d(DebtInfo.class);
        userBox = boxStore.d(User.class);
        notifBox = boxStore.d(DebtorDebtNotif.class);
        paymentBox = boxStore.d(Payment.class);
        paymentItemBox = boxStore.d(PaymentItem.class);
        sortBox = boxStore.d(Sort.class);
    }

    /**
     * There is one Sort row per DEBT / DEBTOR_DEBT pair. A missing row starts as CREATED_DATE,
     * DESC, and only the order is replaced here. A first call therefore still sorts by creation
     * date.
     */
    public Sort setSortOrder(final Sort.Order order){
        Sort sort = sortBox.g().a(SortEntityInfo.sortTypeProperty,
                Sort.SortTarget.DEBT.name()).d().a(
                    SortEntityInfo.debtTypeProperty, Sort.DebtKind.DEBTOR_DEBT.name()).b().c();
        if(sort == null){
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.DEBT.name());
            sort.setDebtType(Sort.DebtKind.DEBTOR_DEBT.name());
            sort.setSortBy(Sort.SortBy.CREATED_DATE.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }

        sort.setOrderFlag(order.name());

        sortBox.a(sort);
        return sort;
    }

    /**
     * Same row as setSortOrder. On a first call the order stays DESC and only the field changes.
     */
    public Sort setSortField(final Sort.SortBy sortBy){
        Sort sort = sortBox.g().a(SortEntityInfo.sortTypeProperty,
                Sort.SortTarget.DEBT.name()).d().a(
                SortEntityInfo.debtTypeProperty, Sort.DebtKind.DEBTOR_DEBT.name()).b().c();
        if(sort == null){
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.DEBT.name());
            sort.setDebtType(Sort.DebtKind.DEBTOR_DEBT.name());
            sort.setSortBy(Sort.SortBy.CREATED_DATE.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }

        sort.setSortBy(sortBy.name());

        sortBox.a(sort);
        return sort;
    }

    /**
     * With a debtorId, results are limited to that debtor. Without one, the search string is also
     * run against user names, and the matching ids take the place of the single debtor id.
     */
    public ObjectBoxLiveData<DebtorDebt> queryDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;
        if(!hasDebtor) {
            userIds = userBox.g().b(UserEntityInfo.nameProperty, searchStr).b()
                    .a(UserEntityInfo.idProperty).a();
        }

        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = 1;
            switch (sort.getOrder()){
                case ASC:
                    order = 8;
                    break;
            }
            // The switch has no default. Any other sort kind leaves debtQuery as the previous call
            // set it, which is null before the first call.
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    break;
            }
        }
        else {
            // A null sort falls back to ordering by creation date.
            if (hasDebtor) {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
            else {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
        }
        // debtQuery is shared with queryActiveDebts, so each call of either method replaces what
        // the other returned last.
        return debtQuery;
    }

    /**
     * Only debts whose debtor id equals userId, ordered by creation date.
     */
    public List<DebtorDebt> listDebtsForUser(final Long userId){
        return debtorDebtBox.g().a(DebtorDebtEntityInfo.debtorIdProperty, userId)
                .b(DebtorDebtEntityInfo.createdDateProperty).b().d();
    }

    /**
     * debtDate is kept so that saveDebt writes the original creation date back. currentUser is
     * left untouched. Unless loadUser follows, a save edits this debt's own debtor from the form
     * fields.
     */
    public void loadDebt(DebtorDebt debt){
        debtorDebtBox.c(debt);
        this.currentDebt = debt;
        debtDate = debt.getCreatedDate();
        this.title.a(debt.getName());
        this.amount.a(debt.getTotal());
        this.note.a(debt.getNote());
        this.reminderDate.a(debt.getDuetDate());
        this.reminderDays.a(debt.getRangeNotifyBeforeDueDate());
        this.paymentDate.a(debt.getBillNotifyDate());
        this.periodic.a(debt.getRepeatBillNotifyDate());
        this.userName.a(debt.getDebtor().a().getName());
        this.userPhone.a(debt.getDebtor().a().getPhone());
        this.userEmail.a(debt.getDebtor().a().getAddress());
        this.hasUser.a(true);
    }

    public void loadUser(User user){
        currentUser = user;
        this.userName.a(currentUser.getName());
        this.userPhone.a(currentUser.getPhone());
        this.userEmail.a(currentUser.getAddress());
        this.hasUser.a(true);
    }

    /**
     * The kind is matched as well as the id, since debt ids of another PaymentKind could hold the
     * same number.
     */
    public boolean hasPayment(long debtId){
        Payment payment = paymentBox.g()
                .a(PaymentEntityInfo.debtIdProperty, debtId)
                .a(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name())
                .b().c();
        return payment != null;
    }

    /**
     * Built once and cached. It uses the same DEBT / DEBTOR_DEBT filter as setSortOrder and
     * setSortField, so it follows the row those methods write.
     */
    public ObjectBoxLiveData<Sort> getSortQuery(){
        if(sortQuery == null) {
            sortQuery = new ObjectBoxLiveData<>(sortBox.g().a(SortEntityInfo.sortTypeProperty,
                    Sort.SortTarget.DEBT.name()).d().a(
                    SortEntityInfo.debtTypeProperty, Sort.DebtKind.DEBTOR_DEBT.name()).b());
        }
        return sortQuery;
    }

    /**
     * Active here means the debt id appears in neither installmentIds nor paidIds.
     */
    public ObjectBoxLiveData<DebtorDebt> queryActiveDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;
        if(!hasDebtor) {
            userIds = userBox.g().b(UserEntityInfo.nameProperty, searchStr).b()
                    .a(UserEntityInfo.idProperty).a();
        }
        // Both id arrays are filled once, here. Nothing in this method refreshes them after the
        // query is built, so later payment changes need another call.
        long[] installmentIds = paymentBox.g().a(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name())
                .a(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.INSTALLMENT.name())
                .b().a(PaymentEntityInfo.debtIdProperty).a();

        long[] paidIds = paymentBox.g().a(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name())
                .a(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.PAID.name())
                .b().a(PaymentEntityInfo.debtIdProperty).a();

        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = 1;
            switch (sort.getOrder()){
                case ASC:
                    order = 8;
                    break;
            }
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    else{
                        debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .b(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    break;
            }
        }
        else {
            if (hasDebtor) {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .b(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .b(DebtorDebtEntityInfo.idProperty, paidIds)
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
            else {
                debtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .b(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .b(DebtorDebtEntityInfo.idProperty, paidIds)
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
        }
        return debtQuery;
    }

    /**
     * Scheduled work is cancelled through its stored tags before the notif record goes. A null tag
     * means that slot was never scheduled.
     */
    public void deleteDebt(DebtorDebt debt){
        DebtorDebtNotif notif = notifBox.g().a(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY, debt.getId()).b().c();
        if(notif != null) {
            if(notif.getDueDateRequestTag() != null) {
                notificationScheduler.cancelWork(notif.getDueDateRequestTag());
            }
            if(notif.getRangeNotifyBeforeDueDateRequestTag() != null) {
                notificationScheduler.cancelWork(notif.getRangeNotifyBeforeDueDateRequestTag());
            }

            if(notif.getBillNotifyDateRequestTag() != null) {
                notificationScheduler.cancelWork(notif.getBillNotifyDateRequestTag());
            }

            notifBox.b(notif);
        }
        // The payment items go first, then the payment, then the debt. Each lookup keys on an id
        // that is still present when it runs.
        Payment payment = paymentBox.g().a(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name()).a(PaymentEntityInfo.debtIdProperty, debt.getId()).b().c();
        if(payment != null) {
            List<PaymentItem> paymentItems = paymentItemBox.g()
                    .a(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId()).b().d();
            paymentItemBox.a(paymentItems);
            paymentBox.b(payment);
        }
        debtorDebtBox.b(debt);
    }

    /**
     * Keeps only debts whose id belongs to a DEBTOR_DEBT payment with INSTALLMENT status. The
     * result goes in installmentDebtQuery, apart from debtQuery.
     */
    public ObjectBoxLiveData<DebtorDebt> queryInstallmentDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;
        if(!hasDebtor) {
            userIds = userBox.g().b(UserEntityInfo.nameProperty, searchStr).b()
                    .a(UserEntityInfo.idProperty).a();
        }

        long[] installmentIds = paymentBox.g().a(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name())
                .a(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.INSTALLMENT.name())
                .b().a(PaymentEntityInfo.debtIdProperty).a();

        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = 1;
            switch (sort.getOrder()){
                case ASC:
                    order = 8;
                    break;
            }
            // No default branch, so other sort kinds return the previous installmentDebtQuery,
            // which is null before the first call.
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    else{
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    else{
                        installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, installmentIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    break;
            }
        }
        else {
            if (hasDebtor) {
                installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .a(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
            else {
                installmentDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .a(DebtorDebtEntityInfo.idProperty, installmentIds)
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
        }
        return installmentDebtQuery;
    }

    /**
     * The fields are cleared to empty strings, not null. A save right after this gives a new user
     * empty name, phone and address.
     */
    public void clearUser(){
        this.currentUser = null;
        this.userName.a("");
        this.userPhone.a("");
        this.userEmail.a("");
        this.hasUser.a(false);
    }

    /**
     * Keeps only debts whose id belongs to a DEBTOR_DEBT payment with PAID status. The result goes
     * in paidDebtQuery.
     */
    public ObjectBoxLiveData<DebtorDebt> queryPaidDebts(String searchStr, Sort sort, final Long debtorId){
        boolean hasDebtor = debtorId != null;
        long[] userIds = null;

        if(!hasDebtor) {
            userIds = userBox.g().b(UserEntityInfo.nameProperty, searchStr).b()
                    .a(UserEntityInfo.idProperty).a();
        }

        long[] paidIds = paymentBox.g().a(PaymentEntityInfo.debtTypeProperty,
                Payment.PaymentKind.DEBTOR_DEBT.name())
                .a(PaymentEntityInfo.paymentStatusProperty, Payment.PaymentStatus.PAID.name())
                .b().a(PaymentEntityInfo.debtIdProperty).a();


        if(sort != null){
            // order flag 1 sorts descending; ascending sorting uses flag 8
            int order = 1;
            switch (sort.getOrder()){
                case ASC:
                    order = 8;
                    break;
            }
            // No default branch, so other sort kinds return the previous paidDebtQuery, which is
            // null before the first call.
            switch (sort.getSortByKind()){
                case DEBT_NAME:
                    if(hasDebtor) {
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    else{
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.nameProperty, order).b());
                    }
                    break;

                case CREATED_DATE:
                    if(hasDebtor) {
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    else{
                        paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                                .a(DebtorDebtEntityInfo.idProperty, paidIds)
                                .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                                .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                                .a(DebtorDebtEntityInfo.createdDateProperty, order).b());
                    }
                    break;
            }
        }
        else {
            if (hasDebtor) {
                paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .a(DebtorDebtEntityInfo.idProperty, paidIds)
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).d()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, debtorId)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
            else {
                paidDebtQuery = new ObjectBoxLiveData<>(debtorDebtBox.g()
                        .a(DebtorDebtEntityInfo.idProperty, paidIds)
                        .b(DebtorDebtEntityInfo.nameProperty, searchStr).c()
                        .a(DebtorDebtEntityInfo.debtorIdProperty, userIds)
                        .b(DebtorDebtEntityInfo.createdDateProperty).b());
            }
        }
        return paidDebtQuery;
    }

    public void saveDebt(){
        // A fresh DebtInfo is built on every save, marked NEW_DEBT or UPDATE_DEBT. Each save
        // therefore adds one entry carrying the amount at that moment.
        DebtInfo debtInfo = new DebtInfo();
        DebtorDebt debt;
        if(currentDebt == null) {
            debt = new DebtorDebt();
            // debtDate is set only for a new debt. An edit keeps the creation date taken in
            // loadDebt.
            debtDate = new Date();
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.NEW_DEBT);
        }
        else{
            debtInfo.setStatusAction(DebtInfo.DebtInfoAction.UPDATE_DEBT);
            debt = currentDebt;
        }
        User user;
        // With no user picked through loadUser, the form fields are written into a user. That is
        // either a new User or the debt's current debtor, edited in place. A picked user is
        // attached as it is, and its fields are not overwritten from the form.
        if(currentUser == null) {
            if(debt.getDebtor().b()){
                user = new User();
            }
            else {
                user = debt.getDebtor().a();
            }

            user.setName(userName.b());
            user.setPhone(userPhone.b());
            // The email field is stored as the user's address, matching loadDebt and loadUser.
            user.setAddress(userEmail.b());
        }
        else{
            user = currentUser;
        }
        userBox.a(user);

        debt.setName(title.b());
        debt.setTotal(amount.b());
        debt.setDebtor(user);
        debt.setNote(note.b());
        debt.setDuetDate(reminderDate.b());
        debt.setRangeNotifyBeforeDueDate(reminderDays.b());
        debt.setBillNotifyDate(paymentDate.b());
        debt.setRepeatBillNotifyDate(periodic.b());

        debt.setCreatedDate(debtDate);
        debtorDebtBox.a(debt);

        // DebtInfo and the notification records read debt.getId() only after
        // debtorDebtBox.a(debt). Keep that order so a new debt's id is whatever that step leaves
        // on the debt.
        debtInfo.setDebtId(debt.getId());
        debtInfo.setDebtType(DebtInfo.DebtInfoKind.DEBTOR_DEBT);
        debtInfo.setAmount(debt.getTotal());
        debtInfo.setCreatedDate(debt.getCreatedDate());
        debtInfoBox.a(debtInfo);

        // Scheduling happens only when the date is set. clearReminder and clearDueDate null these
        // form values so that saving skips the matching block.
        if(debt.getDuetDate() != null) {
            DebtorDebtNotif debtorDebtNotif = notifBox.g().a(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY,
                    debt.getId()).b().c();
            if(debtorDebtNotif == null) {
                debtorDebtNotif = new DebtorDebtNotif();
                debtorDebtNotif.setDebtId(debt.getId());
            }

            // Each reminder slot keeps one request tag across saves. A stored tag has its old work
            // cancelled and is then rescheduled under the same tag, so repeated saves leave one
            // job per slot. A new random tag is created only the first time.
            String requestTag = debtorDebtNotif.getDueDateRequestTag();
            if(requestTag == null) {
                requestTag = UUID.randomUUID().toString();
            }
            else{
                notificationScheduler.cancelWork(requestTag);
            }

            notificationScheduler.scheduleDebtorDueDateNotification(debt.getId(),
                    debt.getDuetDate().getTime(), requestTag);
            debtorDebtNotif.setDueDateRequestTag(requestTag);
            notifBox.a(debtorDebtNotif);

            if(debt.getRangeNotifyBeforeDueDate() != null) {
                // the reminder date lies the given number of days before the due date
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(debt.getDuetDate());
                int dateNum = calendar.get(Calendar.DAY_OF_MONTH);
                // A lenient Calendar rolls a day-of-month below 1 back into the previous month.
                // For example, a due date on the 3rd with 5 days before gives day -2, which lands
                // five days earlier in the prior month. The time of day stays that of the due
                // date.
                calendar.set(Calendar.DAY_OF_MONTH, dateNum - debt.getRangeNotifyBeforeDueDate());

                requestTag = debtorDebtNotif.getRangeNotifyBeforeDueDateRequestTag();
                if(requestTag == null) {
                    requestTag = UUID.randomUUID().toString();
                }
                else{
                    notificationScheduler.cancelWork(requestTag);
                }

                notificationScheduler.scheduleDebtorDueDateNotification(debt.getId(),
                        calendar.getTimeInMillis(),
                        requestTag);
                debtorDebtNotif.setRangeNotifyBeforeDueDateRequestTag(requestTag);
                notifBox.a(debtorDebtNotif);
            }
        }

        if(debt.getBillNotifyDate() != null) {
            // The record is looked up again by debt id instead of reusing the local from the
            // due-date block, which exists only inside that block. This keeps all three tags on
            // one DebtorDebtNotif per debt.
            DebtorDebtNotif debtorDebtNotif = notifBox.g().a(DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY,
                    debt.getId()).b().c();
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

            // A null repeat flag counts as one-time. Together with the next check, exactly one
            // payment notification is scheduled.
            if(debt.getRepeatBillNotifyDate() == null || !debt.getRepeatBillNotifyDate()) {
                notificationScheduler.schedulePaymentNotification(debt.getId(),
                        debt.getBillNotifyDate().getTime(), false, requestTag);
                Log.d("=======", "createOrUpdateDebt: create one time payment notif");
            }

            if(debt.getRepeatBillNotifyDate() != null && debt.getRepeatBillNotifyDate()) {
                notificationScheduler.schedulePaymentNotification(debt.getId(),
                        debt.getBillNotifyDate().getTime(), true, requestTag);
                Log.d("=======", "createOrUpdateDebt: create periodic payment notif");
            }
            debtorDebtNotif.setBillNotifyDateRequestTag(requestTag);
            notifBox.a(debtorDebtNotif);
        }
    }

    /**
     * Clears the due date and the days-before count together, so saveDebt schedules neither
     * reminder.
     */
    public void clearReminder(){
        this.reminderDate.a((Date) null);
        this.reminderDays.a((Integer) null);
    }

    /**
     * Clears the bill date and the repeat flag together, so saveDebt skips the payment
     * notification.
     */
    public void clearDueDate(){
        this.paymentDate.a((Date) null);
        this.periodic.a((Boolean) null);
    }
}
