// Stand-in for ObjectBox (io.objectbox): collects the model bytes, entity infos and directory for a BoxStore.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    /** The store's own directory (the library's package-private field, public here). */
    public File directory;
    /** The directory the store directory defaults to living in. */
    public File baseDirectory;
    /** The Android context the directory was taken from. */
    public Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }
}
