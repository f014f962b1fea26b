/*
 * Describes the Debt entity to ObjectBox: its class, names, fixed entity id, ten stored
 * properties, how to read an entity's id and how to build its cursor. The EntityInfo methods only
 * hand back the static constants declared here. The static fields depend on their textual order.
 * INSTANCE must be set before the Property constants and the relation, because they all pass it
 * in. DEBT_GIVER_RELATION comes last because it needs DEBT_GIVER_ID_PROPERTY.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox meta data of {@link Debt}.
 */

public final class DebtEntityInfo implements EntityInfo<Debt> {
    public static final Class<Debt> ENTITY_CLASS = Debt.class;

    /**
     * Hands out DebtCursor instances for Debt through getCursorFactory.
     */
    public static final io.objectbox.internal.CursorFactory<Debt> CURSOR_FACTORY = new DebtCursor.DebtCursorFactory();

    static final DebtIdGetter ID_GETTER = new DebtIdGetter();

    /**
     * Declared before every Property below, because static fields initialise in textual order;
     * moved after them, those properties would hold null as their entity.
     */
    public static final DebtEntityInfo INSTANCE = new DebtEntityInfo();

    /**
     * Arguments are entity, ordinal (its position in ALL_PROPERTIES), property id, Java type and
     * name; the true flag marks this as the id property that PRIMARY_KEY_PROPERTY points to.
     */
    public static final io.objectbox.Property<Debt> ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Debt> NAME_PROPERTY = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "name");

    public static final io.objectbox.Property<Debt> TOTAL_PROPERTY = new io.objectbox.Property<>(INSTANCE, 2, 3, Double.class, "total");

    public static final io.objectbox.Property<Debt> NOTE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "note");

    public static final io.objectbox.Property<Debt> DUE_DATE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 4, 5, Date.class, "duetDate");

    public static final io.objectbox.Property<Debt> RANGE_NOTIFY_BEFORE_DUE_DATE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 5, 6, Integer.class, "rangeNotifyBeforeDueDate");

    public static final io.objectbox.Property<Debt> PAYMENT_NOTIFY_DATE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 6, 7, Date.class, "paymentNotifyDate");

    public static final io.objectbox.Property<Debt> REPEAT_PAYMENT_NOTIFY_DATE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 7, 8, Boolean.class, "repeatPaymentNotifyDate");

    public static final io.objectbox.Property<Debt> CREATED_DATE_PROPERTY = new io.objectbox.Property<>(INSTANCE, 8, 9, Date.class, "createdDate");

    /**
     * Holds the target id of the debtGiver to-one link as a long; DEBT_GIVER_RELATION uses it as
     * its id column.
     */
    public static final io.objectbox.Property<Debt> DEBT_GIVER_ID_PROPERTY = new io.objectbox.Property<>(INSTANCE, 9, 10, long.class, "debtGiverId", false, true, "debtGiverId", null, null);

    /**
     * Listed in ordinal order, 0 through 9, so ALL_PROPERTIES[i] is the property built with
     * ordinal i.
     */
    public static final io.objectbox.Property<Debt>[] ALL_PROPERTIES = new io.objectbox.Property[]{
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

    public static final io.objectbox.Property<Debt> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public int getEntityId(){
        // Fixed id of this entity; the other EntityInfo classes here return 2, 8 and 9.
        return 1;
    }
    @Override
    public Class<Debt> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "Debt";
    }

    @Override
    public String getDbName() {
        return "Debt";
    }

    @Override
    public io.objectbox.Property<Debt> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.Property<Debt>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<Debt> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Debt> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    /**
     * Reads the key straight from Debt.getId(); a null entity throws NullPointerException.
     */
    static final class DebtIdGetter implements io.objectbox.internal.IdGetter<Debt> {
        @Override
        public long getId(Debt object) {
            return object.getId();
        }
    }

    /** To-one relation "debtGiver" to target entity "User" */
    public static final io.objectbox.relation.RelationInfo<Debt, User> DEBT_GIVER_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE,
            UserEntityInfo.INSTANCE, DEBT_GIVER_ID_PROPERTY, new io.objectbox.internal.ToOneGetter<Debt, User>() {
        // Gives ObjectBox the Debt's ToOne holder, so the User target is read and set through that
        // object.
        @Override
        public ToOne<User> getToOne(Debt entity) {
            return entity.getDebtGiver();
        }
    });

}
