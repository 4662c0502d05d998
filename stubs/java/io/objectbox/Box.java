// Stand-in for ObjectBox (io.objectbox): puts, gets and queries one entity type of a BoxStore; rows are turned back into entities through their no-arg constructor and fields.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Map<String, Field> fields = new HashMap<>();

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    /** Stores the entity through its generated cursor and returns its id (assigned when it was 0). */
    public long put(T entity) {
        return store.callInTxNoException(() -> {
            Transaction tx = store.activeTx.get();
            try (Cursor<T> cursor = info.getCursorFactory().createCursor(tx, Cursor.openHandle(tx, info), store)) {
                return cursor.put(entity);
            }
        });
    }

    public T get(long id) {
        return store.read(() -> {
            HashMap<Integer, Object> row = store.dataOf(info).rows.get(id);
            return row == null ? null : toEntity(id, row);
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Ids of the rows the condition accepts, in id order. */
    public List<Long> internalFindIds(QueryBuilder.Condition condition) {
        return store.read(() -> {
            List<Long> ids = new ArrayList<>();
            for (Map.Entry<Long, HashMap<Integer, Object>> row : store.dataOf(info).rows.entrySet()) {
                if (condition.matches(row.getKey(), row.getValue())) ids.add(row.getKey());
            }
            return ids;
        });
    }

    public long internalRemove(QueryBuilder.Condition condition) {
        return store.callInTxNoException(() -> {
            long count = 0;
            for (long id : internalFindIds(condition)) {
                if (store.activeTx.get().removeRow(info, id)) count++;
            }
            return count;
        });
    }

    T toEntity(long id, Map<Integer, Object> row) throws ReflectiveOperationException {
        T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
        for (Property<T> property : info.getAllProperties()) {
            Field field = field(property.name);
            Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
            if (value == null && field.getType().isPrimitive()) continue;
            field.set(entity, convert(value, field.getType()));
        }
        return entity;
    }

    private Field field(String name) throws NoSuchFieldException {
        Field cached = fields.get(name);
        if (cached != null) return cached;
        for (Class<?> c = info.getEntityClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.put(name, f);
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(info.getEntityClass().getName() + "." + name);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) return null;
        if (value instanceof List) return new ArrayList<>((List<?>) value);
        if (value instanceof byte[]) return ((byte[]) value).clone();
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        return value;
    }
}
