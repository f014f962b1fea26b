/*
 * Maps Payment objects onto the stored Payment entity, with nine properties and no relations, and
 * exposes them to ObjectBox through the INSTANCE singleton. Static fields are initialised top to
 * bottom, so INSTANCE exists before the Property constructors receive it, and the entity id 6 and
 * the name agree with DebtSchema's Payment block.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class PaymentEntityInfo implements EntityInfo<Payment> {

    static final class PaymentIdGetter implements IdGetter<Payment> {
        /**
         * Reads the id straight from the object; a null Payment throws NullPointerException.
         */
        public long getId(Payment object) {
            return object.getId();
        }
    }

    public static final Class<Payment> entityClass = Payment.class;

    public static final CursorFactory<Payment> cursorFactory = new PaymentCursor.PaymentCursorFactory();
    static final PaymentIdGetter idGetter = new PaymentIdGetter();

    public static final PaymentEntityInfo INSTANCE = new PaymentEntityInfo();

    public static final Property<Payment> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Payment> debtIdProperty = new Property<>(INSTANCE, 1, 2, long.class, "debtId");

    public static final Property<Payment> totalDebtProperty = new Property<>(INSTANCE, 2, 3, Double.class, "totalDebt");

    public static final Property<Payment> remainingDebtProperty = new Property<>(INSTANCE, 3, 4, Double.class, "remainingDebt");

    /**
     * Position 4 but id 9, because the second int follows DebtSchema, not declaration order; from
     * paymentType on, id equals position, while the first four properties have id one above
     * position.
     */
    public static final Property<Payment> debtTypeProperty = new Property<>(INSTANCE, 4, 9, String.class, "debtType");

    public static final Property<Payment> paymentTypeProperty = new Property<>(INSTANCE, 5, 5, String.class, "paymentType");

    public static final Property<Payment> paymentStatusProperty = new Property<>(INSTANCE, 6, 6, String.class, "paymentStatus");

    public static final Property<Payment> createdDateProperty = new Property<>(INSTANCE, 7, 7, Date.class, "createdDate");

    public static final Property<Payment> paidDateProperty = new Property<>(INSTANCE, 8, 8, Date.class, "paidDate");

    /**
     * Array order must follow each Property's first int (0 to 8), so allProperties[i] is the
     * property at position i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Payment>[] allProperties = new Property[]{
            idProperty,
            debtIdProperty,
            totalDebtProperty,
            remainingDebtProperty,
            debtTypeProperty,
            paymentTypeProperty,
            paymentStatusProperty,
            createdDateProperty,
            paidDateProperty
    };

    public static final Property<Payment> primaryKeyProperty = idProperty;

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public Class<Payment> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Payment";
    }

    @Override
    public String getDbName() {
        return "Payment";
    }

    @Override
    public Property<Payment> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<Payment>[] getAllProperties() {
        // Returns the same static array on every call rather than a copy.
        return allProperties;
    }

    @Override
    public IdGetter<Payment> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Payment> getCursorFactory() {
        return cursorFactory;
    }


}
