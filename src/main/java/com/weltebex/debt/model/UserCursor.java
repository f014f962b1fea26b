/*
 * Stores a User through one collect313311 call that uses only its three string slots; every other
 * slot gets id 0 and is ignored. A null name, phone or address also gets id 0, so it is not
 * written. The id from the store is copied back into the User before put returns.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes {@link User} entities.
 */

public final class UserCursor extends Cursor {
    private static final UserEntityInfo.UserIdGetter ID_GETTER = UserEntityInfo.idGetter;
    private static final int NAME_PROPERTY = UserEntityInfo.nameProperty.id;
    private static final int PHONE_PROPERTY = UserEntityInfo.phoneProperty.id;
    private static final int ADDRESS_PROPERTY = UserEntityInfo.addressProperty.id;


    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntityInfo.INSTANCE, boxStore);
    }

    public final long extractId(User entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object entity) {
        return put((User) entity);
    }

    public final long put(User entity) {
        String name = entity.getName();
        int __id2 = name != null ? NAME_PROPERTY : 0;
        String phone = entity.getPhone();
        int __id3 = phone != null ? PHONE_PROPERTY : 0;
        String address = entity.getAddress();
        int __id4 = address != null ? ADDRESS_PROPERTY : 0;
        // Flag 3 does the whole put at once. The unused slots hold 0, null for the byte array and
        // 0.0f for the float.
        long id = collect313311(
                this.cursor, entity.getId(), 3,
                __id2, name, __id3, phone, __id4,
                address, 0, null, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0.0f,  0, 0);
        entity.setId(id);
        return id;
    }

    @Override
    public long getId(Object entity) {
        return extractId((User) entity);
    }

    static final class UserCursorFactory implements io.objectbox.internal.CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
