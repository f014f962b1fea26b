/*
 * Declares ObjectBox metadata for DebtorDebtNotif: entity id 9, five properties (id, a debt id and
 * three string tags), and the hooks for reading ids and creating cursors. Its shape follows
 * DebtNotifEntityInfo, except that the last tag is a bill tag and the property ids run 1 to 5 in
 * step with the ordinals. All accessor methods return static constants, and INSTANCE is assigned
 * before the properties that take it.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;

/**
 * ObjectBox meta data of {@link DebtorDebtNotif}.
 */

public final class DebtorDebtNotifEntityInfo implements EntityInfo<DebtorDebtNotif> {
    public static final Class<DebtorDebtNotif> ENTITY_CLASS = DebtorDebtNotif.class;

    public static final io.objectbox.internal.CursorFactory<DebtorDebtNotif> CURSOR_FACTORY = new DebtorDebtNotifCursor.DebtorDebtNotifCursorFactory();

    static final DebtorDebtNotifIdGetter ID_GETTER = new DebtorDebtNotifIdGetter();

    public static final DebtorDebtNotifEntityInfo INSTANCE = new DebtorDebtNotifEntityInfo();

    public static final io.objectbox.Property<DebtorDebtNotif> ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<DebtorDebtNotif> DEBT_ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "debtId");

    /**
     * Ordinal and property id stay one apart here (ordinal 2 is id 3), whereas in DebtNotif the
     * same ordinal has id 6.
     */
    public static final io.objectbox.Property<DebtorDebtNotif> DUE_DATE_REQUEST_TAG_PROPERTY = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "dueDateRequestTag");

    public static final io.objectbox.Property<DebtorDebtNotif> RANGE_NOTIFY_REQUEST_TAG_PROPERTY = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "rangeNotifyBeforeDueDateRequestTag");

    public static final io.objectbox.Property<DebtorDebtNotif> BILL_NOTIFY_REQUEST_TAG_PROPERTY = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "billNotifyDateRequestTag");

    /**
     * Follows ordinals 0 to 4; getAllProperties returns this same array, so a change to its
     * elements is seen by every caller.
     */
    public static final io.objectbox.Property<DebtorDebtNotif>[] ALL_PROPERTIES = new io.objectbox.Property[]{
            ID_PROPERTY,
            DEBT_ID_PROPERTY,
            DUE_DATE_REQUEST_TAG_PROPERTY,
            RANGE_NOTIFY_REQUEST_TAG_PROPERTY,
            BILL_NOTIFY_REQUEST_TAG_PROPERTY
    };

    public static final io.objectbox.Property<DebtorDebtNotif> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Class<DebtorDebtNotif> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DebtorDebtNotif";
    }

    @Override
    public String getDbName() {
        return "DebtorDebtNotif";
    }

    @Override
    public io.objectbox.Property<DebtorDebtNotif> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.Property<DebtorDebtNotif>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<DebtorDebtNotif> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DebtorDebtNotif> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    /**
     * Uses DebtorDebtNotif.getId(); a null argument throws NullPointerException.
     */
    static final class DebtorDebtNotifIdGetter implements io.objectbox.internal.IdGetter<DebtorDebtNotif> {
        @Override
        public long getId(DebtorDebtNotif object) {
            return object.getId();
        }
    }

}
