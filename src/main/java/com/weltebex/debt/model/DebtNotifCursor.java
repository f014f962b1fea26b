/*
 * Writes DebtNotif entities into ObjectBox with one native collect call and copies the resulting
 * id back. The three request tags go into the three string slots and the debt id into the first
 * long slot; every other slot is passed with property id 0 so it stays unset.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class DebtNotifCursor extends Cursor {
    private static final DebtNotifEntityInfo.DebtNotifIdGetter ID_GETTER = DebtNotifEntityInfo.ID_GETTER;
    private static final int debtIdProperty = DebtNotifEntityInfo.DEBT_ID_PROPERTY.id;
    private static final int dueDateRequestTagProperty = DebtNotifEntityInfo.DUE_DATE_REQUEST_TAG_PROPERTY.id;
    private static final int rangeNotifyBeforeDueDateRequestTagProperty = DebtNotifEntityInfo.RANGE_NOTIFY_REQUEST_TAG_PROPERTY.id;
    private static final int paymentNotifyDateRequestTagProperty = DebtNotifEntityInfo.PAYMENT_NOTIFY_REQUEST_TAG_PROPERTY.id;

    public DebtNotifCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DebtNotifEntityInfo.INSTANCE, boxStore);
    }

    public final long extractId(DebtNotif entity) {
        return this.ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object o) {
        return put((DebtNotif) o);
    }

    public final long put(DebtNotif entity) {
        String dueDateRequestTag = entity.getDueDateRequestTag();
        // A null tag turns its property id into 0, so for example a notif holding only the due
        // date tag fills just one string slot.
        int dueDateRequestTagProperty = dueDateRequestTag != null ? DebtNotifCursor.dueDateRequestTagProperty : 0;
        String rangeNotifyDueDateRequestTag = entity.getRangeNotifyBeforeDueDateRequestTag();
        int rangeNotifyDueDateRequestTagProperty = rangeNotifyDueDateRequestTag != null ? DebtNotifCursor.rangeNotifyBeforeDueDateRequestTagProperty : 0;
        String paymentNotifyDateRequestTag = entity.getPaymentNotifyDateRequestTag();
        int paymentNotifyDateRequestTagProperty = paymentNotifyDateRequestTag != null ? DebtNotifCursor.paymentNotifyDateRequestTagProperty : 0;

        // An entity id of 0 makes the store assign a new id, while a nonzero id overwrites that
        // row; the debt id is always written, even when it is 0.
        long insertedId = collect313311(this.cursor, entity.getId(), 3, dueDateRequestTagProperty, dueDateRequestTag, rangeNotifyDueDateRequestTagProperty, rangeNotifyDueDateRequestTag, paymentNotifyDateRequestTagProperty, paymentNotifyDateRequestTag, 0, null, debtIdProperty, entity.getDebtId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);

        // Written back so saving the same object again updates rather than inserts.
        entity.setId(insertedId);
        return insertedId;
    }

    @Override
    public long getId(Object o) {
        return this.extractId((DebtNotif) o);
    }

    static final class DebtNotifCursorFactory implements io.objectbox.internal.CursorFactory<DebtNotif> {
        @Override
        public Cursor<DebtNotif> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DebtNotifCursor(tx, cursor, boxStore);
        }
    }
}
