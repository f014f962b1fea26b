/*
 * Holds the ObjectBox metadata for DebtNotif, which stores a debt id and three string tags beside
 * its own id. The EntityInfo methods return fixed constants: entity id 8, the name DebtNotif for
 * both entity and database, five properties, and the id getter and cursor factory. The singleton
 * is created before the properties that take it.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;

/**
 * ObjectBox meta data of {@link DebtNotif}.
 */

public final class DebtNotifEntityInfo implements EntityInfo<DebtNotif> {
    public static final Class<DebtNotif> ENTITY_CLASS = DebtNotif.class;

    public static final io.objectbox.internal.CursorFactory<DebtNotif> CURSOR_FACTORY = new DebtNotifCursor.DebtNotifCursorFactory();

    static final DebtNotifIdGetter ID_GETTER = new DebtNotifIdGetter();

    public static final DebtNotifEntityInfo INSTANCE = new DebtNotifEntityInfo();

    public static final io.objectbox.Property<DebtNotif> ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * A plain long column; no RelationInfo is declared for it, so ObjectBox sees a number, not a
     * to-one link.
     */
    public static final io.objectbox.Property<DebtNotif> DEBT_ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "debtId");

    /**
     * From here on, ordinal and property id differ: ordinals 2, 3 and 4 have ids 6, 7 and 8. Code
     * that writes by id must use these ids, not the positions.
     */
    public static final io.objectbox.Property<DebtNotif> DUE_DATE_REQUEST_TAG_PROPERTY = new io.objectbox.Property<>(INSTANCE, 2, 6, String.class, "dueDateRequestTag");

    public static final io.objectbox.Property<DebtNotif> RANGE_NOTIFY_REQUEST_TAG_PROPERTY = new io.objectbox.Property<>(INSTANCE, 3, 7, String.class, "rangeNotifyBeforeDueDateRequestTag");

    public static final io.objectbox.Property<DebtNotif> PAYMENT_NOTIFY_REQUEST_TAG_PROPERTY = new io.objectbox.Property<>(INSTANCE, 4, 8, String.class, "paymentNotifyDateRequestTag");

    /**
     * Ordered by ordinal, 0 to 4, not by property id.
     */
    public static final io.objectbox.Property<DebtNotif>[] ALL_PROPERTIES = new io.objectbox.Property[]{
            ID_PROPERTY,
            DEBT_ID_PROPERTY,
            DUE_DATE_REQUEST_TAG_PROPERTY,
            RANGE_NOTIFY_REQUEST_TAG_PROPERTY,
            PAYMENT_NOTIFY_REQUEST_TAG_PROPERTY
    };

    public static final io.objectbox.Property<DebtNotif> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int getEntityId() {
        return 8;
    }

    @Override
    public Class<DebtNotif> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DebtNotif";
    }

    @Override
    public String getDbName() {
        return "DebtNotif";
    }

    @Override
    public io.objectbox.Property<DebtNotif> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.Property<DebtNotif>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<DebtNotif> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DebtNotif> getCursorFactory() {
        return CURSOR_FACTORY;
    }


    static final class DebtNotifIdGetter implements io.objectbox.internal.IdGetter<DebtNotif> {
        @Override
        public long getId(DebtNotif object) {
            return object.getId();
        }
    }

}
