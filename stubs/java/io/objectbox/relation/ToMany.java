// Stand-in for ObjectBox (io.objectbox.relation): a to-many list; targets added since the last put are stored through the target cursor when the source is put.
package io.objectbox.relation;

import io.objectbox.Cursor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final RelationInfo<?, TARGET> relationInfo;
    private final List<TARGET> targets = new ArrayList<>();
    private final List<TARGET> added = new ArrayList<>();

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.relationInfo = relationInfo;
    }

    @Override
    public TARGET get(int index) {
        return targets.get(index);
    }

    @Override
    public int size() {
        return targets.size();
    }

    @Override
    public void add(int index, TARGET target) {
        targets.add(index, target);
        added.add(target);
    }

    @Override
    public TARGET remove(int index) {
        TARGET target = targets.remove(index);
        added.remove(target);
        return target;
    }

    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty();
    }

    /** Puts each added target that has no id yet (id 0) with the target cursor, in the source's transaction. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        for (TARGET target : added) {
            if (relationInfo.targetInfo.getIdGetter().getId(target) == 0) targetCursor.put(target);
        }
        added.clear();
    }
}
