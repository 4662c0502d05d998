/*
 * Describes the DbUser entity to ObjectBox: its names, entity id 1, the cursor factory that writes
 * it, how an object's id is read, and one Property for each stored field. Query code and
 * DbUserCursor read these static fields, and the cursor takes its userId slot from userId.id.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "DbUser". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DbUser_ implements EntityInfo<DbUser> {

    public static final String __DB_NAME = "DbUser";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DbUser";

    public static final Class<DbUser> __ENTITY_CLASS = DbUser.class;

    public static final CursorFactory<DbUser> __CURSOR_FACTORY = new DbUserCursor.DbUserCursorFactory();

    @Internal
    public static final DbUserIdGetter idGetter = new DbUserIdGetter();

    /**
     * __INSTANCE must stay above the Property fields, because static fields initialize in source
     * order and each Property is built with __INSTANCE, which would still be null if declared
     * later.
     */
    public static final DbUser_ __INSTANCE = new DbUser_();

    @Override
    public Class<DbUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<DbUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DbUser> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    /**
     * The arguments are entity info, ordinal, property id, type, name, then the id flag and db
     * name, so userId is ordinal 1 but property id 3, the slot DbUserCursor writes to.
     */
    public final static Property<DbUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DbUser> userId = new Property<>(__INSTANCE, 1, 3, int.class, "userId");
    @SuppressWarnings("unchecked")
    public final static Property<DbUser>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId
    };

    public final static Property<DbUser> __ID_PROPERTY = id;
    @Override
    public Property<DbUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DbUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    public static final class DbUserIdGetter implements IdGetter {
        @Override
        public final long getId(Object object) {
            return ((DbUser) object).getId();
        }
    }

}
