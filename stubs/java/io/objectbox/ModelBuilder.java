// Stand-in for ObjectBox (io.objectbox): builds the binary model (entities, properties, indexes, relations) that a BoxStore checks its entity infos against.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    static final int MODEL_VERSION = 2;

    final List<EntityBuilder> entities = new ArrayList<>();
    int lastEntityId;
    long lastEntityUid;
    int lastIndexId;
    long lastIndexUid;
    int lastRelationId;
    long lastRelationUid;

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    /** Writes the model as bytes: "default", version, last ids, then every finished entity. */
    public byte[] build() {
        for (EntityBuilder entity : entities) {
            if (!entity.finished) throw new IllegalStateException("Entity not finished: " + entity.name);
        }
        // The bytes are written with DataOutputStream in the layout that BoxStore.readModel reads
        // back. ObjectBox, unlike this stub, builds the model as a FlatBuffers buffer, so a model
        // built by the library cannot be read here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF("default");
            out.writeInt(MODEL_VERSION);
            out.writeInt(lastEntityId);
            out.writeLong(lastEntityUid);
            out.writeInt(lastIndexId);
            out.writeLong(lastIndexUid);
            out.writeInt(lastRelationId);
            out.writeLong(lastRelationUid);
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) entity.write(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static class EntityBuilder {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();
        final List<Object[]> relations = new ArrayList<>();
        int id;
        long uid;
        int lastPropertyId;
        long lastPropertyUid;
        int flags;
        boolean finished;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            checkNotFinished();
            lastPropertyId = id;
            lastPropertyUid = uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            checkNotFinished();
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            checkNotFinished();
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            checkNotFinished();
            relations.add(new Object[]{name, relationId, relationUid, targetEntityId, targetEntityUid});
            return this;
        }

        public void entityDone() {
            checkNotFinished();
            finished = true;
        }

        private void checkNotFinished() {
            if (finished) throw new IllegalStateException("Already finished");
        }

        void write(DataOutputStream out) throws IOException {
            out.writeUTF(name);
            out.writeInt(id);
            out.writeLong(uid);
            out.writeInt(lastPropertyId);
            out.writeLong(lastPropertyUid);
            out.writeInt(flags);
            out.writeInt(properties.size());
            for (PropertyBuilder p : properties) {
                out.writeUTF(p.name);
                out.writeInt(p.type);
                out.writeInt(p.id);
                out.writeLong(p.uid);
                out.writeInt(p.flags);
                out.writeInt(p.indexId);
                out.writeLong(p.indexUid);
            }
            out.writeInt(relations.size());
            for (Object[] r : relations) {
                out.writeUTF((String) r[0]);
                out.writeInt((Integer) r[1]);
                out.writeLong((Long) r[2]);
                out.writeInt((Integer) r[3]);
                out.writeLong((Long) r[4]);
            }
        }
    }

    public static class PropertyBuilder {
        final String name;
        final int type;
        int id;
        long uid;
        int flags;
        int indexId;
        long indexUid;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int indexId, long indexUid) {
            this.indexId = indexId;
            this.indexUid = indexUid;
            return this;
        }
    }
}
