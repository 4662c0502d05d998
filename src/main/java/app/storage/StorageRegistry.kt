package app.storage

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * The app's named key-value stores ("driving", "key_driving"), each an MMKV instance.
 */
object StorageRegistry {

    @JvmField
    val instance: StorageRegistry = this

    fun getStorage(id: String): Store = Store(MMKV.mmkvWithID(id))

    class Store(private val kv: MMKV) {
        fun getString(key: String, def: String? = null): String? = kv.getString(key, def)
        fun getInt(key: String, def: Int = 0): Int = kv.getInt(key, def)
        fun getLong(key: String, def: Long = 0L): Long = kv.getLong(key, def)
        fun getFloat(key: String, def: Float): Float = kv.getFloat(key, def)
        fun getBoolean(key: String, def: Boolean): Boolean = kv.getBoolean(key, def)
        fun putString(key: String, value: String?) = kv.edit().putString(key, value).apply()
        fun putInt(key: String, value: Int) = kv.edit().putInt(key, value).apply()
        fun putLong(key: String, value: Long) = kv.edit().putLong(key, value).apply()
        fun putFloat(key: String, value: Float) = kv.edit().putFloat(key, value).apply()
        fun putBoolean(key: String, value: Boolean) = kv.edit().putBoolean(key, value).apply()

        /** Keeps one object per class, as JSON under the class name. */
        fun save(value: Any) = putString(value.javaClass.name, Gson().toJson(value))
        fun <T> read(cls: Class<T>): T? = getString(cls.name)?.let { Gson().fromJson(it, cls) }
    }
}
