/*
 * Writes Journey objects to ObjectBox in one put. The string list, strings, numbers and doubles go
 * out over five collect calls, and the last call carries the entity's id and returns the stored
 * id. After that, put attaches the store to the entity and, when needed, writes the parkList
 * to-many relation through a ParkingAddressDb cursor in the same transaction.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.EntityInfo;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToMany;

import java.util.List;

/**
 * ObjectBox cursor implementation for {@link Journey}.
 * Used internally by ObjectBox, code to write to the database.
 *
 */
public final class JourneyCursor extends Cursor {

    public JourneyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Journey_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class JourneyCursorFactory implements CursorFactory<Journey> {
        @Override
        public final Cursor<Journey> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JourneyCursor(tx, cursor, boxStore);
        }
    }

    public static final int userIdIndex = Journey_.userId.id;

    public static final int startLatitudeIndex = Journey_.startLatitude.id;

    public static final int startLongitudeIndex = Journey_.startLongitude.id;

    public static final int endLatitudeIndex = Journey_.endLatitude.id;
    public static final int endLongitudeIndex = Journey_.endLongitude.id;

    public static final int distanceIndex = Journey_.distance.id;

    public static final int tripIndex = Journey_.trip.id;
    public static final int startLocationIndex = Journey_.startLocation.id;
    public static final int endLocationIndex = Journey_.endLocation.id;
    public static final int startTimeIndex = Journey_.startTime.id;
    public static final int endTimeIndex = Journey_.endTime.id;
    public static final int wayUrlIndex = Journey_.wayUrl.id;
    public static final int fileNameIndex = Journey_.fileName.id;
    public static final int mapTypeIndex = Journey_.mapType.id;
    public static final int typeIndex = Journey_.type.id;

    @Override
    public final long put(Object o) {
        Journey entity = (Journey) o;
        List<String> trip = entity.getTrip();
        int __id1 = trip != null ? tripIndex : 0;

        // The trip list has a collect call of its own; a null list is passed with property id 0,
        // so nothing is stored for it.
        collectStringList(cursor, 0, 1, __id1, trip);
        String startLocation = entity.getStartLocation();
        int __id2 = startLocation != null ? startLocationIndex : 0;
        String endLocation = entity.getEndLocation();
        int __id3 = endLocation != null ? endLocationIndex : 0;
        String startTime = entity.getStartTime();
        int __id4 = startTime != null ? startTimeIndex : 0;
        String endTime = entity.getEndTime();
        int __id5 = endTime != null ? endTimeIndex : 0;

        // Four nullable strings fill this call's four string slots, and each null one is sent with
        // id 0 and skipped.
        collect400000(cursor,0, 0,
                __id2, startLocation, __id3, endLocation,__id4, startTime, __id5, endTime);
        String wayUrl = entity.getWayUrl();
        int __id6 = wayUrl != null ? wayUrlIndex : 0;
        String fileName = entity.getFileName();
        int __id7 = fileName != null ? fileNameIndex : 0;
        Integer userId = entity.getUserId();
        int __id30 = userId != null ? userIdIndex : 0;

        // userId, mapType and type share the long slots here, and a null userId becomes id 0 with
        // value 0. The float slot is left empty, and startLatitude fills the double slot.
        collect313311(cursor,0, 0,
                __id6, wayUrl, __id7, fileName, 0, null, 0, null,
                __id30, __id30 != 0 ? userId.intValue() : 0, mapTypeIndex, entity.getMapType(),typeIndex, entity.getType(), 0, 0, 0, 0, 0, 0,
                0,0f, startLatitudeIndex, entity.getStartLatitude());
        // Only the three double slots carry values here, for the remaining coordinates.
        collect002033(cursor,0, 0, 0,0, 0,0,0,0f,0,0f,0,0f,
                startLongitudeIndex, entity.getStartLongitude(),endLatitudeIndex, entity.getEndLatitude(),endLongitudeIndex, entity.getEndLongitude());
        // distance goes in the final call together with the entity id; the returned id is set on
        // the entity before the relation is written.
        long __id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f,
                distanceIndex, entity.getDistance());
        entity.setId(__id);
        entity.__boxStore = boxStoreForEntities;
        // Put all to-many relations
        List<ParkingAddressDb> __toMany;
        __toMany = entity.getParkList();
        // Relation rows are written only when parkList is an ObjectBox ToMany that reports pending
        // changes; a plain List or a null one is skipped.
        if(__toMany instanceof ToMany<?> && ((ToMany<?>) __toMany).internalCheckApplyToDbRequired()) {
            EntityInfo __entityInfo = boxStoreForEntities.getEntityInfo(ParkingAddressDb.class);
            // Obtains a native cursor for ParkingAddressDb from this cursor, and the target cursor
            // below is built on the same tx, so relation writes share the journey's transaction.
            long __entityCursor = nativeGetCursorFor(cursor, __entityInfo.getEntityId());
            // try-with-resources closes the target cursor even if applying the relation throws.
            try (Cursor<ParkingAddressDb> __targetCursor = (Cursor<ParkingAddressDb>) __entityInfo.getCursorFactory().createCursor(tx, __entityCursor, boxStoreForEntities)) {
                ((ToMany<ParkingAddressDb>) __toMany).internalApplyToDb(this, __targetCursor);
            }
        }
        return __id;
    }


}
