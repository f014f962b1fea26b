/*
 * Describes how DebtorDebt objects map to the stored DebtorDebt entity: one Property per field,
 * the id property, a cursor factory, an id getter and a to-one relation to User through debtorId.
 * Every member is static and set during class initialisation. The instance methods of the single
 * INSTANCE only return those static values, or constants that match entity 4 in DebtSchema.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class DebtorDebtEntityInfo implements EntityInfo<DebtorDebt> {

    static final class DebtorDebtIdGetter implements IdGetter<DebtorDebt> {
        public long getId(DebtorDebt object) {
            return object.getId();
        }
    }

    public static final Class<DebtorDebt> entityClass = DebtorDebt.class;

    public static final CursorFactory<DebtorDebt> cursorFactory = new DebtorDebtCursor.DebtorDebtCursorFactory();
    static final DebtorDebtIdGetter idGetter = new DebtorDebtIdGetter();

    /**
     * INSTANCE must be initialised before the Property fields below, since Java runs static
     * initialisers in textual order and each Property receives INSTANCE; moved lower, they would
     * get null.
     */
    public static final DebtorDebtEntityInfo INSTANCE = new DebtorDebtEntityInfo();

    /**
     * The first int is the 0-based position in allProperties and the second is the property id
     * from DebtSchema; in this class they differ by one on every field, e.g. debtorId is position
     * 9 and id 10.
     */
    public static final Property<DebtorDebt> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DebtorDebt> nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");

    public static final Property<DebtorDebt> totalProperty = new Property<>(INSTANCE, 2, 3, Double.class, "total");

    public static final Property<DebtorDebt> noteProperty = new Property<>(INSTANCE, 3, 4, String.class, "note");

    public static final Property<DebtorDebt> duetDateProperty = new Property<>(INSTANCE, 4, 5, Date.class, "duetDate");

    public static final Property<DebtorDebt> rangeNotifyBeforeDueDateProperty = new Property<>(INSTANCE, 5, 6, Integer.class, "rangeNotifyBeforeDueDate");

    public static final Property<DebtorDebt> billNotifyDateProperty = new Property<>(INSTANCE, 6, 7, Date.class, "billNotifyDate");

    public static final Property<DebtorDebt> repeatBillNotifyDateProperty = new Property<>(INSTANCE, 7, 8, Boolean.class, "repeatBillNotifyDate");

    public static final Property<DebtorDebt> createdDateProperty = new Property<>(INSTANCE, 8, 9, Date.class, "createdDate");

    /**
     * Unlike the other fields, this one uses the longer constructor: a true flag follows the false
     * id flag, and both trailing arguments are null. Its name and id match the property DebtSchema
     * declares with target User.
     */
    public static final Property<DebtorDebt> debtorIdProperty = new Property<>(INSTANCE, 9, 10, long.class, "debtorId", false, true, "debtorId", null, null);

    @SuppressWarnings("unchecked")
    public static final Property<DebtorDebt>[] allProperties = new Property[]{
            idProperty,
            nameProperty,
            totalProperty,
            noteProperty,
            duetDateProperty,
            rangeNotifyBeforeDueDateProperty,
            billNotifyDateProperty,
            repeatBillNotifyDateProperty,
            createdDateProperty,
            debtorIdProperty
    };

    public static final Property<DebtorDebt> primaryKeyProperty = idProperty;

    /**
     * Declared after debtorIdProperty so that field is already set when passed in; the anonymous
     * getter returns the object's own ToOne from getDebtor, and a null DebtorDebt would throw
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<DebtorDebt, User> debtorRelation = new RelationInfo<>(INSTANCE, UserEntityInfo.INSTANCE, debtorIdProperty, new ToOneGetter<DebtorDebt, User>() {
        public ToOne<User> getToOne(DebtorDebt entity) {
            return entity.getDebtor();
        }
    });

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public Class<DebtorDebt> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "DebtorDebt";
    }

    @Override
    public String getDbName() {
        return "DebtorDebt";
    }

    @Override
    public Property<DebtorDebt> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<DebtorDebt>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<DebtorDebt> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<DebtorDebt> getCursorFactory() {
        return cursorFactory;
    }


}
