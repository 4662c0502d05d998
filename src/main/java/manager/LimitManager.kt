package manager

import app.storage.StorageRegistry

/**
 * The number of drives a free account may record per month, as the server sets it.
 */
class LimitManager private constructor() {
    fun setLimit(limit: Int) {
        StorageRegistry.getStorage("driving").putInt("userLimitCount", limit)
    }

    companion object {
        @JvmField
        val INSTANCE = LimitManager()
    }
}
