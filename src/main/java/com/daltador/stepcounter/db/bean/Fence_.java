/*
 * Holds ObjectBox metadata for Fence: entity id 2, its names, the cursor factory, the id getter
 * and one Property per field, all listed in __ALL_PROPERTIES in ordinal order. FenceCursor reads
 * its slot numbers from these properties' ids.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "Fence". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Fence_ implements EntityInfo<Fence> {

    public static final String __DB_NAME = "Fence";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Fence";

    public static final Class<Fence> __ENTITY_CLASS = Fence.class;

    public static final CursorFactory<Fence> __CURSOR_FACTORY = new FenceCursor.FenceCursorFactory();

    @Internal
    public static final FenceIdGetter idGetter = new FenceIdGetter();

    /**
     * Declared before the properties because each Property constructor receives __INSTANCE and
     * static initializers run top to bottom; declared below them, the properties would get null.
     */
    public static final Fence_ __INSTANCE = new Fence_();

    @Override
    public Class<Fence> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<Fence> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Fence> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 2, which must match __ENTITY_ID.
        return 2;
    }

    public final static Property<Fence> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal and property id differ here: userId is ordinal 1 but id 10. The other fields follow
     * id = ordinal + 1; for example latitude is ordinal 2 with id 3, and date is ordinal 8 with id
     * 9.
     */
    public final static Property<Fence> userId = new Property<>(__INSTANCE, 1, 10, Integer.class, "userId");
    public final static Property<Fence> latitude = new Property<>(__INSTANCE, 2, 3, double.class, "latitude");
    public final static Property<Fence> longitude = new Property<>(__INSTANCE, 3, 4, double.class, "longitude");
    public final static Property<Fence> poiName = new Property<>(__INSTANCE, 4, 5, String.class, "poiName");
    public final static Property<Fence> radius = new Property<>(__INSTANCE, 5, 6, float.class, "radius");
    public final static Property<Fence> count = new Property<>(__INSTANCE, 6, 7, int.class, "count");
    public final static Property<Fence> customId = new Property<>(__INSTANCE, 7, 8, String.class, "customId");
    public final static Property<Fence> date = new Property<>(__INSTANCE, 8, 9, long.class, "date");
    @SuppressWarnings("unchecked")
    public final static Property<Fence>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            latitude,
            longitude,
            poiName,
            radius,
            count,
            customId,
            date
    };

    /**
     * Declared after id, so it points to the same initialized id Property.
     */
    public final static Property<Fence> __ID_PROPERTY = id;
    @Override
    public Property<Fence>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Fence> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    public static final class FenceIdGetter implements IdGetter {
        @Override
        public final long getId(Object object) {
            return ((Fence) object).getId();
        }
    }

}
