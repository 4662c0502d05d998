/*
 * Writes DbUser objects to ObjectBox. The factory builds a cursor bound to DbUser_ metadata, and
 * put sends userId in a single collect call that also carries the entity's id, then copies the
 * returned id onto the object.
 */
package com.daltador.stepcounter.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor implementation for {@link DbUser}.
 * Used internally by ObjectBox, code to write to the database.
 *
 */
public final class DbUserCursor extends Cursor {

    public DbUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbUser_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class DbUserCursorFactory implements CursorFactory<DbUser> {
        @Override
        public final Cursor<DbUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbUserCursor(tx, cursor, boxStore);
        }
    }

    public static final int userIdIndex = DbUser_.userId.id;

    @Override
    public final long put(Object o) {
        DbUser entity = (DbUser) o;
        long id = entity.getId();

        // userId goes in without a null check, matching its int type in DbUser_; the other three
        // long slots are zero pairs and are left unused.
        long __id = Cursor.collect004000(cursor,id,3, userIdIndex, entity.getUserId() ,0,0,0,0,0,0);
        entity.setId(__id);
        return __id;
    }


}
