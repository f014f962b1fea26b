package com.weltebex.debt.model;

import io.objectbox.c_2;

/**
 * ObjectBox meta data of {@link DebtNotif}.
 */

public final class DebtNotifEntityInfo implements c_2<DebtNotif> {
    public static final Class<DebtNotif> ENTITY_CLASS = DebtNotif.class;

    public static final io.objectbox.b.b<DebtNotif> CURSOR_FACTORY = new DebtNotifCursor.DebtNotifCursorFactory();

    static final DebtNotifIdGetter ID_GETTER = new DebtNotifIdGetter();

    /**
     * INSTANCE must stay above the property fields, because static fields initialize in text
     * order.
     */
    public static final DebtNotifEntityInfo INSTANCE = new DebtNotifEntityInfo();

    public static final io.objectbox.h<DebtNotif> ID_PROPERTY = new io.objectbox.h<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.h<DebtNotif> DEBT_ID_PROPERTY = new io.objectbox.h<>(INSTANCE, 1, 2, long.class, "debtId");

    /**
     * The third argument jumps from 2 to 6 here while the second stays contiguous, so the third is
     * not derived from position.
     */
    public static final io.objectbox.h<DebtNotif> DUE_DATE_REQUEST_TAG_PROPERTY = new io.objectbox.h<>(INSTANCE, 2, 6, String.class, "dueDateRequestTag");

    public static final io.objectbox.h<DebtNotif> RANGE_NOTIFY_REQUEST_TAG_PROPERTY = new io.objectbox.h<>(INSTANCE, 3, 7, String.class, "rangeNotifyBeforeDueDateRequestTag");

    public static final io.objectbox.h<DebtNotif> PAYMENT_NOTIFY_REQUEST_TAG_PROPERTY = new io.objectbox.h<>(INSTANCE, 4, 8, String.class, "paymentNotifyDateRequestTag");

    /**
     * The order here matches the second constructor argument, 0 to 4.
     */
    public static final io.objectbox.h<DebtNotif>[] ALL_PROPERTIES = new io.objectbox.h[]{
            ID_PROPERTY,
            DEBT_ID_PROPERTY,
            DUE_DATE_REQUEST_TAG_PROPERTY,
            RANGE_NOTIFY_REQUEST_TAG_PROPERTY,
            PAYMENT_NOTIFY_REQUEST_TAG_PROPERTY
    };

    public static final io.objectbox.h<DebtNotif> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int a() {
        return 8;
    }

    @Override
    public Class<DebtNotif> b() {
        return ENTITY_CLASS;
    }

    @Override
    public String c() {
        return "DebtNotif";
    }

    @Override
    public io.objectbox.h<DebtNotif>[] d() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.b.c<DebtNotif> e() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.b.b<DebtNotif> f() {
        return CURSOR_FACTORY;
    }


    static final class DebtNotifIdGetter implements io.objectbox.b.c<DebtNotif> {
        @Override
        public long a(DebtNotif object) {
            return object.getId();
        }
    }

}
