package settings

import app.storage.StorageRegistry

/**
 * The recording settings a user profile carries, kept in the same preferences the recording and
 * the screens read.
 */
object DrivingSettings {

    fun setRecordJourney(record: Boolean) =
        StorageRegistry.getStorage("key_driving").putBoolean("detection_status", record)

    fun getDetection(): Boolean =
        StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true)

    fun setAllowManualRecord(allow: Boolean) =
        StorageRegistry.getStorage("driving").putBoolean("is_allow_manual_record", allow)

    fun setAutomatic(automatic: Boolean) =
        StorageRegistry.getStorage("driving").putBoolean("ISAUTOMATIC_CLASSIFIED", automatic)

    var jpushId: String?
        get() = StorageRegistry.getStorage("driving").getString("user_jpush_id")
        set(value) = StorageRegistry.getStorage("driving").putString("user_jpush_id", value)
}
