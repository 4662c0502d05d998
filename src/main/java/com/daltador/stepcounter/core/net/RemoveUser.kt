package com.daltador.stepcounter.core.net

import app.storage.StorageRegistry
import com.daltador.stepcounter.db.DBUserHelper

/**
 * Deletes the database user whose id is stored under user_id_pro, with 0 used when it is absent.
 */
internal suspend fun removeUser() {
    val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
    DBUserHelper.remove(userId)
}
