/*
 * Writes DebtInfo entities into ObjectBox in a single native collect call, then copies the
 * returned id back into the entity. Nullable strings and the date are skipped by passing property
 * id 0, while activityId, paid and amount are primitives and are always written.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class DebtInfoCursor extends Cursor {
    private static final DebtInfoEntityInfo.DebtInfoIdGetter ID_GETTER = DebtInfoEntityInfo.ID_GETTER;
    private static final int activityIdProperty = DebtInfoEntityInfo.ACTIVITY_ID_PROPERTY.id;
    private static final int debtTypeProperty = DebtInfoEntityInfo.DEBT_TYPE_PROPERTY.id;
    private static final int statusActionProperty = DebtInfoEntityInfo.STATUS_ACTION_PROPERTY.id;
    private static final int amountProperty = DebtInfoEntityInfo.AMOUNT_PROPERTY.id;
    private static final int paidProperty = DebtInfoEntityInfo.PAID_PROPERTY.id;
    private static final int createdDateProperty = DebtInfoEntityInfo.CREATED_DATE_PROPERTY.id;

    public DebtInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DebtInfoEntityInfo.INSTANCE, boxStore);
    }

    public final long extractId(DebtInfo entity) {
        return this.ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object o) {
        return put((DebtInfo) o);
    }

    public final long put(DebtInfo entity) {
        String debtType = entity.getDebtType();
        int debtTypeProperty = debtType != null ? DebtInfoCursor.debtTypeProperty : 0;
        String statusAction = entity.getStatusAction();
        int statusActionProperty = statusAction != null ? DebtInfoCursor.statusActionProperty : 0;
        Date createdDate = entity.getCreatedDate();
        int createdDateProperty = createdDate != null ? DebtInfoCursor.createdDateProperty : 0;

        // Unlike the two-batch Debt put, every property fits in this one call, which also returns
        // the id. The long slots carry activityId, the date in epoch milliseconds and paid as 1 or
        // 0; all int and float slots carry id 0, and amount fills the double slot. An entity id of
        // 0 makes the store assign a new one.
        long insertedId = collect313311(this.cursor, entity.getId(), 3, debtTypeProperty, debtType, statusActionProperty, statusAction, 0, null, 0, null, activityIdProperty, entity.getActivityId(), createdDateProperty, createdDateProperty != 0 ? createdDate.getTime() : 0L, paidProperty, entity.isPaid() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, amountProperty, entity.getAmount());

        // Stored back so that a later put of this object updates the same row.
        entity.setId(insertedId);
        return insertedId;
    }

    @Override
    public long getId(Object o) {
        return this.extractId((DebtInfo) o);
    }

    static final class DebtInfoCursorFactory implements io.objectbox.internal.CursorFactory<DebtInfo> {
        @Override
        public Cursor<DebtInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DebtInfoCursor(tx, cursor, boxStore);
        }
    }
}
