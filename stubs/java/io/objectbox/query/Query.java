// Stand-in for ObjectBox (io.objectbox.query): finds or removes the rows of a box a condition accepts, in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final QueryBuilder.Condition condition;

    Query(Box<T> box, QueryBuilder.Condition condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (long id : box.internalFindIds(condition)) {
            T entity = box.get(id);
            if (entity != null) result.add(entity);
        }
        return result;
    }

    public T findFirst() {
        List<Long> ids = box.internalFindIds(condition);
        return ids.isEmpty() ? null : box.get(ids.get(0));
    }

    /** Removes every matching row; returns how many were removed. */
    public long remove() {
        return box.internalRemove(condition);
    }
}
