package com.weltebex.debt.model;

import io.objectbox.c_2;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox meta data of {@link Debt}.
 */

public final class DebtEntityInfo implements c_2<Debt> {
    public static final Class<Debt> ENTITY_CLASS = Debt.class;

    public static final io.objectbox.b.b<Debt> CURSOR_FACTORY = new DebtCursor.DebtCursorFactory();

    static final DebtIdGetter ID_GETTER = new DebtIdGetter();

    /**
     * INSTANCE must stay above the property fields and the relation, because static fields
     * initialize in text order.
     */
    public static final DebtEntityInfo INSTANCE = new DebtEntityInfo();

    public static final io.objectbox.h<Debt> ID_PROPERTY = new io.objectbox.h<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.h<Debt> NAME_PROPERTY = new io.objectbox.h<>(INSTANCE, 1, 2, String.class, "name");

    /**
     * Boxed Double, Integer and Boolean types allow total, rangeNotifyBeforeDueDate and
     * repeatPaymentNotifyDate to be null, unlike the primitive fields in DebtInfoEntityInfo.
     */
    public static final io.objectbox.h<Debt> TOTAL_PROPERTY = new io.objectbox.h<>(INSTANCE, 2, 3, Double.class, "total");

    public static final io.objectbox.h<Debt> NOTE_PROPERTY = new io.objectbox.h<>(INSTANCE, 3, 4, String.class, "note");

    public static final io.objectbox.h<Debt> DUE_DATE_PROPERTY = new io.objectbox.h<>(INSTANCE, 4, 5, Date.class, "duetDate");

    public static final io.objectbox.h<Debt> RANGE_NOTIFY_BEFORE_DUE_DATE_PROPERTY = new io.objectbox.h<>(INSTANCE, 5, 6, Integer.class, "rangeNotifyBeforeDueDate");

    public static final io.objectbox.h<Debt> PAYMENT_NOTIFY_DATE_PROPERTY = new io.objectbox.h<>(INSTANCE, 6, 7, Date.class, "paymentNotifyDate");

    public static final io.objectbox.h<Debt> REPEAT_PAYMENT_NOTIFY_DATE_PROPERTY = new io.objectbox.h<>(INSTANCE, 7, 8, Boolean.class, "repeatPaymentNotifyDate");

    public static final io.objectbox.h<Debt> CREATED_DATE_PROPERTY = new io.objectbox.h<>(INSTANCE, 8, 9, Date.class, "createdDate");

    public static final io.objectbox.h<Debt> DEBT_GIVER_ID_PROPERTY = new io.objectbox.h<>(INSTANCE, 9, 10, long.class, "debtGiverId");

    /**
     * The order here matches the second constructor argument, 0 to 9.
     */
    public static final io.objectbox.h<Debt>[] ALL_PROPERTIES = new io.objectbox.h[]{
            ID_PROPERTY,
            NAME_PROPERTY,
            TOTAL_PROPERTY,
            NOTE_PROPERTY,
            DUE_DATE_PROPERTY,
            RANGE_NOTIFY_BEFORE_DUE_DATE_PROPERTY,
            PAYMENT_NOTIFY_DATE_PROPERTY,
            REPEAT_PAYMENT_NOTIFY_DATE_PROPERTY,
            CREATED_DATE_PROPERTY,
            DEBT_GIVER_ID_PROPERTY
    };

    public static final io.objectbox.h<Debt> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int a(){
        return 1;
    }
    @Override
    public Class<Debt> b() {
        return ENTITY_CLASS;
    }

    @Override
    public String c() {
        return "Debt";
    }

    @Override
    public io.objectbox.h<Debt>[] d() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.b.c<Debt> e() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.b.b<Debt> f() {
        return CURSOR_FACTORY;
    }

    static final class DebtIdGetter implements io.objectbox.b.c<Debt> {
        @Override
        public long a(Debt object) {
            return object.getId();
        }
    }

    /** To-one relation "debtGiver" to target entity "User" */
    public static final io.objectbox.relation.b<Debt, User> DEBT_GIVER_RELATION = new io.objectbox.relation.b<>(INSTANCE,
            UserEntityInfo.INSTANCE, null, new io.objectbox.b.h<Debt>() {
        // The relation reaches the entity only through getDebtGiver. Building it also reads
        // UserEntityInfo.INSTANCE, which initializes UserEntityInfo first.
        @Override
        public ToOne<User> a(Debt entity) {
            return entity.getDebtGiver();
        }
    });

}
