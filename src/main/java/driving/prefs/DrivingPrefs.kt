/*
 * Exposes stored driving settings as read-only properties. Each getter reads storage on every
 * access, so nothing is cached and later writes show up on the next read. String getters turn a
 * missing or null value into an empty string.
 */
package driving.prefs

import app.storage.StorageRegistry

/**
 * 行驶相关参数的本地存储读取。
 */
object DrivingPrefs {

    /**
     * These defaults match the fallback thresholds MotionFilter reads for brands without fixed
     * values.
     */
    val sensorStill: Float
        get() = StorageRegistry.getStorage("driving").getFloat("sensor_still", 0.003f)

    val sensorW: Float
        get() = StorageRegistry.getStorage("driving").getFloat("sensor_w", 0.05f)

    val sensorWxy: Float
        get() = StorageRegistry.getStorage("driving").getFloat("sensor_wxy", 0.08f)

    // 行程：当前行程 ID 与名称
    val journeyId: Long
        get() = StorageRegistry.getStorage("driving").getLong("journey_id")

    val journeyWayName: String
        get() = StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: ""

    /**
     * Unlike the other properties, this one reads the "key_driving" store rather than "driving".
     */
    val userAccount: String
        get() = StorageRegistry.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT", "") ?: ""

    val userId: Int
        get() = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)

    val userLimitCount: Int
        get() = StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)

    val userName: String
        get() = StorageRegistry.getStorage("driving").getString("user_name", "") ?: ""

    val versionName: String
        get() = StorageRegistry.getStorage("driving").getString("VERSION_NAME", "") ?: ""

    val vipExpireTime: String
        get() = StorageRegistry.getStorage("driving").getString("vip_expire_time", "") ?: ""

    val companyDriver: Int
        get() = StorageRegistry.getStorage("driving").getInt("company_driver", -1)
}
