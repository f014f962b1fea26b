package com.weltebex.debt.model;

import io.objectbox.c_2;

import java.util.Date;

/**
 * ObjectBox meta data of {@link DebtInfo}.
 */

public final class DebtInfoEntityInfo implements c_2<DebtInfo> {
    public static final Class<DebtInfo> ENTITY_CLASS = DebtInfo.class;

    public static final io.objectbox.b.b<DebtInfo> CURSOR_FACTORY = new DebtInfoCursor.DebtInfoCursorFactory();

    static final DebtInfoIdGetter ID_GETTER = new DebtInfoIdGetter();

    /**
     * INSTANCE must stay above the property fields. Static fields initialize in text order, so
     * moving it below them would give each property a null INSTANCE.
     */
    public static final DebtInfoEntityInfo INSTANCE = new DebtInfoEntityInfo();

    /**
     * The second argument runs from 0 to 6 in the same order as ALL_PROPERTIES.
     */
    public static final io.objectbox.h<DebtInfo> ID_PROPERTY = new io.objectbox.h<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.h<DebtInfo> ACTIVITY_ID_PROPERTY = new io.objectbox.h<>(INSTANCE, 1, 2, long.class, "activityId");

    public static final io.objectbox.h<DebtInfo> DEBT_TYPE_PROPERTY = new io.objectbox.h<>(INSTANCE, 2, 3, String.class, "debtType");

    public static final io.objectbox.h<DebtInfo> STATUS_ACTION_PROPERTY = new io.objectbox.h<>(INSTANCE, 3, 4, String.class, "statusAction");

    /**
     * amount and paid are primitive double and boolean, so they cannot be null, unlike the boxed
     * fields in DebtEntityInfo.
     */
    public static final io.objectbox.h<DebtInfo> AMOUNT_PROPERTY = new io.objectbox.h<>(INSTANCE, 4, 5, double.class, "amount");

    public static final io.objectbox.h<DebtInfo> PAID_PROPERTY = new io.objectbox.h<>(INSTANCE, 5, 6, boolean.class, "paid");

    public static final io.objectbox.h<DebtInfo> CREATED_DATE_PROPERTY = new io.objectbox.h<>(INSTANCE, 6, 7, Date.class, "createdDate");

    public static final io.objectbox.h<DebtInfo>[] ALL_PROPERTIES = new io.objectbox.h[]{
            ID_PROPERTY,
            ACTIVITY_ID_PROPERTY,
            DEBT_TYPE_PROPERTY,
            STATUS_ACTION_PROPERTY,
            AMOUNT_PROPERTY,
            PAID_PROPERTY,
            CREATED_DATE_PROPERTY
    };

    public static final io.objectbox.h<DebtInfo> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int a(){
        return 2;
    }
    @Override
    public Class<DebtInfo> b() {
        return ENTITY_CLASS;
    }

    @Override
    public String c() {
        return "DebtInfo";
    }

    @Override
    public io.objectbox.h<DebtInfo>[] d() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.b.c<DebtInfo> e() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.b.b<DebtInfo> f() {
        return CURSOR_FACTORY;
    }

    static final class DebtInfoIdGetter implements io.objectbox.b.c<DebtInfo> {
        @Override
        public long a(DebtInfo object) {
            return object.getId();
        }
    }

}
