/*
 * Maps PaymentItem objects onto the stored PaymentItem entity and links each one to a Payment
 * through the paymentIdId property. As in the other EntityInfo classes, static fields are set in
 * textual order. The cursor factory and id getter come first, then INSTANCE, then the properties
 * that take it. allProperties follows, and last the relation, which needs both INSTANCE and
 * paymentIdIdProperty.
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

public final class PaymentItemEntityInfo implements EntityInfo<PaymentItem> {

    static final class PaymentItemIdGetter implements IdGetter<PaymentItem> {
        public long getId(PaymentItem object) {
            return object.getId();
        }
    }

    public static final Class<PaymentItem> entityClass = PaymentItem.class;

    public static final CursorFactory<PaymentItem> cursorFactory = new PaymentItemCursor.PaymentItemCursorFactory();
    static final PaymentItemIdGetter idGetter = new PaymentItemIdGetter();

    public static final PaymentItemEntityInfo INSTANCE = new PaymentItemEntityInfo();

    /**
     * The true flag marks this as the id property, which primaryKeyProperty and getIdProperty
     * return.
     */
    public static final Property<PaymentItem> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Declared as primitive double, which DebtSchema marks with flags(4) rather than the flags(2) used for
     * boxed fields.
     */
    public static final Property<PaymentItem> amountProperty = new Property<>(INSTANCE, 1, 2, double.class, "amount");

    public static final Property<PaymentItem> createdDateProperty = new Property<>(INSTANCE, 2, 3, Date.class, "createdDate");

    /**
     * Named paymentIdId in both the Java name and the db name, matching DebtSchema's property 4
     * whose target is Payment; position 3, id 4.
     */
    public static final Property<PaymentItem> paymentIdIdProperty = new Property<>(INSTANCE, 3, 4, long.class, "paymentIdId", false, true, "paymentIdId", null, null);

    @SuppressWarnings("unchecked")
    public static final Property<PaymentItem>[] allProperties = new Property[]{
            idProperty,
            amountProperty,
            createdDateProperty,
            paymentIdIdProperty
    };

    public static final Property<PaymentItem> primaryKeyProperty = idProperty;

    /**
     * Refers to PaymentEntityInfo.INSTANCE, so PaymentEntityInfo is initialised when this field
     * is; the getter returns the ToOne from getPaymentId, whose name matches the paymentId name
     * given in DebtSchema.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<PaymentItem, Payment> paymentRelation = new RelationInfo<>(INSTANCE, PaymentEntityInfo.INSTANCE, paymentIdIdProperty, new ToOneGetter<PaymentItem, Payment>() {
        public ToOne<Payment> getToOne(PaymentItem entity) {
            return entity.getPaymentId();
        }
    });

    @Override
    public int getEntityId() {
        // Entity id 5 matches the first number in DebtSchema's PaymentItem id call.
        return 5;
    }

    @Override
    public Class<PaymentItem> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PaymentItem";
    }

    @Override
    public String getDbName() {
        return "PaymentItem";
    }

    @Override
    public Property<PaymentItem> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<PaymentItem>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<PaymentItem> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PaymentItem> getCursorFactory() {
        return cursorFactory;
    }


}
