/*
 * Describes the ParkingAddressDb entity to ObjectBox through static metadata: seven Property
 * descriptors, the id property, a cursor factory, the database and entity names, and an entity id.
 * The instance getters only return static fields, so the class holds no per-instance state. Static
 * fields are set up in the order they are written. That is why __INSTANCE comes first: every
 * Property is built from it, and any Property declared above it would receive null.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class ParkingAddressDb_ implements EntityInfo<ParkingAddressDb> {

/**
 * Must stay above the Property fields, because they read it while the class is initialised.
 */
public final static ParkingAddressDb_ __INSTANCE = new ParkingAddressDb_();

/**
 * The first number in each descriptor equals the field's position in __ALL_PROPERTIES (id 0
 * through currentTime 6). The trailing true marks id as the identifier property.
 */
public static final Property<ParkingAddressDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * journeyId and currentTime use the boxed Long type, while id uses primitive long.
 */
public static final Property<ParkingAddressDb> journeyId = new Property<>(__INSTANCE, 1, 7, Long.class, "journeyId");
public static final Property<ParkingAddressDb> address = new Property<>(__INSTANCE, 2, 2, String.class, "address");
public static final Property<ParkingAddressDb> latitude = new Property<>(__INSTANCE, 3, 3, String.class, "latitude");
public static final Property<ParkingAddressDb> longitude = new Property<>(__INSTANCE, 4, 4, String.class, "longitude");
public static final Property<ParkingAddressDb> duration = new Property<>(__INSTANCE, 5, 5, String.class, "duration");
public static final Property<ParkingAddressDb> currentTime = new Property<>(__INSTANCE, 6, 6, Long.class, "currentTime");

@SuppressWarnings("unchecked")
public static final Property<ParkingAddressDb>[] __ALL_PROPERTIES = new Property[]{id, journeyId, address, latitude, longitude, duration, currentTime};

public static final Property<ParkingAddressDb> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public Property<ParkingAddressDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ParkingAddressDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    public CursorFactory<ParkingAddressDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @SuppressWarnings("unchecked")
    public io.objectbox.internal.IdGetter<ParkingAddressDb> getIdGetter() {
        return idGetter;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Class<ParkingAddressDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }
    public static final String __DB_NAME = "ParkingAddressDb";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ParkingAddressDb";

    public static final Class<ParkingAddressDb> __ENTITY_CLASS = ParkingAddressDb.class;

    /**
     * Each cursor that ObjectBox opens for this entity comes from this factory.
     */
    public static final CursorFactory<ParkingAddressDb> __CURSOR_FACTORY = new ParkingAddressDbCursor.ParkingAddressDbCursorFactory();


    @Internal
    public static final IdGetter idGetter = new IdGetter();

    @Internal
    public static final class IdGetter implements io.objectbox.internal.IdGetter {
        @Override
        public final long getId(Object object) {
            // Any object that is not a ParkingAddressDb causes a ClassCastException here.
            return ((ParkingAddressDb) object).getId();
        }
    }

}
