// Stand-in for ObjectBox (io.objectbox): a store of entities kept in memory and written to one file per entity in its directory; checks its entity infos against the model.
package io.objectbox;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {
    /** Rows of one entity: the last id handed out and each row's values by property id. */
    static final class EntityData implements Serializable {
        long lastId;
        TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
    }

    final File directory;
    final Map<Class<?>, EntityInfo<?>> infoByClass = new LinkedHashMap<>();
    final Map<Integer, EntityInfo<?>> infoById = new HashMap<>();
    final Map<Integer, EntityData> data = new HashMap<>();
    final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    final ReentrantLock lock = new ReentrantLock();
    final ThreadLocal<Transaction> activeTx = new ThreadLocal<>();
    private volatile boolean closed;

    public BoxStore(BoxStoreBuilder builder) {
        Map<String, Map<Integer, String>> model = readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            Map<Integer, String> properties = model.get(info.getEntityId() + ":" + info.getDbName());
            if (properties == null) {
                throw new IllegalStateException("Entity " + info.getDbName() + " (ID " + info.getEntityId() + ") is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                if (!property.name.equals(properties.get(property.id))) {
                    throw new IllegalStateException("Property " + property + " of " + info.getDbName() + " does not match the model");
                }
            }
            infoByClass.put(info.getEntityClass(), info);
            infoById.put(info.getEntityId(), info);
        }
        directory = builder.directory;
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create directory: " + directory.getAbsolutePath());
        }
        for (EntityInfo<?> info : infoByClass.values()) {
            data.put(info.getEntityId(), load(info));
        }
    }

    /** Entity key "id:name" to its property names by property id. */
    private static Map<String, Map<Integer, String>> readModel(byte[] model) {
        Map<String, Map<Integer, String>> entities = new HashMap<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(model))) {
            in.readUTF();
            if (in.readInt() != ModelBuilder.MODEL_VERSION) throw new IllegalStateException("Unsupported model version");
            in.skipBytes(3 * (4 + 8));
            int entityCount = in.readInt();
            for (int e = 0; e < entityCount; e++) {
                String name = in.readUTF();
                int id = in.readInt();
                in.skipBytes(8 + 4 + 8 + 4);
                Map<Integer, String> properties = new HashMap<>();
                int propertyCount = in.readInt();
                for (int p = 0; p < propertyCount; p++) {
                    String propertyName = in.readUTF();
                    in.readInt();
                    properties.put(in.readInt(), propertyName);
                    in.skipBytes(8 + 4 + 4 + 8);
                }
                int relationCount = in.readInt();
                for (int r = 0; r < relationCount; r++) {
                    in.readUTF();
                    in.skipBytes(4 + 8 + 4 + 8);
                }
                entities.put(id + ":" + name, properties);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Invalid model", e);
        }
        return entities;
    }

    private File fileOf(EntityInfo<?> info) {
        return new File(directory, info.getDbName() + ".entity");
    }

    private EntityData load(EntityInfo<?> info) {
        if (directory == null || !fileOf(info).isFile()) return new EntityData();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileOf(info)))) {
            return (EntityData) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + fileOf(info), e);
        }
    }

    void persist(int entityId) {
        if (directory == null) return;
        EntityInfo<?> info = infoById.get(entityId);
        File target = fileOf(info);
        File temp = new File(directory, target.getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(data.get(entityId));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + target, e);
        }
        if (!temp.renameTo(target)) throw new IllegalStateException("Could not replace " + target);
    }

    EntityData dataOf(EntityInfo<?> info) {
        EntityData entityData = data.get(info.getEntityId());
        if (entityData == null) throw new IllegalArgumentException(info.getEntityClass() + " is not a registered entity");
        return entityData;
    }

    @SuppressWarnings("unchecked")
    public <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infoByClass.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return info;
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, getEntityInfo(entityClass)));
    }

    /** Runs the callable in a write transaction (joining one already open on this thread); an exception rolls it back. */
    public <R> R callInTx(Callable<R> callable) throws Exception {
        if (closed) throw new IllegalStateException("Store is closed");
        lock.lock();
        try {
            if (activeTx.get() != null) return callable.call();
            Transaction tx = new Transaction(this);
            activeTx.set(tx);
            try {
                R result = callable.call();
                tx.commit();
                return result;
            } catch (Exception | Error e) {
                tx.abort();
                throw e;
            } finally {
                activeTx.remove();
            }
        } finally {
            lock.unlock();
        }
    }

    <R> R callInTxNoException(Callable<R> callable) {
        try {
            return callInTx(callable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads under the store lock, so a reader sees whole transactions only. */
    <R> R read(Callable<R> callable) {
        // Every read takes the same lock as the writers, so a read waits for any open write
        // transaction to end. ObjectBox, unlike this stub, lets read transactions run alongside a
        // write.
        lock.lock();
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() {
        // Closing only sets the flag that callInTx checks, so read() and boxFor keep working
        // afterwards. ObjectBox, unlike this stub, also releases the native store and rejects any
        // transaction begun after close.
        closed = true;
    }
}
