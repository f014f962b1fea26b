/*
 * Supplies ObjectBox with fixed metadata for DebtInfo: class, names, entity id 2, seven properties
 * with no relations, the id reader and the cursor factory. Each EntityInfo method returns one of
 * the static constants, so every call yields the same objects. INSTANCE is initialised ahead of
 * the Property fields because each of them is built with it.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;

import java.util.Date;

/**
 * ObjectBox meta data of {@link DebtInfo}.
 */

public final class DebtInfoEntityInfo implements EntityInfo<DebtInfo> {
    public static final Class<DebtInfo> ENTITY_CLASS = DebtInfo.class;

    public static final io.objectbox.internal.CursorFactory<DebtInfo> CURSOR_FACTORY = new DebtInfoCursor.DebtInfoCursorFactory();

    static final DebtInfoIdGetter ID_GETTER = new DebtInfoIdGetter();

    public static final DebtInfoEntityInfo INSTANCE = new DebtInfoEntityInfo();

    /**
     * Ordinal 0, property id 1; the true flag makes it the primary key.
     */
    public static final io.objectbox.Property<DebtInfo> ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<DebtInfo> ACTIVITY_ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "activityId");

    public static final io.objectbox.Property<DebtInfo> DEBT_TYPE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "debtType");

    public static final io.objectbox.Property<DebtInfo> STATUS_ACTION_PROPERTY = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "statusAction");

    /**
     * Amount and paid use the primitive types double.class and boolean.class, unlike the boxed
     * Double and Boolean properties in DebtEntityInfo.
     */
    public static final io.objectbox.Property<DebtInfo> AMOUNT_PROPERTY = new io.objectbox.Property<>(INSTANCE, 4, 5, double.class, "amount");

    public static final io.objectbox.Property<DebtInfo> PAID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 5, 6, boolean.class, "paid");

    public static final io.objectbox.Property<DebtInfo> CREATED_DATE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 6, 7, Date.class, "createdDate");

    /**
     * Indexed by ordinal, 0 through 6; getAllProperties returns this same array on every call.
     */
    public static final io.objectbox.Property<DebtInfo>[] ALL_PROPERTIES = new io.objectbox.Property[]{
            ID_PROPERTY,
            ACTIVITY_ID_PROPERTY,
            DEBT_TYPE_PROPERTY,
            STATUS_ACTION_PROPERTY,
            AMOUNT_PROPERTY,
            PAID_PROPERTY,
            CREATED_DATE_PROPERTY
    };

    public static final io.objectbox.Property<DebtInfo> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int getEntityId(){
        return 2;
    }
    @Override
    public Class<DebtInfo> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DebtInfo";
    }

    @Override
    public String getDbName() {
        return "DebtInfo";
    }

    @Override
    public io.objectbox.Property<DebtInfo> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.Property<DebtInfo>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<DebtInfo> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DebtInfo> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    /**
     * Reads the key through DebtInfo.getId(); a null argument throws NullPointerException.
     */
    static final class DebtInfoIdGetter implements io.objectbox.internal.IdGetter<DebtInfo> {
        @Override
        public long getId(DebtInfo object) {
            return object.getId();
        }
    }

}
