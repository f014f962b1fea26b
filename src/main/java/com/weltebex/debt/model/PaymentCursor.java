/*
 * Writes a Payment into ObjectBox through native collect calls and hands back the stored id. put
 * reads each field and pairs every null one with property id 0, which leaves its slot unused. It
 * turns dates into epoch milliseconds and boxed doubles into primitives. It needs two
 * collect313311 calls because each call has a single double slot and Payment has two double
 * columns. The id from the completing call is written back into the entity, and
 * PaymentCursorFactory is how the store obtains instances.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

/**
 * ObjectBox cursor that writes {@link Payment} entities.
 */
public final class PaymentCursor extends Cursor {
    /**
     * Shared id reader behind both extractId and getId.
     */
    private static final PaymentEntityInfo.PaymentIdGetter CURSOR_ID_GETTER = PaymentEntityInfo.idGetter;
    /**
     * Each constant holds the id of the PaymentEntityInfo property it reads.
     */
    private static final int DEBT_ID_PROPERTY = PaymentEntityInfo.debtIdProperty.id;
    private static final int TOTAL_DEBT_PROPERTY = PaymentEntityInfo.totalDebtProperty.id;
    private static final int REMAINING_DEBT_PROPERTY = PaymentEntityInfo.remainingDebtProperty.id;
    private static final int DEBT_TYPE_PROPERTY = PaymentEntityInfo.debtTypeProperty.id;
    private static final int PAYMENT_TYPE_PROPERTY = PaymentEntityInfo.paymentTypeProperty.id;
    private static final int PAYMENT_STATUS_PROPERTY = PaymentEntityInfo.paymentStatusProperty.id;
    private static final int CREATED_DATE_PROPERTY = PaymentEntityInfo.createdDateProperty.id;
    private static final int PAID_DATE_PROPERTY = PaymentEntityInfo.paidDateProperty.id;

    public PaymentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PaymentEntityInfo.INSTANCE, boxStore);
    }

    public final long extractId(Payment entity) {
        return CURSOR_ID_GETTER.getId(entity);
    }

    /**
     * Untyped entry point; a non-Payment argument fails the cast with ClassCastException.
     */
    @Override
    public long put(Object entity) {
        return put((Payment) entity);
    }

    public final long put(Payment entity) {
        String debtType = entity.getDebtType();
        // This is the pattern for each nullable field: a zero property id tells collect to skip
        // the slot, so a null debtType is not written.
        int __id1 = debtType != null ? DEBT_TYPE_PROPERTY : 0;
        String paymentType = entity.getPaymentType();
        int __id2 = paymentType != null ? PAYMENT_TYPE_PROPERTY : 0;
        String paymentStatus = entity.getPaymentStatus();
        int __id3 = paymentStatus != null ? PAYMENT_STATUS_PROPERTY : 0;
        Date createdDate = entity.getCreatedDate();
        int __id4 = createdDate != null ? CREATED_DATE_PROPERTY : 0;
        Date paidDate = entity.getPaidDate();
        int __id5 = paidDate != null ? PAID_DATE_PROPERTY : 0;
        Double totalDebt = entity.getTotalDebt();
        int __id6 = totalDebt != null ? TOTAL_DEBT_PROPERTY : 0;
        long __id7 = this.cursor;
        int __id8 = DEBT_ID_PROPERTY;
        // getDebtId returns a primitive long, so DEBT_ID_PROPERTY is always written, even when
        // the value is 0.
        long __debtId = entity.getDebtId();
        // Dates go into long slots as milliseconds. With paidDate null, __id5 is 0 and the 0 value
        // beside it is ignored.
        long __value4 = __id4 != 0 ? createdDate.getTime() : 0;
        long __value5 = __id5 != 0 ? paidDate.getTime() : 0;
        // More properties than one native call takes: the first call (flag 1) starts the put,
        // the second (flag 2) completes it and returns the id.
        collect313311(
                __id7, 0, 1, __id1, debtType, __id2, paymentType, __id3, paymentStatus,
                0, null, __id8, __debtId,
                __id4, __value4, __id5, __value5,
                0, 0, 0, 0,
                0, 0, 0, 0.0f,
                __id6, __id6 != 0 ? totalDebt.doubleValue() : 0);
        // Read only now because totalDebt took the first call's single double slot; remainingDebt
        // fills the second call's.
        Double remainingDebt = entity.getRemainingDebt();
        int __id9 = remainingDebt != null ? REMAINING_DEBT_PROPERTY : 0;
        // Only this completing call passes the entity's id, and its return value is the id kept;
        // the first call's result is discarded.
        long id = collect313311(
                this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null,
                0, null, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0.0f,
                __id9, __id9 != 0 ? remainingDebt.doubleValue() : 0);
        // Written back so the object carries its stored key and a later put of it updates the same
        // row.
        entity.setId(id);
        return id;
    }

    @Override
    public long getId(Object entity) {
        return extractId((Payment) entity);
    }

    static final class PaymentCursorFactory implements io.objectbox.internal.CursorFactory<Payment> {
        @Override
        public Cursor<Payment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PaymentCursor(tx, cursor, boxStore);
        }
    }
}
