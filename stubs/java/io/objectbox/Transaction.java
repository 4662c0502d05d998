// Stand-in for ObjectBox (io.objectbox): a write transaction of a BoxStore; remembers the rows it changed to write them on commit or restore them on abort.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Transaction implements Closeable {
    final BoxStore store;
    /** Per entity id: each changed row's value before this transaction (null when it did not exist). */
    private final Map<Integer, Map<Long, HashMap<Integer, Object>>> undo = new HashMap<>();
    private final Map<Integer, Long> lastIdBefore = new HashMap<>();
    private boolean closed;

    Transaction(BoxStore store) {
        this.store = store;
    }

    private BoxStore.EntityData touch(EntityInfo<?> info, long id) {
        BoxStore.EntityData entityData = store.dataOf(info);
        Map<Long, HashMap<Integer, Object>> rows = undo.computeIfAbsent(info.getEntityId(), k -> new HashMap<>());
        if (!rows.containsKey(id)) rows.put(id, entityData.rows.get(id));
        lastIdBefore.putIfAbsent(info.getEntityId(), entityData.lastId);
        return entityData;
    }

    /** Stores a row; an id of 0 gets the next id, which is returned. */
    long putRow(EntityInfo<?> info, long id, HashMap<Integer, Object> values) {
        checkOpen();
        BoxStore.EntityData entityData = store.dataOf(info);
        long key = id != 0 ? id : entityData.lastId + 1;
        touch(info, key);
        if (key > entityData.lastId) entityData.lastId = key;
        entityData.rows.put(key, values);
        return key;
    }

    boolean removeRow(EntityInfo<?> info, long id) {
        checkOpen();
        if (!store.dataOf(info).rows.containsKey(id)) return false;
        touch(info, id).rows.remove(id);
        return true;
    }

    void commit() {
        checkOpen();
        Set<Integer> changed = new HashSet<>(undo.keySet());
        closed = true;
        for (int entityId : changed) store.persist(entityId);
    }

    void abort() {
        if (closed) return;
        closed = true;
        for (Map.Entry<Integer, Map<Long, HashMap<Integer, Object>>> entity : undo.entrySet()) {
            BoxStore.EntityData entityData = store.data.get(entity.getKey());
            for (Map.Entry<Long, HashMap<Integer, Object>> row : entity.getValue().entrySet()) {
                if (row.getValue() == null) entityData.rows.remove(row.getKey());
                else entityData.rows.put(row.getKey(), row.getValue());
            }
            entityData.lastId = lastIdBefore.get(entity.getKey());
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("Transaction is closed");
    }

    @Override
    public void close() {
        abort();
    }
}
