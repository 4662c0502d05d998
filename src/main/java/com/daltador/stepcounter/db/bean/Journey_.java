/*
 * Holds ObjectBox metadata for Journey: entity id 3, its names, the cursor factory, the id getter,
 * sixteen Property fields and the parkList relation to ParkingAddressDb. JourneyCursor takes its
 * slot numbers from the properties' ids. The relation's getter reads the same getParkList list
 * that the cursor checks and writes.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "Journey". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Journey_ implements EntityInfo<Journey> {

    public static final String __DB_NAME = "Journey";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Journey";

    public static final Class<Journey> __ENTITY_CLASS = Journey.class;

    public static final CursorFactory<Journey> __CURSOR_FACTORY = new JourneyCursor.JourneyCursorFactory();

    @Internal
    public static final JourneyIdGetter idGetter = new JourneyIdGetter();

    /**
     * Must come before every Property and the RelationInfo, which are all built from __INSTANCE;
     * static fields initialize in source order, so a later declaration would hand them null.
     */
    public static final Journey_ __INSTANCE = new Journey_();

    @Override
    public Class<Journey> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns __DB_NAME, which here has the same value as __ENTITY_NAME.
        return __DB_NAME;
    }

    @Override
    public CursorFactory<Journey> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Journey> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // The literal 3, equal to __ENTITY_ID.
        return 3;
    }

    public final static Property<Journey> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * userId is ordinal 1 with property id 17. The other fields use id = ordinal + 1; for example
     * distance is ordinal 6 with id 7.
     */
    public final static Property<Journey> userId = new Property<>(__INSTANCE, 1, 17, Integer.class, "userId");
    public final static Property<Journey> startLatitude = new Property<>(__INSTANCE, 2, 3, double.class, "startLatitude");
    public final static Property<Journey> startLongitude = new Property<>(__INSTANCE, 3, 4, double.class, "startLongitude");
    public final static Property<Journey> endLatitude = new Property<>(__INSTANCE, 4, 5, double.class, "endLatitude");
    public final static Property<Journey> endLongitude = new Property<>(__INSTANCE, 5, 6, double.class, "endLongitude");
    public final static Property<Journey> distance = new Property<>(__INSTANCE, 6, 7, double.class, "distance");
    /**
     * trip has type List and is written by JourneyCursor through collectStringList, not through a
     * string slot.
     */
    public final static Property<Journey> trip = new Property<>(__INSTANCE, 7, 8, List.class, "trip");
    public final static Property<Journey> startLocation = new Property<>(__INSTANCE, 8, 9, String.class, "startLocation");
    public final static Property<Journey> endLocation = new Property<>(__INSTANCE, 9, 10, String.class, "endLocation");
    public final static Property<Journey> startTime = new Property<>(__INSTANCE, 10, 11, String.class, "startTime");
    public final static Property<Journey> endTime = new Property<>(__INSTANCE, 11, 12, String.class, "endTime");
    public final static Property<Journey> wayUrl = new Property<>(__INSTANCE, 12, 13, String.class, "wayUrl");
    public final static Property<Journey> fileName = new Property<>(__INSTANCE, 13, 14, String.class, "fileName");
    public final static Property<Journey> mapType = new Property<>(__INSTANCE, 14, 15, int.class, "mapType");
    public final static Property<Journey> type = new Property<>(__INSTANCE, 15, 16, int.class, "type");
    @SuppressWarnings("unchecked")
    public final static Property<Journey>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            startLatitude,
            startLongitude,
            endLatitude,
            endLongitude,
            distance,
            trip,
            startLocation,
            endLocation,
            startTime,
            endTime,
            wayUrl,
            fileName,
            mapType,
            type
    };

    public final static Property<Journey> __ID_PROPERTY = id;
    @Override
    public Property<Journey>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Journey> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    public static final class JourneyIdGetter implements IdGetter {
        @Override
        public final long getId(Object object) {
            return ((Journey) object).getId();
        }
    }

    /** To-many relation "parkList" to target entity "ParkingAddressDb" (relation ID 1) */
    public final static RelationInfo<Journey, ParkingAddressDb> parkList = new RelationInfo<>(__INSTANCE, ParkingAddressDb_.__INSTANCE,
            new ToManyGetter<Journey, ParkingAddressDb>() {
                @Override
                public List<ParkingAddressDb> getToMany(Journey entity) {
                    return entity.getParkList();
                }
            }, 1);

}
