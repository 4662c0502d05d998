/*
 * Reads, removes and creates DbUser records in the shared ObjectBox store. Each suspending call
 * runs its box work on Dispatchers.IO. Records are matched by the integer user id widened to Long.
 */
package com.daltador.stepcounter.db

import com.daltador.stepcounter.db.bean.DbUser
import com.daltador.stepcounter.db.bean.DbUser_
import com.daltador.stepcounter.db.BoxStoreHolder.boxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.storage.StorageRegistry

/**
 * User-specific helper methods for accessing the database.
 */
object DBUserHelper {

    /**
     * Deletes every record carrying this user id, not only the first.
     */
    suspend fun remove(userId: Int) {
        withContext<Unit>(Dispatchers.IO) {
            boxStore
                .boxFor<DbUser>()
                .query { equal(DbUser_.userId, userId.toLong()) }
                .remove()
        }
    }

    /**
     * Returns null when no record matches. With several matches, findFirst returns just one of
     * them.
     */
    suspend fun getDbUser(userId: Int): DbUser? = withContext(Dispatchers.IO) {
        boxStore.boxFor<DbUser>().query {
            equal(DbUser_.userId, userId.toLong())
        }.findFirst()
    }

    /**
     * Stores a new record on each call, so two calls give two records with the same user id. The
     * storage read passes 0 as its default.
     */
    suspend fun saveUser(): DbUser = withContext(Dispatchers.IO) {
        val userBox = boxStore.boxFor<DbUser>()
        val dbUser = DbUser()
        // The user id is taken from the "driving" key-value store
        dbUser.userId =
            StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
        // Put assigns the generated box id to dbUser, so the returned object carries it.
        userBox.put(dbUser)
        dbUser
    }
}
