// Stand-in for ObjectBox (io.objectbox.query): builds a query from equal conditions, joined by AND or by or() with the condition before.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryBuilder<T> {
    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    /** A test on one stored row (its id and values by property id). */
    public interface Condition {
        boolean matches(long id, Map<Integer, Object> row);
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private boolean orNext;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private static Object valueOf(Property<?> property, long id, Map<Integer, Object> row) {
        return property.isId ? Long.valueOf(id) : row.get(property.id);
    }

    private QueryBuilder<T> add(Condition condition) {
        if (orNext) {
            Condition previous = conditions.remove(conditions.size() - 1);
            conditions.add((id, row) -> previous.matches(id, row) || condition.matches(id, row));
            orNext = false;
        } else {
            conditions.add(condition);
        }
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add((id, row) -> {
            Object stored = valueOf(property, id, row);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add((id, row) -> {
            Object stored = valueOf(property, id, row);
            return stored instanceof String && (order == StringOrder.CASE_SENSITIVE
                    ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value));
        });
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty() || orNext) throw new IllegalStateException("or() needs a condition before it");
        orNext = true;
        return this;
    }

    public Query<T> build() {
        if (orNext) throw new IllegalStateException("or() needs a condition after it");
        List<Condition> all = new ArrayList<>(conditions);
        return new Query<>(box, (id, row) -> {
            for (Condition c : all) if (!c.matches(id, row)) return false;
            return true;
        });
    }
}
