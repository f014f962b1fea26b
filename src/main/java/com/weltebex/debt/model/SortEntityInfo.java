/*
 * Maps Sort objects onto the stored Sort entity, which holds four string fields besides the id and
 * has no relations. Every member is static and fixed at class load, and the instance methods
 * return them or constants matching DebtSchema's Sort block, entity id 10.
 */
package com.weltebex.debt.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SortEntityInfo implements EntityInfo<Sort> {

    static final class SortIdGetter implements IdGetter<Sort> {
        public long getId(Sort object) {
            return object.getId();
        }
    }

    public static final Class<Sort> entityClass = Sort.class;

    public static final CursorFactory<Sort> cursorFactory = new SortCursor.SortCursorFactory();
    static final SortIdGetter idGetter = new SortIdGetter();

    public static final SortEntityInfo INSTANCE = new SortEntityInfo();

    public static final Property<Sort> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Sort> debtTypeProperty = new Property<>(INSTANCE, 1, 2, String.class, "debtType");

    public static final Property<Sort> sortByProperty = new Property<>(INSTANCE, 2, 3, String.class, "sortBy");

    /**
     * Position 3 but id 5, while orderFlag below is position 4 with id 4: the ids follow
     * DebtSchema, which declares sortType before orderFlag with the higher id.
     */
    public static final Property<Sort> sortTypeProperty = new Property<>(INSTANCE, 3, 5, String.class, "sortType");

    public static final Property<Sort> orderFlagProperty = new Property<>(INSTANCE, 4, 4, String.class, "orderFlag");

    @SuppressWarnings("unchecked")
    public static final Property<Sort>[] allProperties = new Property[]{
            idProperty,
            debtTypeProperty,
            sortByProperty,
            sortTypeProperty,
            orderFlagProperty
    };

    public static final Property<Sort> primaryKeyProperty = idProperty;

    @Override
    public int getEntityId() {
        // 10 is also the entity number DebtSchema passes to lastEntityId, so Sort carries the
        // highest entity id in the model.
        return 10;
    }

    @Override
    public Class<Sort> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Sort";
    }

    @Override
    public String getDbName() {
        return "Sort";
    }

    @Override
    public Property<Sort> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<Sort>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<Sort> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Sort> getCursorFactory() {
        return cursorFactory;
    }


}
