// Stand-in for ObjectBox (io.objectbox): base of the generated cursors; the collect calls gather property values by property id and store the row on the completing call.
package io.objectbox;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    /** Flag of the first collect call of a put. */
    static final int PUT_FLAG_FIRST = 1;
    /** Flag of the last collect call of a put: the row is stored and its id returned. */
    static final int PUT_FLAG_COMPLETE = 2;

    /** What the library keeps natively behind a cursor handle. */
    private static final class Handle {
        final Transaction tx;
        final EntityInfo<?> info;
        final HashMap<Integer, Object> pending = new HashMap<>();

        Handle(Transaction tx, EntityInfo<?> info) {
            this.tx = tx;
            this.info = info;
        }
    }

    private static final Map<Long, Handle> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    static long openHandle(Transaction tx, EntityInfo<?> info) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, new Handle(tx, info));
        return handle;
    }

    public abstract long put(T entity);

    public Transaction getTx() {
        return tx;
    }

    @Override
    public void close() {
        HANDLES.remove(cursor);
    }

    protected static long nativeGetCursorFor(long cursor, int entityId) {
        Handle handle = handleOf(cursor);
        EntityInfo<?> info = handle.tx.store.infoById.get(entityId);
        if (info == null) throw new IllegalArgumentException("No entity with ID " + entityId);
        return openHandle(handle.tx, info);
    }

    private static Handle handleOf(long cursor) {
        Handle handle = HANDLES.get(cursor);
        if (handle == null) throw new IllegalStateException("Cursor is closed");
        return handle;
    }

    /** Takes (property id, value) pairs; an id of 0 is an unused slot. */
    private static long collect(long cursor, long keyIfComplete, int flags, Object... idValues) {
        Handle handle = handleOf(cursor);
        if ((flags & PUT_FLAG_FIRST) != 0) handle.pending.clear();
        for (int i = 0; i < idValues.length; i += 2) {
            int id = (Integer) idValues[i];
            if (id != 0) handle.pending.put(id, idValues[i + 1]);
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        HashMap<Integer, Object> row = new HashMap<>(handle.pending);
        handle.pending.clear();
        return handle.tx.putRow(handle.info, keyIfComplete, row);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBA1, byte[] valueBA1,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBA1, valueBA1 == null ? null : valueBA1.clone(), idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2,
            int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2,
            int idFloat1, float valueFloat1, int idFloat2, float valueFloat2, int idFloat3, float valueFloat3,
            int idDouble1, double valueDouble1, int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        return collect(cursor, keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2,
                idFloat1, valueFloat1, idFloat2, valueFloat2, idFloat3, valueFloat3,
                idDouble1, valueDouble1, idDouble2, valueDouble2, idDouble3, valueDouble3);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2,
            int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }

    protected static long collectStringList(long cursor, long keyIfComplete, int flags, int idStringList, List<String> stringList) {
        return collect(cursor, keyIfComplete, flags, idStringList, stringList == null ? null : new ArrayList<>(stringList));
    }
}
