package config

import android.content.Context
import android.content.pm.PackageManager

object ResourceStrings {

    /** The distribution channel named by the manifest's UMENG_CHANNEL meta-data; "" when none is set. */
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
