/*
 * Writes Sort entities, whose four columns are all strings, with a single collect400000 call that
 * takes four string slots. Each null field is paired with property id 0 so its slot is skipped,
 * and the id the store returns is set back on the entity.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes {@link Sort} entities.
 */

public final class SortCursor extends Cursor {
    private static final SortEntityInfo.SortIdGetter ID_GETTER = SortEntityInfo.idGetter;
    private static final int DEBT_TYPE_PROPERTY = SortEntityInfo.debtTypeProperty.id;
    private static final int SORT_BY_PROPERTY = SortEntityInfo.sortByProperty.id;
    private static final int SORT_TYPE_PROPERTY = SortEntityInfo.sortTypeProperty.id;
    private static final int ORDER_FLAG_PROPERTY = SortEntityInfo.orderFlagProperty.id;

    public SortCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SortEntityInfo.INSTANCE, boxStore);
    }

    public final long extractId(Sort entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Delegates to the typed put; anything but a Sort throws ClassCastException.
     */
    @Override
    public long put(Object entity) {
        return put((Sort) entity);
    }

    public final long put(Sort entity) {
        String debtType = entity.getDebtType();
        int __id1 = debtType != null ? DEBT_TYPE_PROPERTY : 0;
        String sortBy = entity.getSortBy();
        int __id2 = sortBy != null ? SORT_BY_PROPERTY : 0;
        String sortType = entity.getSortType();
        int __id3 = sortType != null ? SORT_TYPE_PROPERTY : 0;
        String orderFlag = entity.getOrderFlag();
        int __id4 = orderFlag != null ? ORDER_FLAG_PROPERTY : 0;

        // Flag 3 finishes the put in this one call; entity.getId() is passed as the key, and 0
        // makes the store assign a new id.
        long id = collect400000(
                this.cursor, entity.getId(), 3,
                __id1, debtType, __id2, sortBy,
                __id3, sortType, __id4, orderFlag);
        entity.setId(id);
        return id;
    }

    @Override
    public long getId(Object entity) {
        return extractId((Sort) entity);
    }

    /**
     * The store calls this to wrap a native cursor handle in a SortCursor.
     */
    static final class SortCursorFactory implements io.objectbox.internal.CursorFactory<Sort> {
        @Override
        public Cursor<Sort> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SortCursor(tx, cursor, boxStore);
        }
    }

}
