/*
 * Shows one drive, or a summary of several drives opened together, and lets the user edit its
 * fees, change its type and merge or split it. The drive arrives in the launching Intent as a JSON
 * record plus totals and ids. initView parses that record into `records` and fills either the
 * record layout or the summary layout. It also sets up a map that cannot be touched. initData and
 * the track-drawing helpers only do work once `records` is set. initListener sends edits to
 * UpdateViewModel and observes both view models, which post "UPDATE_DRIVES_STATUS" on the
 * RxNPBusUtils bus and usually close the screen.
 */
package com.daltador.report.nav.ui.drives

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityDrivesDetailBinding
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.nav.acts.MapActivity
import com.daltador.report.nav.acts.ShowMapClickListener
import com.daltador.report.nav.acts.BackClickListener
import com.daltador.report.nav.acts.viewmodel.UpdateViewModel
import com.daltador.report.nav.ui.dialogs.DeleteClickListener
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.nav.ui.unclasssfied.viewmodel.UnclassifiedViewModel
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.utils.DateFormatUtils
import viewclicks.ViewClicks
import listeners.SelectionListener
import com.daltador.stepcounter.core.manager.GeoMath
import com.daltador.report.utils.NumberFormatUtils

class DrivesDetailActivity : BaseToolBarActivity<ActivityDrivesDetailBinding>(){

