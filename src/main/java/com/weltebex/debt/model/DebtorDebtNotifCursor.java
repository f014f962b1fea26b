/*
 * Writes DebtorDebtNotif entities into ObjectBox with one native collect call and copies the
 * resulting id back. The due date, range and bill notify tags fill the three string slots and the
 * debt id the first long slot; every other slot is passed with property id 0 so it stays unset.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class DebtorDebtNotifCursor extends Cursor {
    private static final DebtorDebtNotifEntityInfo.DebtorDebtNotifIdGetter ID_GETTER = DebtorDebtNotifEntityInfo.ID_GETTER;
    private static final int debtIdProperty = DebtorDebtNotifEntityInfo.DEBT_ID_PROPERTY.id;
    private static final int dueDateRequestTagProperty = DebtorDebtNotifEntityInfo.DUE_DATE_REQUEST_TAG_PROPERTY.id;
    private static final int rangeNotifyBeforeDueDateRequestTagProperty = DebtorDebtNotifEntityInfo.RANGE_NOTIFY_REQUEST_TAG_PROPERTY.id;
    private static final int billNotifyDateRequestTagProperty = DebtorDebtNotifEntityInfo.BILL_NOTIFY_REQUEST_TAG_PROPERTY.id;

    public DebtorDebtNotifCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DebtorDebtNotifEntityInfo.INSTANCE, boxStore);
    }

    public final long extractId(DebtorDebtNotif entity) {
        return this.ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object o) {
        return put((DebtorDebtNotif) o);
    }

    public final long put(DebtorDebtNotif entity) {
        String dueDateRequestTag = entity.getDueDateRequestTag();
        // A null tag turns its property id into 0, so for example a notif holding only the bill
        // notify tag fills just the third string slot.
        int dueDateRequestTagProperty = dueDateRequestTag != null ? DebtorDebtNotifCursor.dueDateRequestTagProperty : 0;
        String rangeNotifyDueDateRequestTag = entity.getRangeNotifyBeforeDueDateRequestTag();
        int rangeNotifyDueDateRequestTagProperty = rangeNotifyDueDateRequestTag != null ? DebtorDebtNotifCursor.rangeNotifyBeforeDueDateRequestTagProperty : 0;
        String billNotifyDateRequestTag = entity.getBillNotifyDateRequestTag();
        int billNotifyDateRequestTagProperty = billNotifyDateRequestTag != null ? DebtorDebtNotifCursor.billNotifyDateRequestTagProperty : 0;

        // An entity id of 0 makes the store assign a new id, while a nonzero id overwrites that
        // row; the debt id is always written, even when it is 0.
        long insertedId = collect313311(this.cursor, entity.getId(), 3, dueDateRequestTagProperty, dueDateRequestTag, rangeNotifyDueDateRequestTagProperty, rangeNotifyDueDateRequestTag, billNotifyDateRequestTagProperty, billNotifyDateRequestTag, 0, null, debtIdProperty, entity.getDebtId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);

        // Written back so that saving the same object again updates rather than inserts.
        entity.setId(insertedId);
        return insertedId;
    }

    @Override
    public long getId(Object o) {
        return this.extractId((DebtorDebtNotif) o);
    }

    static final class DebtorDebtNotifCursorFactory implements io.objectbox.internal.CursorFactory<DebtorDebtNotif> {
        @Override
        public Cursor<DebtorDebtNotif> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DebtorDebtNotifCursor(tx, cursor, boxStore);
        }
    }
}
