/*
 * Writes Debt entities into ObjectBox through the native collect calls of the Cursor base class. A
 * put saves a pending related User through a relation cursor, then sends the properties in two
 * batches, and finally copies the returned id into the entity and attaches the store. Property ids
 * are cached once in static fields, and a null value is signalled by passing id 0 so that its slot
 * is skipped.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class DebtCursor extends Cursor {
    private static final DebtEntityInfo.DebtIdGetter ID_GETTER = DebtEntityInfo.ID_GETTER;
    private static final int nameProperty = DebtEntityInfo.NAME_PROPERTY.id;
    private static final int totalProperty = DebtEntityInfo.TOTAL_PROPERTY.id;
    private static final int noteProperty = DebtEntityInfo.NOTE_PROPERTY.id;
    private static final int duetDateProperty = DebtEntityInfo.DUE_DATE_PROPERTY.id;
    private static final int rangeNotifyBeforeDueDateProperty = DebtEntityInfo.RANGE_NOTIFY_BEFORE_DUE_DATE_PROPERTY.id;
    private static final int paymentNotifyDateProperty = DebtEntityInfo.PAYMENT_NOTIFY_DATE_PROPERTY.id;
    private static final int repeatPaymentNotifyDateProperty = DebtEntityInfo.REPEAT_PAYMENT_NOTIFY_DATE_PROPERTY.id;
    private static final int createdDateProperty = DebtEntityInfo.CREATED_DATE_PROPERTY.id;
    private static final int debtGiverProperty = DebtEntityInfo.DEBT_GIVER_ID_PROPERTY.id;

    public DebtCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DebtEntityInfo.INSTANCE, boxStore);
    }

    /**
     * Runs only after the put has returned an id, handing the entity the store this cursor writes
     * for.
     */
    private void attachBoxStore(Debt entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public final long extractId(Debt entity) {
        return this.ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object o) {
        return put((Debt) o);
    }

    public final long put(Debt entity) {
        // The related user is stored first so that its id can be written with the debt.
        ToOne<User> debtGiver = entity.getDebtGiver();
        // Only a target that still needs storing goes through this; the finally block closes the
        // relation cursor even if that put throws.
        if (debtGiver != null && debtGiver.internalRequiresPutTarget()) {
            Cursor targetCursor = this.getRelationTargetCursor(User.class);

            try {
                debtGiver.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // Each id drops to 0 when its value is null, and the collector ignores id-0 slots; for
        // example a Debt with no note sends noteProperty 0 with a null string.
        int nameProperty = name != null ? DebtCursor.nameProperty : 0;
        String note = entity.getNote();
        int noteProperty = note != null ? DebtCursor.noteProperty : 0;
        Date duetDate = entity.getDuetDate();
        int duetDateProperty = duetDate != null ? DebtCursor.duetDateProperty : 0;
        Date paymentNotifyDate = entity.getPaymentNotifyDate();
        int paymentNotifyDateProperty = paymentNotifyDate != null ? DebtCursor.paymentNotifyDateProperty : 0;
        Integer rangeNotifyBeforeDueDate = entity.getRangeNotifyBeforeDueDate();
        int rangeNotifyDueDateProperty = rangeNotifyBeforeDueDate != null ? DebtCursor.rangeNotifyBeforeDueDateProperty : 0;
        Boolean repeatPaymentNotifyDate = entity.getRepeatPaymentNotifyDate();
        int repeatPaymentNotifyDateProperty = repeatPaymentNotifyDate != null ? DebtCursor.repeatPaymentNotifyDateProperty : 0;
        Double total = entity.getTotal();
        int totalProperty = total != null ? DebtCursor.totalProperty : 0;
        long cursor = this.cursor;
        int debtGiverProperty = DebtCursor.debtGiverProperty;
        // Read after the relation put above, so a User stored just now already has its id here.
        long debtGiverId = entity.getDebtGiver().getTargetId();

        // The first call writes the main properties, the second one completes the put and returns the id.
        collect313311(cursor, 0L, 1, nameProperty, name, noteProperty, note, 0, null, 0, null, debtGiverProperty, debtGiverId, duetDateProperty, duetDateProperty != 0 ? duetDate.getTime() : 0L, paymentNotifyDateProperty, paymentNotifyDateProperty != 0 ? paymentNotifyDate.getTime() : 0L, rangeNotifyDueDateProperty, rangeNotifyDueDateProperty != 0 ? rangeNotifyBeforeDueDate.intValue() : 0, repeatPaymentNotifyDateProperty, repeatPaymentNotifyDateProperty != 0 && repeatPaymentNotifyDate.booleanValue() ? 1 : 0, 0, 0, 0, 0.0F, totalProperty, totalProperty != 0 ? total.doubleValue() : 0.0D);
        Date createdDate = entity.getCreatedDate();
        int createdDateProperty = createdDate != null ? DebtCursor.createdDateProperty : 0;
        // Only the created date is set in this batch; passing entity.getId() means an id of 0 gets
        // a newly assigned id while a set id overwrites that row.
        long insertedId = collect004000(cursor, entity.getId(), 2, createdDateProperty, createdDateProperty != 0 ? createdDate.getTime() : 0L, 0, 0L, 0, 0L, 0, 0L);
        // Written back so a second put of the same object updates instead of inserting again.
        entity.setId(insertedId);
        this.attachBoxStore(entity);
        return insertedId;
    }

    @Override
    public long getId(Object o) {
        return this.extractId((Debt) o);
    }

    /**
     * Builds a DebtCursor around each transaction's native cursor handle.
     */
    static final class DebtCursorFactory implements io.objectbox.internal.CursorFactory<Debt> {
        @Override
        public Cursor<Debt> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DebtCursor(tx, cursor, boxStore);
        }
    }

}
