/*
 * Serves as one listener for several screens, choosing its behaviour from the target it is given
 * and from id. As an Rx Consumer, id 0 shares the journey to the WEIXIN_CIRCLE platform and any
 * other id dismisses the VIP dialog. As an adapter item listener it expects a RoutePlanActivity,
 * fills the start or end address from the clicked tip, and starts a driving route search once both
 * ends are known.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Tip
import com.amap.api.services.route.RouteSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.pay.dialogs.AcquireVipDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.rxjava3.functions.Consumer

class MultiClickListener(
    private val target: Any,
    private val id: Int
) : Consumer<Any>, BaseQuickAdapter.OnItemClickListener {

    override fun accept(t: Any) {
        when (id) {
            0 -> (target as JourneyShareActivity).shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            else -> (target as AcquireVipDialog).dismissAllowingStateLoss()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val act = target as RoutePlanActivity
        // The selection flags record which input this click fills. They are cleared at the end of
        // every click, so the next click depends only on the activity's mode flags.
        if (act.isRouteReady) {
            act.hasStartSelection = true
        } else if (act.isSearching) {
            act.hasEndSelection = true
        }
        act.viewBinding?.routeList?.visibility = View.GONE
        val data = adapter.data
        // Guards against a position past the current list, such as position 3 with only 3 items,
        // which would otherwise throw.
        if (data.isNotEmpty() && data.size > position) {
            val rawItem = data[position]
            if (rawItem is Tip) {
                val addr = rawItem.name
                // In route-ready mode the tip becomes the end point, stored in lastLatLng. In
                // searching mode it becomes the start point instead.
                if (act.isRouteReady && act.hasStartSelection) {
                    act.requestFocusOn(act.viewBinding?.startInput)
                    act.lastLatLng = LatLng(rawItem.point.latitude, rawItem.point.longitude)
                    act.endAddress = addr
                    act.uploadEndPoint = act.endAddress
                    act.viewBinding?.endInput?.setText(addr)
                    act.viewBinding?.endInput?.setSelection(addr.length)
                }
                if (act.isSearching && act.hasEndSelection) {
                    act.requestFocusOn(act.viewBinding?.endInput)
                    act.startLatLng = LatLng(rawItem.point.latitude, rawItem.point.longitude)
                    act.startAddress = addr
                    act.uploadStartPoint = act.startAddress
                    act.viewBinding?.startInput?.setText(addr)
                    act.viewBinding?.startInput?.setSelection(addr.length)
                }
            }
        }
        val lastLatLng = act.lastLatLng
        val startLatLng = act.startLatLng
        // The search needs both ends, so a click that leaves either coordinate null only updates
        // the inputs.
        if (lastLatLng != null && startLatLng != null) {
            val fromPoint = LatLonPoint(startLatLng.latitude, startLatLng.longitude)
            val endPoint = LatLonPoint(lastLatLng.latitude, lastLatLng.longitude)
            act.viewBinding?.progressBar?.visibility = View.VISIBLE
            val fromAndTo = RouteSearch.FromAndTo(fromPoint, endPoint)
            val query = RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "")
            act.routeSearch?.calculateDriveRouteAsyn(query)
        }
        act.hasStartSelection = false
        act.hasEndSelection = false
    }
}
