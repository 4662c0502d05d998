// Stand-in for ObjectBox (io.objectbox): reads a to-many relation list of an entity.
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> extends Serializable {
    List<TARGET> getToMany(SOURCE entity);
}
