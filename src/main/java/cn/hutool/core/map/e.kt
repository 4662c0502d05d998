package cn.hutool.core.map

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.fragments.MsgNotiFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

import permission.PermissionRequest

/**
 * `kind` selects the branch of accept (4 DrivesDetailActivity, any other MileagePermissionActivity);
 * onRefresh expects a MsgNotiFragment.
 */
class e(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResultConsumer<Any>, OnRefreshListener {
    override fun accept(value: Any) {
        when (kind) {
            4 -> {
                // The split button: the journey is split on the server, and splitResult closes
                // the screen.
                val activity = target as DrivesDetailActivity
                activity.showPD()
                activity.unclassifiedViewModel.splitJourney(activity.driveId)
            }

            else -> {
                val activity = target as MileagePermissionActivity
                // A granted Bluetooth permission can only be changed on the app details screen.
                if (PermissionRequest.isGranted(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.showMessageDialog(
                        "温馨提示",
                        "我们需要您的蓝牙权限来识别车载蓝牙，是否同意?",
                        MileagePermissionActivity.BluetoothPermissionListener(activity)
                    )
                }
            }
        }
    }

    /** Pull-to-refresh reloads the notice list from its first page. */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as MsgNotiFragment).viewModel.loadNoticeList()
    }
}
