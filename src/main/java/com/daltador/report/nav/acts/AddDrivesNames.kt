/*
 * Gives one-letter names to views of the add-drive binding, and adapts a few other types for the
 * add-drive screen. Most names just return a binding field. c and o look their views up by id on
 * the root at each access. The rest adapts the purpose picker, the route overlay and the purpose
 * bean to the calls that screen makes.
 */
package com.daltador.report.nav.acts

import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.DetailTypeCallback
import com.daltador.report.nav.ui.dialogs.DrivesDetailTypeSelectedDialog
import androidx.appcompat.widget.AppCompatTextView
import com.daltador.report.R
import com.daltador.report.databinding.ActivityAddDrivesBinding
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import overlay.RouteOverlay

/** The old add-drive screen's short names for the views of activity_add_drives. */
internal val ActivityAddDrivesBinding.b get() = tvSave
/**
 * Found with findViewById on every read instead of a generated field, typed as a plain View.
 */
internal val ActivityAddDrivesBinding.c: View get() = root.findViewById(R.id.fl_route_entry)
internal val ActivityAddDrivesBinding.d get() = llPurpose
internal val ActivityAddDrivesBinding.h get() = flType
internal val ActivityAddDrivesBinding.k get() = mapContainer
internal val ActivityAddDrivesBinding.l get() = mapView
internal val ActivityAddDrivesBinding.m get() = scrollView
internal val ActivityAddDrivesBinding.n get() = tvPurpose
/**
 * Typed AppCompatTextView so callers can set text, as the remark dialog does.
 */
internal val ActivityAddDrivesBinding.o: AppCompatTextView get() = root.findViewById(R.id.tv_remark)
internal val ActivityAddDrivesBinding.p get() = tvTitle
internal val ActivityAddDrivesBinding.q get() = tvDate
internal val ActivityAddDrivesBinding.r get() = tvDistance
internal val ActivityAddDrivesBinding.s get() = tvMileage
internal val ActivityAddDrivesBinding.t get() = tvEndTime
internal val ActivityAddDrivesBinding.u get() = tvStartTime
internal val ActivityAddDrivesBinding.v get() = tvEndAddress
internal val ActivityAddDrivesBinding.w get() = tvStartAddress
internal val ActivityAddDrivesBinding.x get() = tvCurrentTime

/** The route planner under the name the add-drive screen opens it by. */
typealias JourneyPlanActivity = RoutePlanActivity

/** The purpose picker as the add-drive screen opens it: the drive-detail purpose sheet, its pick handed to [callback]. */
class TypeSelectDialog(private val host: FragmentActivity, private val callback: DetailTypeCallback<JourneyDetailPurposeBean>) {
    /**
     * Each call creates a fresh sheet, hands it the callback before showing it, and adds it to the
     * host's support fragment manager under "TypeSelectDialog".
     */
    fun showDialog() = DrivesDetailTypeSelectedDialog().apply { selectCallback = callback }.show(host.supportFragmentManager, "TypeSelectDialog")
}

/**
 * Only renames addMarkers; whatever it returns is passed through unchanged.
 */
internal fun RouteOverlay.showMarkers() = addMarkers()

/**
 * Reads the bean's id under the name the add-drive screen uses.
 */
internal val JourneyDetailPurposeBean.purposeId: Int? get() = id
