/*
 * Shows one driving record as a card with its duration, distance, places and times, and either a
 * saved route picture or a live AMap map with the route drawn on it. bindRecord fills the text and
 * hands the record to the note and edit layouts. If a file under filesDir/journey or a bitmap
 * cached in MainManager.mapSnapshots exists, that image is shown. Otherwise the live map draws
 * either merged segments joined by dotted connectors or one continuous trace, fits the camera,
 * takes a single screenshot, caches it and writes it to disk through saveMapSnapshot, then calls
 * onSnapshotTaken. Live maps are recorded in the caller-owned mapViews map under the record id
 * string, so they can be destroyed once an image takes their place.
 */
package com.daltador.report.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ZoomControls
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.databinding.LayoutDrivingMapBinding
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.LogUtils
import com.daltador.stepcounter.utils.DateFormatUtils
import viewclicks.ViewClicks
import listeners.LockListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import com.daltador.stepcounter.core.manager.GeoMath
import com.daltador.report.utils.NumberFormatUtils

class UnClassifiedMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in the init block from the inflated layout_driving_map, so it is set before any
     * caller can reach bindRecord.
     */
    lateinit var binding: LayoutDrivingMapBinding

    /**
     * Null until bindRecord runs, so a tap before binding reports a null record to the listener.
     */
    private var record: Records? = null

    /**
     * Owned by the caller and shared across cards; keys are record.id?.toString(), so a record
     * without an id uses the null key.
     */
    private var mapViews: MutableMap<String?, TextureMapView>? = null

    private var listener: LockListener? = null

    /**
     * Called only after a screenshot succeeded and was cached and saved.
     */
    private var onSnapshotTaken: (() -> Unit)? = null

    private val travelPointManager by lazy {
        TravelAmapPointManager()
    }

    companion object {

        /**
         * Index of the tab that bindRecord selects on every bind.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Writes the bitmap as a PNG to filesDir/journey/<record id>.png, the same path that
         * bindRecord checks. On success it stores the absolute path in record.mapLocalPath, and
         * that non-empty path stops bindRecord from taking another screenshot for this record.
         */
        @JvmStatic
        fun saveMapSnapshot(mapView: UnClassifiedMapView, bitmap: Bitmap?) {
            val directory = File(mapView.context.filesDir, "journey")
            // mkdirs is only tried when the folder is missing; if it cannot be created the method
            // returns without touching mapLocalPath.
            if (!directory.exists() && !directory.mkdirs()) {
                return
            }

            val file = File(directory, "${mapView.record?.id}.png")

            try {
                // use closes the stream even when compress or flush throws; PNG is lossless, so
                // the quality value 100 has no effect.
                FileOutputStream(file).use { out ->
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }
                // Reached only if writing finished without an IOException, so a failed write
                // leaves mapLocalPath unchanged.
                mapView.record?.mapLocalPath = file.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Call once per record shown; it replaces the stored record, map registry, listener and
     * callback, and every later callback reads these fields rather than the arguments.
     */
    fun bindRecord(
        record: Records,
        mapViews: MutableMap<String?, TextureMapView>,
        listener: LockListener?,
        onSnapshotTaken: (() -> Unit)?
    ) {

        this.record = record
        this.mapViews = mapViews
        this.listener = listener
        this.onSnapshotTaken = onSnapshotTaken

        // A null duration counts as 0. Values above 60 are divided by 60 and shown with "小时", so
        // 90 becomes 1.5 before rounding to one place. Values up to 60 are truncated and shown
        // with "分钟", so 45.7 shows "45" and exactly 60 shows "60".
        val duration = record.duration ?: 0.0
        if (duration > 60.0) {
            binding.tvDuration?.text = NumberFormatUtils.round(duration / 60.0, 1).toString()
            binding.tvDurationUnit?.text = "小时"
        } else {
            binding.tvDuration?.text = duration.toInt().toString()
            binding.tvDurationUnit?.text = "分钟"
        }

        // Resets the tab to index 0 on every bind; if that changes the selection, the tab listener
        // from init forwards position 0.
        if (binding.tabLayout.tabCount > 0) {
            binding.tabLayout.getTabAt(DEFAULT_FLAG)?.select()
        }

        binding.tvDistance?.text = NumberFormatUtils.round(record.distance ?: 0.0, 1).toString()

        binding.tvStartPoint?.text = record.startingPoint

        binding.tvEndPoint?.text = record.endPoint

        // Missing times are passed as empty strings rather than null.
        binding.tvStartTime?.text = DateFormatUtils.toHourMinute(record.startTime ?: "")

        binding.tvEndTime?.text = DateFormatUtils.toHourMinute(record.endTime ?: "")

        binding.tvEndDate?.text = DateFormatUtils.parseToChineseDate(record.endTime ?: "")

        binding.tvEndDay?.text = DateFormatUtils.getDayOfMonth(record.endTime ?: "").toString()

        // Only logs whether the image file exists under MileageApp.path; the image value is not
        // used elsewhere.
        val image: String? = record.image
        LogUtils.d(
            "mi_driving",
            "endTime:${record.endTime},image:$image，" + File(MileageApp.path + "/" + image).exists()
        )

        // A delay of 0 still posts the setData calls to a later main-thread message, so they run
        // after bindRecord returns.
        binding.layoutDrivingNote.postDelayed({
            binding.layoutDrivingNote.setData(record, listener)
        }, 0)
        binding.editLayout.postDelayed({
            binding.editLayout.setData(record, listener)
        }, 0)

        // Same folder and file name that saveMapSnapshot writes, so a record that has been saved
        // once takes the image path from then on.
        val directory = File(context.filesDir, "journey")
        val file = File(directory, "${record.id}.png")

        val bitmap = MainManager.mapSnapshots[record.id]

        // Either the file or the in-memory bitmap is enough to skip the live map. The bitmap wins
        // when both exist, so it is shown without a disk read.
        if (file.exists() || bitmap != null) {
            binding.ivDriving.visibility = View.VISIBLE
            binding.mapView.visibility = View.GONE
            // Destroys any live map registered for this id in an earlier bind and drops it from
            // the shared registry, since the image now replaces it.
            mapViews[record.id?.toString()]?.onDestroy()
            mapViews.remove(record.id?.toString())
            if (bitmap != null) {
                binding.ivDriving.setImageBitmap(bitmap)
            } else {
                // DiskCacheStrategy.NONE makes Glide read the file each time instead of keeping
                // its own disk copy of the PNG.
                Glide.with(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivDriving)
            }

        } else {

            with(binding.mapView) {
                // The TextureMapView must get onCreate before its map is used, and onResume at the
                // end of this block starts rendering.
                onCreate(null)

                // Takes the second child as the zoom control and hides it, whether it is an
                // ImageView or a ZoomControls.
                if (childCount > 1) {
                    val zoomControls = getChildAt(1)
                    //some mobile the zoom is zoom control,some mobile are image
                    //so judge
                    if (zoomControls is ImageView || zoomControls is ZoomControls) {
                        zoomControls.visibility = INVISIBLE
                    }
                }
                map?.apply {
                    with(uiSettings) {
                        showMapText(false)
                        // With every gesture off, the map is a static preview, and touches are
                        // handled by the root touch listener set in init.
                        setAllGesturesEnabled(false)
                        isScaleControlsEnabled = false
                        isZoomControlsEnabled = false
                    }
                }
                onResume()
            }
            // flContainer is shown here and hidden again at the end of each branch, right after
            // drawing is scheduled rather than when it finishes.
            binding.flContainer.visibility = View.VISIBLE

            // Registers this map so a later bind that finds a snapshot can destroy it.
            mapViews[record.id?.toString()] = binding.mapView
            binding.ivDriving.visibility = View.GONE
            binding.mapView.visibility = View.VISIBLE
            // mergeType 2 means mergePoint holds several segments. Only records faster than 7 are
            // drawn in each segment, while the connectors between segments use the raw boundary
            // records.
            if (record.mergeType == 2) {
                val mPoints = record.mergePoint
                val mLatLngList = mutableListOf<LatLng>()
                val mLineLatLngTuple = mutableListOf<Pair<DrivingPoints?, DrivingPoints?>>()

                binding.mapView.map?.clear()
                //画线

                var mLatLng: LatLng? = null
                // firstLat comes from the first fast record of segment 0, and mLatLng from the
                // last fast record of the final segment. With three segments, segments 0 and 1 go
                // to drawMergeTravel because mLatLng is still null, and only segment 2, where both
                // ends are set, goes to drawRoute. A single segment never reaches drawRoute.
                var firstLat: LatLng? = null
                mPoints?.forEachIndexed { index, mergePoint ->
                    val mMPointLatLngList = mutableListOf<LatLng>()
                    if (index == 0) {
                        mergePoint?.records?.filter { records ->
                            records.speed > 7f
                        }.let {
                            if (!it.isNullOrEmpty()) {
                                val latitude = it.first().latitude
                                val longitude = it.first().longitude
                                // mapType 1 coordinates are used as stored. Any other type goes
                                // through GeoMath.convert first.
                                if (record.mapType == 1) {
                                    firstLat = LatLng(latitude, longitude)
                                } else {
                                    val latLng = GeoMath.convert(latitude, longitude)
                                    firstLat = LatLng(latLng[0], latLng[1])
                                }
                            }
                        }
                    } else if (index == mPoints.size - 1) {
                        mergePoint?.records?.filter { records -> records.speed > 7f }.let {
                            if (!it.isNullOrEmpty()) {
                                val latitude = it.last().latitude
                                val longitude = it.last().longitude
                                if (record.mapType == 1) {
                                    mLatLng = LatLng(latitude, longitude)
                                } else {
                                    val latLng = GeoMath.convert(latitude, longitude)
                                    mLatLng = LatLng(latLng[0], latLng[1])
                                }
                            }
                        }
                    }
                    mergePoint.records?.forEach {
                        val latitude = it.latitude
                        val longitude = it.longitude
                        if (it.speed > 7f) {
                            if (record.mapType == 1) {
                                mMPointLatLngList.add(
                                    LatLng(
                                        latitude,
                                        longitude
                                    )
                                )
                            } else {
                                val latLng = GeoMath.convert(latitude, longitude)
                                mMPointLatLngList.add(LatLng(latLng[0], latLng[1]))
                            }
                        }
                    }
                    // Every drawn point is also collected into mLatLngList, which later sets the
                    // camera bounds.
                    mLatLngList.addAll(mMPointLatLngList)
                    if (firstLat != null && mLatLng != null) {
                        travelPointManager.drawRoute(
                            binding.mapView.map,
                            firstLat,
                            mLatLng,
                            mMPointLatLngList,
                            false
                        ) {

                        }
                    } else {

                        travelPointManager.drawMergeTravel(
                            binding.mapView.map,
                            mMPointLatLngList,
                            false
                        )
                    }
                }
                if (!mPoints.isNullOrEmpty()) {
                    // connect the end of each segment to the start of the next one
                    for (i in 0 until mPoints.size - 1) {
                        val records = mPoints[i].records
                        val records1 = mPoints[i + 1].records
                        val first = records?.lastOrNull()
                        val second = records1?.firstOrNull()
                        val tuple = Pair<DrivingPoints?, DrivingPoints?>(first, second)
                        if (first != null && second != null) mLineLatLngTuple.add(tuple)
                    }
                }
                mLineLatLngTuple.forEach { tuple ->
                    val mDottedLatLngList = mutableListOf<LatLng>()
                    // This shadows the outer firstLat; it is the tuple's DrivingPoints, not the
                    // route start.
                    val firstLat = tuple.first
                    val nextLat = tuple.second
                    var startLatLng: LatLng? = null
                    var endLatLng: LatLng? = null
                    if (record.mapType == 1) {
                        // The 0.0 fallbacks are never used, because only pairs with both ends
                        // non-null were added.
                        startLatLng = LatLng(firstLat?.latitude ?: 0.0, firstLat?.longitude ?: 0.0)
                    } else {
                        val latLng = GeoMath.convert(
                            firstLat?.latitude ?: 0.0,
                            firstLat?.longitude ?: 0.0
                        )
                        startLatLng = LatLng(latLng[0], latLng[1])
                    }
                    if (record.mapType == 1) {
                        endLatLng = LatLng(nextLat?.latitude ?: 0.0, nextLat?.longitude ?: 0.0)
                    } else {
                        val latLng = GeoMath.convert(
                            nextLat?.latitude ?: 0.0,
                            nextLat?.longitude ?: 0.0
                        )
                        endLatLng = LatLng(latLng[0], latLng[1])
                    }
                    mDottedLatLngList.add(startLatLng)
                    mDottedLatLngList.add(endLatLng)

                    // Connector ends join the bounds list, so the fitted camera also covers the
                    // gaps between segments.
                    mLatLngList.addAll(mDottedLatLngList)
                    travelPointManager.drawMergeDotLineTravel(
                        binding.mapView.map,
                        mDottedLatLngList,
                        false
                    )

                }

                // Once the camera is fitted, a screenshot is taken only if the record has no saved
                // path and no cached bitmap. This keeps each record to one capture.
                travelPointManager.fitCameraToBounds(binding.mapView.map, mLatLngList) {
                    val bitmapTemp = MainManager.mapSnapshots[this.record?.id]
                    if (TextUtils.isEmpty(this.record?.mapLocalPath) && bitmapTemp == null) {
                        binding.mapView.map?.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                            override fun onMapScreenShot(bitmap: Bitmap?) {

                            }

                            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                                // Only status 1 is handled. The bitmap is cached under the record
                                // id first, then written to disk, then the caller is notified.
                                if (status == 1) {
                                    //bitmap就是截图对象，保存到本地或其他操作
                                    MainManager.mapSnapshots[this@UnClassifiedMapView.record?.id] =
                                        bitmap
                                    saveMapSnapshot(this@UnClassifiedMapView, bitmap)

                                    this@UnClassifiedMapView.onSnapshotTaken?.invoke()

                                }
                            }
                        })
                    }
                }
                // Hidden in the same call that scheduled the fit, without waiting for its
                // callback.
                binding.flContainer.visibility = View.GONE
            } else {
                // Single-trace branch: the map is cleared, then points are split into a start, a
                // middle polyline and an end. Any point whose latitude and longitude are both 0.0
                // is skipped.
                binding.mapView.map?.clear()
                val polideList = mutableListOf<LatLng>()
                var startLatLng: LatLng? = null
                var endLatLng: LatLng? = null

                val points = record.points
                points?.forEachIndexed { index, traceLocation ->
                    val latitude = traceLocation.latitude
                    val longitude = traceLocation.longitude
                    if (index == 0) {
                        if (latitude != 0.0 || longitude != 0.0) {
                            if (record.mapType == 1) {
                                startLatLng =
                                    LatLng(
                                        latitude,
                                        longitude
                                    )
                            } else {
                                //第一个点为起点
                                val latLng =
                                    GeoMath.convert(
                                        traceLocation.latitude,
                                        traceLocation.longitude
                                    )
                                startLatLng = LatLng(latLng[0], latLng[1])
                            }
                        }
                    }
                    // Every point except the last goes into the polyline, and the last becomes the
                    // end marker. With four points, indices 0 to 2 are in polideList, index 0 is
                    // also the start, and index 3 is the end. A zero point at index 0 leaves
                    // startLatLng null.
                    if (index < points.size - 1) {
                        if (latitude != 0.0 || longitude != 0.0)
                            if (record.mapType == 1) {
                                polideList.add(
                                    LatLng(
                                        latitude,
                                        longitude
                                    )
                                )
                            } else {
                                val latLng =
                                    GeoMath.convert(traceLocation.latitude, traceLocation.longitude)
                                polideList.add(LatLng(latLng[0], latLng[1]))
                            }
                    }
                    if (index == points.size - 1) {
                        if (latitude != 0.0 || longitude != 0.0) {
                            if (record.mapType == 1) {
                                endLatLng =
                                    LatLng(
                                        latitude,
                                        longitude
                                    )
                            } else {
                                //最后一个点为尾点
                                val latLng =
                                    GeoMath.convert(
                                        traceLocation.latitude,
                                        traceLocation.longitude
                                    )
                                endLatLng = LatLng(latLng[0], latLng[1])
                            }
                        }
                    }
                }
                // Nothing is drawn for an empty or null points list, so no screenshot is taken
                // either. Otherwise the drawRoute callback uses the same snapshot rule as the
                // merged branch.
                if (!points.isNullOrEmpty()) {
                    travelPointManager.drawRoute(
                        binding.mapView.map,
                        startLatLng,
                        endLatLng,
                        polideList,
                        true
                    ) {
                        val bitmapTemp = MainManager.mapSnapshots[this.record?.id]
                        if (TextUtils.isEmpty(this.record?.mapLocalPath) && bitmapTemp == null) {

                            binding.mapView.map?.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                                override fun onMapScreenShot(bitmap: Bitmap?) {

                                }

                                override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                                    if (status == 1) {
                                        //bitmap就是截图对象，保存到本地或其他操作
                                        MainManager.mapSnapshots[this@UnClassifiedMapView.record?.id] =
                                            bitmap
                                        saveMapSnapshot(this@UnClassifiedMapView, bitmap)

                                        this@UnClassifiedMapView.onSnapshotTaken?.invoke()

                                    }
                                }
                            })
                        }
                    }
                }
                binding.flContainer.visibility = View.GONE
            }

            LogUtils.d("haha", "map load")
        }
    }

    /**
     * Properties initialise in source order, so this detector exists before the init block below
     * installs the touch listener that feeds it. onSingleTapConfirmed fires only for a tap that
     * did not turn into a double tap.
     */
    private val gestureDetector = GestureDetector(context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.onRecordClick(record)
                return false
            }
        })

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_driving_map, this, false).also {
            addView(it)

            binding = LayoutDrivingMapBinding.bind(it)

            // Every touch on the root is fed to the detector and consumed by returning true. While
            // a listener is set, each event also asks the parent not to intercept, which keeps
            // scrolling ancestors from taking the gesture.
            binding.root.setOnTouchListener { _, event ->

                gestureDetector.onTouchEvent(event)

                listener?.apply {
                    getParentScrollView()?.requestDisallowInterceptTouchEvent(true)
                }
                true
            }

            binding.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab is reported as position 0.
                    listener?.onJourneyTabSelected(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

            // Clicks on cl pass through ViewClicks' throttled stream before they report the
            // current record.
            ViewClicks.clicks(binding.cl).throttled()
                .subscribe {
                    listener?.onRecordClick(record)
                }
        }
    }

    /**
     * The list this card scrolls in; asking its parent chain not to intercept reaches every
     * scrolling ancestor.
     */
    private fun getParentScrollView(): ViewParent? = parent
}
