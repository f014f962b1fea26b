/*
 * Writes DebtorDebt entities into ObjectBox through the native collect calls of the Cursor base
 * class. A put saves a pending debtor User through a relation cursor, then sends the properties in
 * two batches, and finally copies the returned id into the entity and attaches the store. Property
 * ids are read once into static fields, and a null value is marked by passing id 0 so that its
 * slot is skipped.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class DebtorDebtCursor extends Cursor {
    private static final DebtorDebtEntityInfo.DebtorDebtIdGetter ID_GETTER = DebtorDebtEntityInfo.idGetter;
    private static final int nameProperty = DebtorDebtEntityInfo.nameProperty.id;
    private static final int totalProperty = DebtorDebtEntityInfo.totalProperty.id;
    private static final int noteProperty = DebtorDebtEntityInfo.noteProperty.id;
    private static final int duetDateProperty = DebtorDebtEntityInfo.duetDateProperty.id;
    private static final int rangeNotifyBeforeDueDateProperty = DebtorDebtEntityInfo.rangeNotifyBeforeDueDateProperty.id;
    private static final int billNotifyDateProperty = DebtorDebtEntityInfo.billNotifyDateProperty.id;
    private static final int repeatBillNotifyDateProperty = DebtorDebtEntityInfo.repeatBillNotifyDateProperty.id;
    private static final int createdDateProperty = DebtorDebtEntityInfo.createdDateProperty.id;
    private static final int debtorProperty = DebtorDebtEntityInfo.debtorIdProperty.id;

    public DebtorDebtCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DebtorDebtEntityInfo.INSTANCE, boxStore);
    }

    /**
     * Called only after the put has produced an id, giving the entity the store this cursor writes
     * for.
     */
    private void attachBoxStore(DebtorDebt entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public final long extractId(DebtorDebt entity) {
        return this.ID_GETTER.getId(entity);
    }

    /**
     * Untyped entry used by the base class; any object that is not a DebtorDebt fails here with
     * ClassCastException.
     */
    @Override
    public long put(Object o) {
        return put((DebtorDebt) o);
    }

    public final long put(DebtorDebt entity) {
        // The related user is stored first so that its id can be written with the debt.
        ToOne<User> debtor = entity.getDebtor();
        // Only a target that still needs storing takes this path; the finally block closes the
        // relation cursor even when that put throws.
        if (debtor != null && debtor.internalRequiresPutTarget()) {
            Cursor targetCursor = this.getRelationTargetCursor(User.class);

            try {
                debtor.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // Each id falls to 0 when its value is null and the collector ignores id-0 slots; for
        // example a debt with no bill notify date sends billNotifyDateProperty 0 and a time of 0L.
        int nameProperty = name != null ? DebtorDebtCursor.nameProperty : 0;
        String note = entity.getNote();
        int noteProperty = note != null ? DebtorDebtCursor.noteProperty : 0;
        Date dueDate = entity.getDuetDate();
        int dueDateProperty = dueDate != null ? DebtorDebtCursor.duetDateProperty : 0;
        Date billNotifyDate = entity.getBillNotifyDate();
        int billNotifyDateProperty = billNotifyDate != null ? DebtorDebtCursor.billNotifyDateProperty : 0;
        Integer rangeNotifyBeforeDueDate = entity.getRangeNotifyBeforeDueDate();
        int rangeNotifyBeforeDueDateProperty = rangeNotifyBeforeDueDate != null ? DebtorDebtCursor.rangeNotifyBeforeDueDateProperty : 0;
        Boolean repeatBillNotifyDate = entity.getRepeatBillNotifyDate();
        int repeatBillNotifyDateProperty = repeatBillNotifyDate != null ? DebtorDebtCursor.repeatBillNotifyDateProperty : 0;
        Double total = entity.getTotal();
        int totalProperty = total != null ? DebtorDebtCursor.totalProperty : 0;
        long cursor = this.cursor;
        int debtorProperty = DebtorDebtCursor.debtorProperty;
        // Read after the relation put above, so a User saved just now already has its id.
        long debtorId = entity.getDebtor().getTargetId();

        // The first call writes the main properties, the second one completes the put and returns the id.
        collect313311(cursor, 0L, 1, nameProperty, name, noteProperty, note, 0, null, 0, null, debtorProperty, debtorId, dueDateProperty, dueDateProperty != 0 ? dueDate.getTime() : 0L, billNotifyDateProperty, billNotifyDateProperty != 0 ? billNotifyDate.getTime() : 0L, rangeNotifyBeforeDueDateProperty, rangeNotifyBeforeDueDateProperty != 0 ? rangeNotifyBeforeDueDate.intValue() : 0, repeatBillNotifyDateProperty, repeatBillNotifyDateProperty != 0 && repeatBillNotifyDate.booleanValue() ? 1 : 0, 0, 0, 0, 0.0F, totalProperty, totalProperty != 0 ? total.doubleValue() : 0.0D);
        Date createdDate = entity.getCreatedDate();
        int createdDateProperty = createdDate != null ? DebtorDebtCursor.createdDateProperty : 0;
        // Only the created date is set in this batch; an entity id of 0 gets a newly assigned id,
        // while a set id overwrites that row.
        long insertedId = collect004000(cursor, entity.getId(), 2, createdDateProperty, createdDateProperty != 0 ? createdDate.getTime() : 0L, 0, 0L, 0, 0L, 0, 0L);
        // Written back so a repeated put of the same object updates instead of inserting a second
        // row.
        entity.setId(insertedId);
        this.attachBoxStore(entity);
        return insertedId;
    }

    @Override
    public long getId(Object o) {
        return this.extractId((DebtorDebt) o);
    }

    /**
     * Builds a DebtorDebtCursor around each transaction's native cursor handle.
     */
    static final class DebtorDebtCursorFactory implements io.objectbox.internal.CursorFactory<DebtorDebt> {
        @Override
        public Cursor<DebtorDebt> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DebtorDebtCursor(tx, cursor, boxStore);
        }
    }
}