    companion object{
        /**
         * Fallback for the mergeType extra; the code only tests mergeType == 2, so this default
         * gets the merge-or-hide button and the travel-point track request.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Source for `records`; a missing extra becomes an empty string, which Gson parses to null, so
     * the screen falls back to the summary layout.
     */
    private val recordJson by lazy { intent.getStringExtra("record")?:"" }
    private val count by lazy { intent.getIntExtra("count",0) }
    private val totalDistance by lazy { intent.getDoubleExtra("totalDistance",0.0) }
    private val mergeType by lazy { intent.getIntExtra("mergeType", DEFAULT_MODE) }

    private val totalParking by lazy { intent.getDoubleExtra("totalParking",0.0) }
    private val totalTolls by lazy { intent.getDoubleExtra("totalTolls",0.0) }
    private val dateTime by lazy { intent.getStringExtra("dateTime")?:"" }
    /**
     * Target id string for parking, toll and remark updates, for the type update when there is no
     * record, and for splitting when the record has no id.
     */
    private val ids by lazy { intent.getStringExtra("ids")?:"" }
    /**
     * Ids of the drives opened together; when null it counts as size 1 for the merge button and is
     * passed as-is to mergeJourney.
     */
    private val idList by lazy { intent.getStringArrayListExtra("id_list") }
    private val updateViewModel by viewModels<UpdateViewModel>()
    private val travelPointManager by lazy { TravelAmapPointManager() }


    private val unclassifiedViewModel by viewModels<UnclassifiedViewModel>()
    private var aMap: AMap ?= null
    /**
     * Set once in initView; null means a multi-drive summary, and every later reader branches on
     * that.
     */
    private var records: Records?= null
    /**
     * Copied from the record in initData; drawMergeJourney draws nothing unless both this and
     * endLocation split on commas into at least two parts.
     */
    private var startLocation = ""
    private var endLocation = ""
    override fun getBindingInflater(): (LayoutInflater) -> ActivityDrivesDetailBinding  = ActivityDrivesDetailBinding::inflate
    override fun initTitle(): String = "行程详情"
    /**
     * Body runs only if initView has already set `records`. The loading dialog is dismissed on the
     * first emission, even a null one. Only the map entry whose key equals the record id as a
     * string is drawn; for example, id 42 matches key "42", and all other keys are ignored.
     */
    override fun initData(savedInstanceState: Bundle?) {
        records?.let {
            showLoadingPD()
            startLocation = it.startingLocation?:""
            endLocation = it.endLocation?:""
            unclassifiedViewModel.drivingPointsLiveData.observe(this@DrivesDetailActivity){
                    drivingPointsMap ->
                dismissLoadingPD()
                drivingPointsMap?.let { map->
                    for ((key,drivingPoints) in map){
                        if (it.id?.toString() == key){
                            //只保留速度大于7的点
                            val filteredDrivingPoints = ArrayList<DrivingPoints>()
                            for (point in drivingPoints) {
                                // The test is strict, so a point with speed exactly 7 is dropped
                                // too.
                                if (point.speed > 7) {
                                    filteredDrivingPoints.add(point)
                                }
                            }
                            drawJourney(filteredDrivingPoints)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        binding.tvType?.let { ViewClicks.clicks(it).throttled().subscribe(androidx.camera.core.e(this@DrivesDetailActivity,5)) }
        binding.mapButton?.let { ViewClicks.clicks(it).throttled().subscribe(ShowMapClickListener(this@DrivesDetailActivity,1)) }
        ivBack?.let { ViewClicks.clicks(it).throttled().subscribe(BackClickListener(this@DrivesDetailActivity,1)) }
        binding.mergeButton?.let { ViewClicks.clicks(it).throttled().subscribe(DeleteClickListener(this@DrivesDetailActivity,1)) }
        binding.etParking?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Skips empty text and text ending in a dot, so "12." waits until "12.5". Text equal
            // to the stored value as a string is not sent: stored parking 12.0 with text "12.0"
            // sends nothing, while text "12" differs and sends 12.0. With no record, the
            // comparison is always unequal.
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                if (!TextUtils.isEmpty(value)) {
                    //小数点后还未输入时不提交
                    if (!value.endsWith(".")) {
                        if (records?.parking?.toString() != value) {
                            updateViewModel.updateParking(ids, value.toDouble())
                        }
                    }
                }
            }
        })
        binding.etToll?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same rules as the parking watcher, applied to the stored toll and sent through
            // updateToll.
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                if (!TextUtils.isEmpty(value)) {
                    if (!value.endsWith(".")) {
                        if (records?.toll?.toString() != value) {
                            updateViewModel.updateToll(ids, value.toDouble())
                        }

                    }
                }
            }
        })
        binding.etFeeRemark?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clearing the field sends nothing, so an emptied remark is never saved; there is no
            // trailing-dot check here.
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                if (!TextUtils.isEmpty(value)) {
                    if (records?.feeRemark != value) {
                        updateViewModel.updateNote(ids, value)
                    }
                }
            }
        })
        // The screen closes on every result, but the bus event is posted only for a non-empty one.
        updateViewModel.journeyResult.observe(this@DrivesDetailActivity) {
            if (!TextUtils.isEmpty(it)) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            }
            finish()
        }
        // Unlike the journey result, a fee result leaves the screen open so editing can go on.
        updateViewModel.feeResult.observe(this@DrivesDetailActivity) {
            if (!TextUtils.isEmpty(it)) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            }
        }
        // A false result does nothing, so the screen stays open.
        unclassifiedViewModel.deleteLiveData.observe(this@DrivesDetailActivity){
            if (it){
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                ToastUtils.showToastText(this@DrivesDetailActivity,"删除成功")
                finish()
            }
        }

        // The emitted value is not inspected; any emission closes the screen.
        unclassifiedViewModel.mergeLiveData.observe(this@DrivesDetailActivity){
            dismissLoadingPD()
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            finish()
        }
        // Each list in the map is drawn onto the same map, and nothing is cleared between them.
        unclassifiedViewModel.ossPointsLiveData.observe(this@DrivesDetailActivity){
            dismissLoadingPD()
            it?.let { maps->
                if (maps.isNotEmpty()){
                    maps.forEach { _, value ->
                        drawMergeJourney(value)
                    }
                }
            }
        }
        unclassifiedViewModel.splitLiveData.observe(this@DrivesDetailActivity){
            dismissLoadingPD()
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            finish()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        ivBack?.setImageResource(R.mipmap.back_icon)
        ivBack?.visibility = View.VISIBLE
        binding.etParking?.setOnClickListener(DrivesClickListener(this@DrivesDetailActivity,0))
        binding.etToll?.setOnClickListener(com.google.android.material.search.g_2(this@DrivesDetailActivity,3))
        binding.etFeeRemark?.setOnClickListener(com.google.android.material.search.h_2(this@DrivesDetailActivity,3))
        // Must run before initData or any listener reads `records`.
        records = GsonUtils.gson.fromJson(recordJson,Records::class.java)
        // The last expression of this block is a `when`, which yields Unit rather than null, so
        // the elvis branch runs only when `records` is null.
        records?.let {
            binding.recordLayout?.visibility = View.VISIBLE
            binding.summaryLayout?.visibility = View.GONE
            binding.etParking?.text = NumberFormatUtils.round((it.parking ?: 0.0),1).toString()
            binding.etToll?.text = NumberFormatUtils.round((it.toll ?: 0.0),1).toString()
            binding.tvDistanceKm?.text = "${NumberFormatUtils.round((it.distance ?: 0.0),1)}公里"
            binding.tvDistance?.text = NumberFormatUtils.round((it.distance ?: 0.0),1).toString()
            binding.etFeeRemark?.text = it.feeRemark?:""
            // Minutes from 60 up switch to hours: 90 shows 90 / 60 = 1.5 in hours, while 45 stays
            // 45 in minutes.
            val duration = it.duration?:0.0
            if (duration>=60.0){
                binding.tvDuration?.text = NumberFormatUtils.round(duration / 60,1).toString()
                binding.tvDurationUnit?.text = "小时"
            }else{
                binding.tvDuration?.text = NumberFormatUtils.round(duration ,1).toString()
                binding.tvDurationUnit?.text = "分钟"
            }
            binding.tvMileage?.text = NumberFormatUtils.round((it.distance ?: 0.0),1).toString()
            binding.tvStartPoint?.text = it.startingPoint
            binding.tvEndPoint?.text = it.endPoint
            binding.tvStartTime?.text = DateFormatUtils.toHourMinute(it.startTime ?: "")
            binding.tvEndTime?.text = DateFormatUtils.toHourMinute(it.endTime ?: "")
            // Types other than 1, 2 and 3 leave the label as laid out.
            when (it.type) {
                1 -> binding.tvType?.text = "报销"
                2 -> binding.tvType?.text = "不报销"
                3 -> binding.tvType?.text = "乘客"
                else -> {}
            }
        }?:also{
            binding.recordLayout?.visibility = View.GONE
            binding.summaryLayout?.visibility = View.VISIBLE
            binding.etParking?.text = NumberFormatUtils.round(totalParking,1).toString()
            binding.etToll?.text = NumberFormatUtils.round(totalTolls,1).toString()
            binding.tvDistanceKm?.text = "${NumberFormatUtils.round(totalDistance,1)}公里"
            binding.tvDistance?.text = NumberFormatUtils.round(totalDistance,1).toString()
        }
        binding.tvCount?.text = "$count"
        binding.tvDate?.text = dateTime
        // Merged drives (type 2) always get the split button. Others get the merge button only
        // when more than one id came in, e.g. two ids give size 2, while a null list counts as 1
        // and hides it.
        if (mergeType == 2){
            binding.mergeButton?.text = "拆分行程"
            binding.mergeButton?.visibility = View.VISIBLE
        }else{
            if ((idList?.size?:1)>1){
                binding.mergeButton?.text = "合并行程"
                binding.mergeButton?.visibility = View.VISIBLE
            }else{
                binding.mergeButton?.visibility = View.GONE
            }
        }
        // MapView must get onCreate with the saved state before its map is read; onResume, onPause
        // and onDestroy below forward the rest of the lifecycle.
        binding.mapView?.onCreate(savedInstanceState)
        aMap = binding.mapView?.map
        aMap?.let {
            val mUiSettings =it.uiSettings
            it.showMapText(false)
            // With all gestures off, the map is a static preview.
            mUiSettings.setAllGesturesEnabled(false)
            mUiSettings.isScaleControlsEnabled = false
            mUiSettings.isZoomControlsEnabled = false
            it.setOnMapLoadedListener(MapLoadedListener(this@DrivesDetailActivity))
            it.setOnMapClickListener(MapClickListener(this@DrivesDetailActivity))
        }

    }


    /**
     * A merged drive is split again; drives opened together are merged.
     */
    fun mergeOrSplit() {
        // The loading dialog is dismissed by the split or merge observer in initListener, not
        // here.
        showLoadingPD()
        if (mergeType == 2) {
            // Splits by record id, falling back to the ids extra when there is no record or id.
            unclassifiedViewModel.splitJourney(records?.id?.toString() ?: ids)
        } else {
            unclassifiedViewModel.mergeJourney(idList)
        }
    }

    /**
     * Requests the drive's track: the OSS points of a merged drive, the travel points otherwise.
     */
    fun loadTrack() {
        // Without a record or record id no request is sent, and the dialog state is left
        // untouched.
        val id = records?.id?.toString() ?: return
        val wayUrl = records?.wayUrl ?: ""
        if (mergeType == 2) {
            unclassifiedViewModel.queryJourneyOssPoint(id, wayUrl)
        } else {
            unclassifiedViewModel.queryJourneyTravel(id, wayUrl)
        }
    }

    fun openMapActivity(){
        val intent = Intent(this@DrivesDetailActivity,MapActivity::class.java)
        // Only Int and String values become extras; a null value, or one of another type, matches
        // neither branch and is left out, so MapActivity gets its default for that key.
        listOf("id" to records?.id,"startLocation" to records?.startingLocation,"endLocation" to records?.endLocation,"wayUrl" to records?.wayUrl,"mergeType" to records?.mergeType,"mapType" to records?.mapType).forEach { (name, value) ->
            when (value) {
                is Int -> intent.putExtra(name, value)
                is String -> intent.putExtra(name, value)
            }
        }
        startActivity(intent)
    }
    /**
     * For points A, B, C: the start is A, the waypoints are A and B, and the end is C. A single
     * point is both start and end, with no waypoints. Points at exactly 0.0, 0.0 are skipped.
     */
    private fun drawJourney(list:List<DrivingPoints>) {
        var points = list
        var startPoint: LatLng? = null
        var endPoint: LatLng? = null
        var parkingPoints = ArrayList<LatLng>()
        var index = 0
        points.forEach { siteInfo ->
            val latitude = siteInfo.latitude
            val longitude = siteInfo.longitude

            if (index == 0) { //起点
                if (latitude != 0.0 || longitude != 0.0) {
                    startPoint = toLatLng(latitude,longitude)
                }
            }
            // Every point except the last becomes a waypoint, the first one included.
            if (index != points.size - 1) { //途径点
                if (latitude != 0.0 || longitude != 0.0) {
                    parkingPoints.add(toLatLng(latitude,longitude))
                }
            }
            if (index == points.size - 1) { //终点
                if (latitude != 0.0 || longitude != 0.0) {
                    endPoint = toLatLng(latitude,longitude)
                }
            }
            index = index + 1
        }

        travelPointManager.drawTrack(aMap,startPoint,endPoint,parkingPoints) {
        }
    }

    private fun toLatLng(latitude:Double,longitude:Double):LatLng {
        // When mapType is 1 the stored latitude and longitude are used unchanged; for any other
        // value, including a null record, they pass through GeoMath.convert and its first two values become
        // the point.
        return if (records?.mapType == 1){
             LatLng(latitude,longitude)
        }else{
            val tempValue = GeoMath.convert(latitude, longitude)
            LatLng(tempValue[0],tempValue[1])
        }
    }


    /**
     * Draws a merged drive as one line per segment, then a dotted link from each segment's last
     * record to the next segment's first record. Nothing is drawn unless both stored locations
     * hold at least two comma-separated parts.
     */
    private fun drawMergeJourney(linesData: List<TravelPoint>?) {
        val startLat = startLocation.split(",")
        val endLat = endLocation.split(",")
        if (startLat.size>=2&&endLat.size>=2){
            val endStartLatLng = arrayListOf<Pair<DrivingPoints?,DrivingPoints?>>()
            linesData?.let { datas->
                var start :LatLng?=null
                var end :LatLng? =null
                datas.forEachIndexed{
                        index,travelPoint ->
                    val points = arrayListOf<LatLng>()
                    // When there is only one segment, this branch wins at index 0 and the
                    // last-index branch is never reached, so end stays null and the segment is
                    // drawn as a plain polyline.
                    if (index==0){
                        if (!travelPoint.records.isNullOrEmpty()){
                            var filteredDrivingPoints = arrayListOf<DrivingPoints>()
                            for (point in travelPoint.records!!) {
                                if (point.speed > 7) {
                                    filteredDrivingPoints.add(point)
                                }
                            }
                            if (filteredDrivingPoints.isNotEmpty()){
                                var startPoint = filteredDrivingPoints.first()
                                start = toLatLng(startPoint.latitude,startPoint.longitude)
                            }
                        }
                    }else if (index==(datas.size-1)){
                        if (!travelPoint.records.isNullOrEmpty()){
                            var filteredDrivingPoints = arrayListOf<DrivingPoints>()
                            for (point in travelPoint.records!!) {
                                if (point.speed > 7) {
                                    filteredDrivingPoints.add(point)
                                }
                            }
                            if (filteredDrivingPoints.isNotEmpty()){
                                var endPoint = filteredDrivingPoints.last()
                                end = toLatLng(endPoint.latitude,endPoint.longitude)
                            }
                        }
                    }
                    if (!travelPoint.records.isNullOrEmpty()){
                        travelPoint.records?.forEach{point->
                            if ((point.speed > 7)){
                                points.add(toLatLng(point.latitude,point.longitude))
                            }
                        }
                    }
                    // With three segments, segments 0 and 1 have no end yet and become plain
                    // polylines; segment 2 gets the full track with markers, as long as its
                    // filtered records are not empty.
                    if (start!=null&&end!=null){
                        travelPointManager.drawTrack(aMap,start,end,points) {
                        }
                    }else{
                        travelPointManager.drawPolyline(aMap,points,true)
                    }
                }
            }
            //相邻两段行程：上一段终点与下一段起点
            if (!linesData.isNullOrEmpty()){
                // n segments give n - 1 links; these use the raw first and last records, with no
                // speed filter.
                var cSize = linesData.size-1
                for (i in 0 until cSize){
                    val end = linesData[i].records?.lastOrNull()
                    val start = linesData[i+1].records?.firstOrNull()
                    endStartLatLng.add(Pair(end,start))
                }
            }
            endStartLatLng.forEach{
                // Skips a link when either neighbouring segment has no records.
                if (it.first == null || it.second == null) return@forEach
                val lanLngs = arrayListOf<LatLng>()
                val firstLat = toLatLng(it.first?.latitude?:0.0,it.first?.longitude?:0.0)
                val secondLat = toLatLng(it.second?.latitude?:0.0,it.second?.longitude?:0.0)
                lanLngs.add(firstLat)
                lanLngs.add(secondLat)
                travelPointManager.drawMergeDotLineTravel(aMap,lanLngs,true)
            }
        }

    }

    /**
     * The MapView is destroyed before the map is cleared and before the base class tears down the
     * activity.
     */
    override fun onDestroy() {
        binding.mapView?.onDestroy()
        aMap?.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView?.onResume()
    }

    /**
     * Shows the chosen text at once and sends the position as the new type, using the record id
     * when a record exists. When the record has no id, null is sent rather than the ids extra.
     */
    class TypeSelectListener(val activity: DrivesDetailActivity):SelectionListener{
        override fun onSelected(text: String, position: Int) {
            activity.binding?.tvType?.text = text
            if (activity.records != null) {
                activity.updateViewModel.updateJourneyTravel(activity.records!!.id?.toString(),position)
            } else {
                activity.updateViewModel.updateJourneyTravel(activity.ids,position)
            }
        }
    }
}
