/*
 * Collects permission names, then asks for them through the activity's ActivityResultRegistry and
 * reports to a PermissionCallback by checking each permission again once the dialogs are done.
 * When all-files access is on the list and not yet held, its settings screen opens first and the
 * other runtime permissions are asked for when it returns; otherwise one multi-permission dialog
 * covers the whole list. The companion holds the grant checks, the settings intents and the
 * activity lookup that both paths use, plus a shared counter that keys each request's registry
 * entries.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions from the activity behind [context]. All-files access is not a
 * runtime permission: its settings screen is opened instead and the answer is read on return.
 */
class PermissionRequest(private val context: Context) {

    /**
     * Kept in the order added, which is the order passed to the dialog and to the callback lists.
     */
    private val permissions = ArrayList<String>()

    fun addPermission(permission: String) = apply { permissions.add(permission) }

    fun request(callback: PermissionCallback) {
        // A context with no ComponentActivity behind it, such as the application context, ends the
        // call without asking and without any callback.
        val activity = findActivity(context) as? ComponentActivity ?: return
        // Nothing is shown when everything is already held; an empty list also passes this check
        // and is reported as onGranted(empty, true).
        if (permissions.all { isGranted(activity, it) }) {
            callback.onGranted(ArrayList(permissions), true)
            return
        }
        // Each request takes its own key from the shared counter, for example
        // permission_request_3, with _runtime added for the follow-up dialog, so overlapping
        // requests never share a registry entry.
        val key = "permission_request_" + nextKey.incrementAndGet()
        // All-files access cannot be asked for in a dialog, so while it is missing its settings
        // screen comes first and the other permissions wait until it returns.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE in permissions && !isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            // The launcher sits in a var declared beforehand so the result lambda can unregister
            // it; the first result frees the registry entry.
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
                launcher?.unregister()
                // The settings screen's result is not read; the permissions still to ask for are
                // worked out afresh, leaving out all-files access and any already held.
                val runtime = permissions.filter { it != Manifest.permission.MANAGE_EXTERNAL_STORAGE && !isGranted(activity, it) }
                if (runtime.isEmpty()) {
                    deliver(activity, callback)
                } else {
                    var runtimeLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
                    runtimeLauncher = activity.activityResultRegistry.register(key + "_runtime", ActivityResultContracts.RequestMultiplePermissions()) {
                        runtimeLauncher?.unregister()
                        deliver(activity, callback)
                    }
                    runtimeLauncher.launch(runtime.toTypedArray())
                }
            }
            // On Android 11 and later settingsIntent opens the all-files screen; below that it
            // opens the app details screen.
            launcher.launch(settingsIntent(activity, permissions))
        } else {
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
                launcher?.unregister()
                deliver(activity, callback)
            }
            launcher.launch(permissions.toTypedArray())
        }
    }

    /**
     * The dialog results are not used: each permission is checked again, which also covers
     * all-files access. For [CAMERA, FINE_LOCATION] with only the camera allowed,
     * onGranted([CAMERA], false) runs, then onDenied([FINE_LOCATION], never).
     */
    private fun deliver(activity: Activity, callback: PermissionCallback) {
        val granted = permissions.filter { isGranted(activity, it) }
        val denied = permissions - granted.toSet()
        if (granted.isNotEmpty()) callback.onGranted(ArrayList(granted), denied.isEmpty())
        if (denied.isNotEmpty()) {
            // never is true as soon as one denied permission can no longer be asked for in a
            // dialog.
            callback.onDenied(ArrayList(denied), denied.any { isPermanentlyDenied(activity, it) })
        }
    }

    companion object {
        /**
         * Shared by every instance for the life of the process, so keys stay distinct from one
         * request to the next.
         */
        private val nextKey = AtomicInteger()

        /** True when every one of [permissions] is granted. */
        fun isGranted(context: Context?, vararg permissions: String): Boolean {
            // A null context counts as not granted; an empty vararg gives true.
            context ?: return false
            return permissions.all { permission ->
                if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From Android 11 on, all-files access is read from Environment instead of
                    // from the permission check.
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                }
            }
        }

        /** Asks for [permissions] and runs [onAllGranted] once every one of them is granted. */
        fun request(context: Context, permissions: Array<String>, onAllGranted: () -> Unit) {
            val request = PermissionRequest(context)
            permissions.forEach { request.addPermission(it) }
            request.request(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // Partial grants are dropped: onAllGranted runs only when every permission is
                    // held, and a denial does nothing at all.
                    if (all) onAllGranted()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {}
            })
        }

        /** True when one of [permissions] is denied and the system will no longer ask for it. */
        fun shouldOpenSettings(activity: Activity, vararg permissions: String): Boolean =
            permissions.any { !isGranted(activity, it) && isPermanentlyDenied(activity, it) }

        /**
         * All-files access never counts as permanent, since it is granted on a settings screen;
         * for the others, a false rationale flag after a denial is taken to mean the system will
         * not ask again.
         */
        private fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
            permission != Manifest.permission.MANAGE_EXTERNAL_STORAGE &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

        /** Opens the settings screen where [permissions] can be granted by hand. */
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            try {
                activity.startActivity(settingsIntent(activity, permissions))
            } catch (e: Exception) {
                // A failure to start the settings screen is only logged; the caller is not told.
                e.printStackTrace()
            }
        }

        fun settingsIntent(context: Context, permissions: List<String>): Intent {
            // The package URI points both settings screens at this app.
            val uri = Uri.fromParts("package", context.packageName, null)
            return if (Manifest.permission.MANAGE_EXTERNAL_STORAGE in permissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            }
        }

        /**
         * Walks down the ContextWrapper chain to the first Activity; a chain with no Activity in
         * it ends the walk and gives null.
         */
        fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
