/*
 * Maps User objects onto the stored User entity, with id, name, phone and address. User is the
 * target of the debtor relation in DebtorDebtEntityInfo and of the debtGiver property in
 * DebtSchema. INSTANCE is created before the Property fields, so each of them receives a non-null
 * owner.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserEntityInfo implements EntityInfo<User> {

    static final class UserIdGetter implements IdGetter<User> {
        public long getId(User object) {
            return object.getId();
        }
    }

    public static final Class<User> entityClass = User.class;

    public static final CursorFactory<User> cursorFactory = new UserCursor.UserCursorFactory();
    static final UserIdGetter idGetter = new UserIdGetter();

    public static final UserEntityInfo INSTANCE = new UserEntityInfo();

    /**
     * Position 0, id 1; each later property keeps an id one above its position, ending with
     * address at position 3 and id 4, the value DebtSchema gives lastPropertyId for User.
     */
    public static final Property<User> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<User> nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");

    public static final Property<User> phoneProperty = new Property<>(INSTANCE, 2, 3, String.class, "phone");

    public static final Property<User> addressProperty = new Property<>(INSTANCE, 3, 4, String.class, "address");

    @SuppressWarnings("unchecked")
    public static final Property<User>[] allProperties = new Property[]{
            idProperty,
            nameProperty,
            phoneProperty,
            addressProperty
    };

    public static final Property<User> primaryKeyProperty = idProperty;

    @Override
    public int getEntityId() {
        // Must equal the first number in DebtSchema's User id call, 3.
        return 3;
    }

    @Override
    public Class<User> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "User";
    }

    @Override
    public String getDbName() {
        return "User";
    }

    @Override
    public Property<User> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<User>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return cursorFactory;
    }


}
