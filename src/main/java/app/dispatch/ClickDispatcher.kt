/*
 * Adapts one target object to five callback interfaces: bottom navigation, CSV row handling, an
 * RxJava consumer, pull-to-refresh and adapter child clicks. Each callback casts target to the
 * type it needs, so one instance works only for the callbacks matching its target. kind is read
 * only in accept, where 2 marks an announcement read, 4 runs the location permission flow and any
 * other value opens the drives type dialog.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import cn.hutool.core.text.csv.CsvRow
import cn.hutool.core.text.csv.CsvRowHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.navigation.NavigationBarView
import com.just.agentweb.R
import com.daltador.report.dialogs.AppNoticeDialog
import com.daltador.report.newui.activities.CommonLocationActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.MsgNotiFragment
import com.daltador.report.newui.viewmodel.AddressViewModel
import com.daltador.report.newui.viewmodel.MsgViewModel
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshView
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as OnRefreshCallback
import permission.PermissionRequest
import app.storage.StorageRegistry

class ClickDispatcher(val target: Any, val kind: Int) :
    NavigationBarView.OnItemSelectedListener, CsvRowHandler, ResultConsumer<Any>, OnRefreshCallback,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returns whether the NavController moved to the item's destination, which the navigation
        // bar uses to decide whether the item becomes selected.
        return NavigationUI.onNavDestinationSelected(item, target as NavController)
    }

    /**
     * Each row is appended to the caller's list in the order the reader delivers rows.
     */
    override fun handle(row: CsvRow) {
        (target as MutableList<CsvRow>).add(row)
    }

    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val dialog = target as AppNoticeDialog
                val announcementId = dialog.announcementId
                // The id is written to the driving storage under announcement_id before the view
                // model marks it read; the consumed value itself is ignored.
                StorageRegistry.getStorage("driving").putInt("announcement_id", announcementId)
                (dialog.msgViewModelLazy.value as MsgViewModel).markRead(dialog.announcementId)
            }
            4 -> {
                val activity = target as MileagePermissionActivity
                // When shouldOpenSettings holds for these location permissions the app settings
                // page opens; otherwise a message dialog is shown with LocationPermissionListener.
                if (PermissionRequest.shouldOpenSettings(
                        activity, "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                    )
                ) {
                    // Open this app's system settings page
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    // A failure to start the settings screen is only printed, so the click then
                    // does nothing visible.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.showMessageDialog(
                        "\u6e29\u99a8\u63d0\u793a",
                        "\u6211\u4eec\u9700\u8981\u60a8\u7684\u4f4d\u7f6e\u6743\u9650\u6765\u8bb0\u5f55\u60a8\u7684\u8f68\u8ff9\uff0c\u662f\u5426\u540c\u610f?",
                        MileagePermissionActivity.LocationPermissionListener(activity)
                    )
                }
            }
            else -> AllDrivesFragment.showDrivesTypeDialog(target as AllDrivesFragment)
        }
    }

    override fun onRefresh(refreshLayout: RefreshView) {
        val activity = target as CommonLocationActivity
        // The refresh indicator is finished at once, before any data arrives, and the list is
        // scrolled to its top ahead of requestHomeData.
        activity.viewBinding.refreshLayout.finishRefresh(true)
        activity.viewBinding.locationList.scrollToPosition(0)
        activity.requestHomeData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as MsgNotiFragment
        val id = view.id
        // The cancel id refuses and one other id joins, both after showLoading; any other child id
        // is ignored.
        if (id != R.id.btn_cancel) {
            if (id == 2131230881) {
                fragment.showLoading()
                fragment.viewModel.joinCompany()
            }
        } else {
            fragment.showLoading()
            fragment.viewModel.refuseCompany()
        }
    }
}
