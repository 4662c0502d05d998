/*
 * Writes Fence objects to ObjectBox. put spreads the fields over two collect calls: the first
 * carries both strings, date, userId, count, radius and latitude, and the second carries longitude
 * with the entity's id. The id that second call returns is set on the object and returned.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor implementation for {@link Fence}.
 * Used internally by ObjectBox, code to write to the database.
 *
 */
public final class FenceCursor extends Cursor {

    public FenceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Fence_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class FenceCursorFactory implements CursorFactory<Fence> {
        @Override
        public final Cursor<Fence> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FenceCursor(tx, cursor, boxStore);
        }
    }

    public static final int userIdIndex = Fence_.userId.id;

    public static final int latitudeIndex = Fence_.latitude.id;
    public static final int longitudeIndex = Fence_.longitude.id;
    public static final int poiNameIndex = Fence_.poiName.id;
    public static final int radiusIndex = Fence_.radius.id;
    public static final int countIndex = Fence_.count.id;
    public static final int customIdIndex = Fence_.customId.id;
    public static final int dateIndex = Fence_.date.id;

    @Override
    public final long put(Object o) {
        Fence entity = (Fence) o;
        String poiName = entity.getPoiName();
        // A null string is sent with property id 0, like the unused zero slots, so nothing is
        // stored for it; the nullable Integer userId is handled the same way, with value 0.
        int __id4 = poiName != null ? poiNameIndex : 0;
        String customId = entity.getCustomId();
        int __id5 = customId != null ? customIdIndex : 0;
        Integer userId = entity.getUserId();
        int __id30 = userId != null ? userIdIndex : 0;

        collect313311(cursor, 0, 1, __id4, poiName, __id5, customId, 0, null, 0, null,
                dateIndex, entity.getDate(), __id30, __id30 != 0 ? userId.intValue() : 0, countIndex, entity.getCount(), 0, 0, 0, 0, 0, 0,
                radiusIndex, entity.getRadius(), latitudeIndex, entity.getLatitude());

        // Latitude took the first call's only double slot, so longitude goes in this closing call,
        // which alone passes entity.getId(); its result becomes the stored id.
        long __id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f,
                longitudeIndex, entity.getLongitude());

        entity.setId(__id);
        return __id;
    }
}
