/*
 * Stores a PaymentItem with one collect313311 call using flag 3, which starts and completes the
 * put at once. Before writing, a Payment target that still needs saving is put through a separate
 * Payment cursor, so the relation id sent next is known. After the call, the returned id goes back
 * into the entity and the store is attached to it.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox cursor that writes {@link PaymentItem} entities.
 */
public final class PaymentItemCursor extends Cursor {
    private static final PaymentItemEntityInfo.PaymentItemIdGetter ID_GETTER = PaymentItemEntityInfo.idGetter;
    private static final int AMOUNT_PROPERTY = PaymentItemEntityInfo.amountProperty.id;
    private static final int CREATED_DATE_PROPERTY = PaymentItemEntityInfo.createdDateProperty.id;
    private static final int PAYMENT_ID_PROPERTY = PaymentItemEntityInfo.paymentIdIdProperty.id;

    public PaymentItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PaymentItemEntityInfo.INSTANCE, boxStore);
    }

    private void attachStore(PaymentItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public final long extractId(PaymentItem entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object entity) {
        return put((PaymentItem) entity);
    }

    public final long put(PaymentItem entity) {
        ToOne<Payment> paymentId = entity.getPaymentId();
        // Puts the related Payment first when the ToOne reports it must, so the target has its id
        // before getTargetId is read below.
        if (paymentId != null && paymentId.internalRequiresPutTarget()) {
            Cursor<Payment> targetCursor = getRelationTargetCursor(Payment.class);
            try {
                paymentId.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        Date createdDate = entity.getCreatedDate();
        int __id2 = createdDate != null ? CREATED_DATE_PROPERTY : 0;

        // Amount and payment id are always sent because both are primitives; only createdDate can
        // be skipped, via id 0.
        long id = collect313311(
                this.cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, PAYMENT_ID_PROPERTY,
                entity.getPaymentId().getTargetId(), __id2, __id2 != 0 ? createdDate.getTime() : 0,
                0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0.0f, AMOUNT_PROPERTY, entity.getAmount());
        entity.setId(id);
        // Attached after the id is set, giving the ToOne field a store through which to resolve
        // the Payment later.
        attachStore(entity);
        return id;
    }

    @Override
    public long getId(Object entity) {
        return extractId((PaymentItem) entity);
    }

    static final class PaymentItemCursorFactory implements io.objectbox.internal.CursorFactory<PaymentItem> {
        @Override
        public Cursor<PaymentItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PaymentItemCursor(tx, cursor, boxStore);
        }
    }

}
