/*
 * Lets the user pick a destination from typed place suggestions and asks the AMap route service
 * for a driving route from the last known location to that place. Both text fields feed an
 * Inputtips query, and the results fill one shared suggestion list. Tapping a suggestion advances
 * the isStartSelected and isEndSelected flags, and focusing a field resets that field's flag. Once
 * both flags are set and a location exists, a drive query is sent; its callback posts a
 * RoutePlanResult on the RxNPBusUtils bus and closes the screen. The callback is registered
 * through routeSearch, so it only attaches if initView has already created that object.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityRoutePlanBinding
import com.daltador.report.nav.acts.adapter.SuggestionAdapter
import com.daltador.report.net.bean.RoutePlanResult
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.LogUtils

class RoutePlanActivity : BaseToolBarActivity<ActivityRoutePlanBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0x00
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityRoutePlanBinding
        = ActivityRoutePlanBinding::inflate



    /**
     * One adapter serves both fields, so whichever query returned last decides which suggestions
     * are shown and what a tap refers to.
     */
    private val mAdapter: SuggestionAdapter by lazy {
        SuggestionAdapter()
    }

    /**
     * 出发点是否选中地址
     */
    private var isStartSelected = false

    /**
     * 终点是否选中地址
     */
    private var isEndSelected = false

    /**
     * 是否发起路径查询
     */
    private var isSearching = false
    /**
     * 是否已经菜蔬算好路径
     */
    private var isRouteReady = false

    /**
     * Created in initView and null before that; every use goes through a safe call.
     */
    private var routeSearch: RouteSearch? = null
    /**
     * 我的定位基准点
     */
    private var currentLatLng: LatLng? = null

    /**
     * 起始位置名称
     */
    private var startAddress: String? = null
    /**
     * 起始位置经纬度 用于上传结果
     */
    private var uploadStartPoint: String? = null
    /**
     * 结束位置经纬度 用于上传结果
     */
    private var uploadEndPoint: String? = null
    /**
     * 结束位置经纬度 方便查使
     */
    private var endLatLng: LatLng? = null
    /**
     * 结束位置名称
     */
    private var endAddress: String? = null

    override fun initListener() {

        // Each tap advances a small state machine. With neither flag set, the tap marks the start
        // as the user's own position and stores the tapped name as endAddress. With only the start
        // set, the tap marks the end. With both set, a tap replaces the destination and sets
        // isRouteReady. Example: tap A, then tap B. After A, only isStartSelected is true and no
        // search runs. After B, both flags are true and a drive query goes to B's point.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (currentLatLng == null && !isStartSelected) {
                ToastUtils.showToastText(this@RoutePlanActivity,"当前位置发生了偏移")
                finish()
                return@setOnItemChildClickListener
            }
            var routeStartAddress: String? = null
            var tip: Tip? = null
            if (!isStartSelected) {
                // The cast throws if the adapter holds anything other than Tip objects; both
                // watchers load only Tip lists.
                tip = adapter.data[position] as Tip
                routeStartAddress = "我的定位"
                // Routes start at currentLatLng, so the result's start is the user's position.
                startAddress = routeStartAddress
                // etStart is focused before the flag is set, so its focus listener cannot clear it.
                focusEditText(binding.etStart)
                isStartSelected = true
            } else if (!isEndSelected) {
                tip = adapter.data[position] as Tip
                // Focusing etEnd fires its focus listener, which clears isEndSelected, before the
                // flag is set to true here.
                focusEditText(binding.etEnd)
                isEndSelected = true
            } else {
                isRouteReady = true
                tip = adapter.data[position] as Tip
            }

            // The setText calls below fire the text watchers, so filling a field starts a new
            // suggestion query that can show the list again.
            if(tip != null) {
                binding.rvSuggestions?.visibility = View.INVISIBLE

                if(tip.name != null) {
                    // routeStartAddress is null here only when this tap did not set the start, so
                    // the start text then takes the tapped name.
                    if (routeStartAddress == null) {
                        routeStartAddress = tip.name
                    }
                    endAddress = tip.name
                }
                if (routeStartAddress != null)
                    binding.etStart?.setText(routeStartAddress)
                endAddress?.let {
                    binding.etEnd?.setText(it)
                }
                isSearching = true
            }

            // A search needs a location plus both flags, so the first tap never searches. A tip
            // without a point leaves endLatLng null, and then no query is sent.
            if(currentLatLng != null && isStartSelected && isEndSelected) {
                binding.progressBar?.visibility = View.VISIBLE
                endLatLng = tip?.point?.let { LatLng(it.latitude, it.longitude) }
                val start = currentLatLng
                val end = endLatLng
                if (start != null && end != null) {
                    val fromAndTo = RouteSearch.FromAndTo(
                        LatLonPoint(start.latitude, start.longitude),
                        LatLonPoint(end.latitude, end.longitude)
                    )
                    // The arguments after the mode mean no waypoints, no avoid areas and an empty
                    // avoid-road name; the answer arrives in onDriveRouteSearched.
                    routeSearch?.calculateDriveRouteAsyn(
                        RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "")
                    )
                }
            }
        }
        binding.etStart?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Empty text, as after clearing the field, sends no query.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    return
                }
                // Falls back to a fixed city when no location or city is known. Because cityLimit
                // is false, the city acts as a preference and not a filter.
                val city: String = MainManager.lastLocation?.city?:"北京"
                if (TextUtils.isEmpty(city)) {
                    return
                }
                binding.progressBar?.visibility = View.VISIBLE
                val inputQuery = InputtipsQuery(editable.toString(), city)
                inputQuery.cityLimit = false
                val inputTips = Inputtips(this@RoutePlanActivity, inputQuery)
                inputTips.setInputtipsListener { newList, rCode ->
                    binding.progressBar?.visibility = View.GONE
                    // Tips without coordinates are dropped because a route needs a point; a null
                    // or empty result leaves the previous list in place.
                    val list: MutableList<Tip>? = newList?.filterTo(ArrayList()) {
                        it.point != null
                    }
                    if (list != null && list.isNotEmpty()) {
                        binding.rvSuggestions?.visibility = View.VISIBLE
                        mAdapter.setNewData(list.toMutableList<Any>())
                    }
                }
                inputTips.requestInputtipsAsyn()
            }
        })
        binding.etEnd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    return
                }
                val city: String = MainManager.lastLocation?.city?:"北京"
                if (TextUtils.isEmpty(city)) {
                    return
                }
                val inputQuery = InputtipsQuery(editable.toString(), city)
                inputQuery.cityLimit = false
                val inputTips = Inputtips(this@RoutePlanActivity, inputQuery)
                // Shows whatever tips arrive, including ones without a point. A tap on such a tip
                // sends no route query because endLatLng stays null.
                inputTips.setInputtipsListener { newList, rCode ->
                    binding.rvSuggestions?.visibility = View.VISIBLE
                    binding.progressBar?.visibility = View.GONE
                    mAdapter.setNewData(newList.toMutableList<Any>())
                }
                inputTips.requestInputtipsAsyn()
            }
        })

        // Focusing a field reopens its choice, so the next tap on a suggestion applies to that
        // field again.
        binding.etEnd?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                isEndSelected = false
            }
        }
        binding.etStart?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                isStartSelected = false
            }
        }
        routeSearch?.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                // 1000 is the AMap success code. Only the first returned path is used, and the
                // screen closes only when at least one path exists.
                if(errorCode == 1000) {
                    binding.progressBar?.visibility = View.GONE
                    val paths: List<DrivePath>? = result?.paths
                    if(paths != null && paths.isNotEmpty()) {
                        val p = paths[0]
                        LogUtils.d("result","points:$p")
                        val routePlanResult = RoutePlanResult().apply {
                            routeLines = p
                            startPoint = result?.startPos
                            endPoint = result?.targetPos
                            startAddress = this@RoutePlanActivity.startAddress
                            endAddress = this@RoutePlanActivity.endAddress
                            uploadEndPoint = this@RoutePlanActivity.uploadEndPoint
                            uploadStartPoint = this@RoutePlanActivity.uploadStartPoint
                        }
                        // Bus subscribers receive the route, and finish follows, so this post is
                        // the screen's only output.
                        RxNPBusUtils.post(routePlanResult)
                        finish()
                    }
                }else{
                    // Any other code only hides the progress bar and leaves the fields for another
                    // try; 1004 also shows the quota toast.
                    if(errorCode == 1004) {
                        ToastUtils.showToastText(this@RoutePlanActivity,"今日配额已用完，请明天再添加")
                    }
                    binding.progressBar?.visibility = View.GONE
                }
            }

            // Only driving queries are sent, so the other route callbacks stay empty.
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {

            }

            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {

            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

            }

        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        routeSearch = RouteSearch(this)
        // Read once here; a location that arrives later is not picked up by this screen.
        currentLatLng = MainManager.lastLocation?.let { LatLng(it.latitude, it.longitude) }
        binding.rvSuggestions?.layoutManager = LinearLayoutManager(this@RoutePlanActivity)
        binding.rvSuggestions?.adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
    /**
     * Making the field focusable and requesting focus also fires its focus listener, which clears
     * that field's selected flag.
     */
    private fun focusEditText(text: EditText?) {
        text?.isFocusable = true
        text?.isFocusableInTouchMode = true
        text?.requestFocus()
        text?.findFocus()
    }

    override fun initTitle(): String {
        return "输入起始点"
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
