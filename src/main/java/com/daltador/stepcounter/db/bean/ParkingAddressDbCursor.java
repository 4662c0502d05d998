/*
 * Writes ParkingAddressDb objects to ObjectBox in two collect calls. The first carries the four
 * string fields, with latitude and longitude held as strings, and the second carries journeyId and
 * currentTime with the entity's id. The id returned by the second call is set on the object and
 * returned.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor implementation for {@link ParkingAddressDb}.
 * Used internally by ObjectBox, code to write to the database.
 *
 */
public final class ParkingAddressDbCursor extends Cursor {

    public ParkingAddressDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ParkingAddressDb_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class ParkingAddressDbCursorFactory implements CursorFactory<ParkingAddressDb> {
        @Override
        public final Cursor<ParkingAddressDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ParkingAddressDbCursor(tx, cursor, boxStore);
        }
    }

    /**
     * These slot numbers come from ParkingAddressDb_ property ids and are read once, when the
     * class initializes.
     */
    public static final int journeyIdIndex = ParkingAddressDb_.journeyId.id;

    public static final int addressIndex = ParkingAddressDb_.address.id;
    public static final int latitudeIndex = ParkingAddressDb_.latitude.id;
    public static final int longitudeIndex = ParkingAddressDb_.longitude.id;

    public static final int durationIndex = ParkingAddressDb_.duration.id;
    public static final int currentTimeIndex = ParkingAddressDb_.currentTime.id;


    @Override
    public final long put(Object o) {
        ParkingAddressDb entity = (ParkingAddressDb) o;
        String address = entity.getAddress();
        int __id2 = address != null ? addressIndex : 0;
        String latitude = entity.getLatitude();
        int __id3 = latitude != null ? latitudeIndex : 0;
        String longitude = entity.getLongitude();
        int __id4 = longitude != null ? longitudeIndex : 0;
        String duration = entity.getDuration();
        int __id5 = duration != null ? durationIndex : 0;

        // Each null string is passed with property id 0, so that slot is skipped; all four string
        // slots are used.
        collect400000(cursor, 0, 1,
                __id2, address, __id3, latitude, __id4, longitude, __id5, duration);
        Long journeyId = entity.getJourneyId();
        int __id6 = journeyId != null ? journeyIdIndex : 0;
        Long currentTime = entity.getCurrentTime();
        int __id7 = currentTime != null ? currentTimeIndex : 0;

        // journeyId and currentTime are nullable Longs, so a null one is sent as id 0 with value 0
        // rather than unboxed, which would throw NullPointerException; the remaining long slots
        // are zero pairs.
        long __id = collect004000(cursor, entity.getId(), 2, __id6, __id6 != 0 ? journeyId.longValue() : 0, __id7,__id7 != 0 ? currentTime.longValue() : 0,0,0,0,0);
        entity.setId(__id);
        return __id;
    }

}
