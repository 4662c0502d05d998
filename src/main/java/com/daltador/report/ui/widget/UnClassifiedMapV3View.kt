/*
 * Shows one driving record as a card: distance, cost, start and end places and times, plus a map
 * thumbnail. bind picks the thumbnail source. A bitmap cached in MainManager.mapSnapshots or a PNG
 * saved under filesDir/journey is shown in ivMap. Otherwise the embedded TextureMapView is set up
 * and the route is drawn, either as merged sections or as a single point list, and a screenshot is
 * requested once drawing or zooming completes. The screenshot listeners cache the bitmap and call
 * saveJourneyBitmap, so later binds of the same record take the image path. The shared mapViews
 * map records which record id owns a live map view.
 */
package com.daltador.report.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ZoomControls
import listeners.JourneyCallback
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.databinding.LayoutDrivingMapV3Binding
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.LogUtils
import com.daltador.stepcounter.utils.DateFormatUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmOverloads
import visibility.ViewVisibility
import com.daltador.stepcounter.core.manager.GeoMath
import com.daltador.report.utils.NumberFormatUtils

class UnClassifiedMapV3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in bindViews, which runs from init, so it is already set when bind is called.
     */
    lateinit var binding: LayoutDrivingMapV3Binding
    /**
     * Created on first use, so a card that only shows a cached image never builds a point manager.
     */
    private val mTravelPointManager: TravelAmapPointManager by lazy {
        TravelAmapPointManager()
    }
    /**
     * Current record; the screenshot listeners and saveJourneyBitmap read its id for the cache key
     * and file name, and a confirmed tap passes it to listener.
     */
    var records: Records? = null
    /**
     * Map from record id string to live map view, shared with the caller and handed in on every
     * bind.
     */
    var mapViews: MutableMap<String?, TextureMapView>? = null
    var listener: JourneyCallback? = null

    companion object {
        const val NONE = 0

        @JvmStatic
        fun saveJourneyBitmap(view: UnClassifiedMapV3View, bitmap: Bitmap?) {
            val journeyPath = File(view.context.filesDir, "journey")
            if (journeyPath.exists() || journeyPath.mkdirs()) {
                val imageFile = File(journeyPath, "${view.records?.id}.png")
                try {
                    val written = FileOutputStream(imageFile).use { fos ->
                        val ok = bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos) == true
                        fos.flush()
                        ok
                    }
                    // The path is recorded only after the bitmap is written and the stream closes
                    // without an IOException; otherwise the file is removed.
                    if (written) {
                        view.records?.mapLocalPath = imageFile.absolutePath
                    } else {
                        imageFile.delete()
                    }
                } catch (e: IOException) {
                    // An IOException from opening or writing leaves mapLocalPath unchanged, so a
                    // later bind still finds no path to use.
                    e.printStackTrace()
                }
            }
        }
    }

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this view's only child and can be passed to bindViews.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_driving_map_v3, this, false)
        addView(rootView)
        bindViews(rootView)
    }

    fun bind(
        record: Records,
        mapViews: MutableMap<String?, TextureMapView>,
        listener: JourneyCallback?
    ) {
        this.records = record
        this.mapViews = mapViews
        this.listener = listener
        // Drops any entry that maps a different record id to this view's map view. Example: if the
        // entry for id 5 points here and the view is now bound to id 8, that entry goes, so the
        // view is registered under at most the current id.
        mapViews.entries.removeAll { it.key != record.id?.toString() && it.value === binding.mapView }
        // A null distance or cost shows as 0.0 after rounding to two decimals.
        binding.tvDistance?.text = "${NumberFormatUtils.round(record.distance ?: 0.0, 2)}公里"
        binding.tvCost?.text = "¥${NumberFormatUtils.round(record.journeyCost ?: 0.0, 2)}"
        binding.tvStartPoint?.text = record.startingPoint
        binding.tvEndPoint?.text = record.endPoint
        binding.tvStartTime?.text = DateFormatUtils.toHourMinute(record.startTime ?: "")
        binding.tvEndTime?.text = DateFormatUtils.toHourMinute(record.endTime ?: "")

        val image = record.image
        // Only logs whether the record's image exists under MileageApp.path; the thumbnail
        // decision below uses the journey PNG and the snapshot cache instead.
        LogUtils.d("mi_driving", "endTime:${record.endTime},image:$image，${File(MileageApp.path + "/" + image).exists()}")
        val journeyPath = File(context.filesDir, "journey")
        val imageFile = File(journeyPath, "${record.id}.png")
        val imageView = MainManager.mapSnapshots[record.id]
        // The live map is built only when neither a saved PNG nor a cached bitmap exists for this
        // record id.
        if (!imageFile.exists() && null == imageView) {
            // 初始化地图
            binding.mapView.onCreate(null)

            binding.mapView.onResume()
            // When the map view has more than one child, the second child is made invisible if it
            // is an ImageView or ZoomControls.
            if (binding.mapView.childCount > 1) {
                val child = binding.mapView.getChildAt(1)
                if (child is ImageView || child is ZoomControls) {
                    child.visibility = INVISIBLE
                }
            }
            // Turns the map into a static thumbnail with no labels, buildings, indoor maps,
            // gestures or controls; clicks go to MapClickListener.
            val map = binding.mapView.map
            if (map != null) {
                val se = map.uiSettings
                map.showMapText(false)
                map.showBuildings(false)
                map.showIndoorMap(false)
                se.setAllGesturesEnabled(false)
                se.isScaleControlsEnabled = false
                se.isZoomControlsEnabled = false
                map.setOnMapClickListener(MapClickListener(this))
            }
            // Registers this map view under the record id, so the image branch of a later bind can
            // destroy and remove it.
            mapViews[record.id?.toString()] = binding.mapView

            // 初始化地图轨迹
            binding.ivMap.visibility = GONE
            binding.mapView.visibility = VISIBLE
            // mergeType 2 draws every merged section separately and then adds connector lines
            // across the gaps between sections.
            if (record.mergeType == 2) {
                // 合并短程
                val listPoint = ArrayList<LatLng>()
                val clusterPointList = ArrayList<Pair<DrivingPoints?, DrivingPoints?>>()
                val mergePoint = record.mergePoint
                var startPoint: LatLng? = null
                var endPoint: LatLng? = null
                val binding = binding
                // Clears overlays left from a previous record before anything new is drawn.
                binding.mapView.map?.clear()

                // startPoint is taken from the first fast point of section 0, and endPoint from
                // the last fast point of the final section. With exactly one section, index 0
                // matches the first branch of when, so endPoint stays null.
                mergePoint?.forEachIndexed { index, drivingSection ->
                    val list = ArrayList<LatLng>()
                    val drivingPoints = when (index) {
                        0 -> {
                            // 起始点
                            val filterList = drivingSection?.records?.filter {
                                // Points with speed at or below 7.0 are excluded both from the
                                // start and end markers and from each drawn polyline.
                                it.speed > 7.0f
                            }
                            if (filterList?.isNotEmpty() == true) {
                                val point = filterList.first()
                                val latitude = point.latitude
                                val longitude = point.longitude
                                // mapType 1 uses stored coordinates as they are. Any other value
                                // passes them through GeoMath.convert and takes elements 0 and 1 as
                                // latitude and longitude.
                                if (record.mapType == 1) {
                                    startPoint = LatLng(latitude, longitude)
                                } else {
                                    val location = GeoMath.convert(latitude, longitude)
                                    startPoint = LatLng(location[0], location[1])
                                }
                            }
                            drivingSection?.records
                        }

                        mergePoint.size - 1 -> {
                            // 结束点
                            val filterList = drivingSection?.records?.filter {
                                it.speed > 7.0f
                            }
                            if (filterList?.isNotEmpty() == true) {
                                val point = filterList.last()
                                val latitude = point.latitude
                                val longitude = point.longitude
                                if (record.mapType == 1) {
                                    endPoint = LatLng(latitude, longitude)
                                } else {
                                    val location = GeoMath.convert(latitude, longitude)
                                    endPoint = LatLng(location[0], location[1])
                                }
                            }
                            drivingSection?.records
                        }

                        else -> {
                            // 中间点
                            drivingSection?.records
                        }
                    }
                    // Each section is converted separately into its own list, so its polyline is
                    // drawn independently of the other sections.
                    drivingPoints?.forEach { point ->
                        val latitude = point.latitude
                        val longitude = point.longitude
                        if (point.speed > 7.0f) {
                            if (record.mapType == 1) {
                                list.add(LatLng(latitude, longitude))
                            } else {
                                val location = GeoMath.convert(point.latitude, point.longitude)
                                list.add(LatLng(location[0], location[1]))
                            }
                        }
                    }
                    listPoint.addAll(list)
                    // endPoint is set only while the final section is handled. With three
                    // sections, sections 0 and 1 go to drawMergeTravel, and only section 2 goes to
                    // drawRoute, which happens if a start point was found too.
                    if (null != startPoint && null != endPoint) {
                        mTravelPointManager.drawRoute(binding.mapView.map, startPoint, endPoint, list, false) {}
                    } else {
                        mTravelPointManager.drawMergeTravel(binding.mapView.map, list, false)
                    }
                }
                // Pairs the last record of each section with the first record of the next. For
                // three sections the pairs are (0,1) and (1,2). These records are not filtered by
                // speed, so a connector may end at a point that is missing from the polylines.
                if (!mergePoint.isNullOrEmpty()) {
                    for (i in 0 until mergePoint.size - 1) {
                        val startPoint = mergePoint[i].records?.let { it.lastOrNull() }
                        val endPoint = mergePoint[i + 1].records?.let { it.firstOrNull() }
                        if (startPoint != null && endPoint != null) clusterPointList.add(Pair(startPoint, endPoint))
                    }
                }
                clusterPointList.forEach {
                    val list = ArrayList<LatLng>()
                    val startPoint: LatLng
                    val endPoint: LatLng
                    if (record.mapType == 1) {
                        startPoint = LatLng(it.first?.latitude ?: 0.0, it.first?.longitude ?: 0.0)
                        endPoint = LatLng(it.second?.latitude ?: 0.0, it.second?.longitude ?: 0.0)
                    } else {
                        val location = GeoMath.convert(it.first?.latitude ?: 0.0, it.first?.longitude ?: 0.0)
                        startPoint = LatLng(location[0], location[1])
                        val coordinate = GeoMath.convert(it.second?.latitude ?: 0.0, it.second?.longitude ?: 0.0)
                        endPoint = LatLng(coordinate[0], coordinate[1])
                    }
                    list.add(startPoint)
                    list.add(endPoint)
                    // Connector endpoints are added to listPoint too, so the zoom below covers the
                    // gaps as well as the drawn sections.
                    listPoint.addAll(list)
                    mTravelPointManager.drawConnectLine(binding.mapView.map, list, false)
                }
                // The screenshot is requested only after zooming completes, and only if neither a
                // saved path nor a cached bitmap has appeared in the meantime. This stops a record
                // from being captured twice.
                mTravelPointManager.zoomToPoints(binding.mapView.map, listPoint) {
                    val bitmap = MainManager.mapSnapshots[records?.id]
                    if (TextUtils.isEmpty(records?.mapLocalPath) && null == bitmap) {
                        binding.mapView.map?.getMapScreenShot(MergeScreenShotListener(this))
                    }
                }
            } else {
                // 初始化地图
                val list = ArrayList<LatLng>()
                val points = record.points
                var startPoint: LatLng? = null
                var endPoint: LatLng? = null
                val binding = binding
                // Clears overlays from a previous record, as in the merged branch.
                binding.mapView.map?.clear()

                // Points at exactly (0.0, 0.0) are skipped. startPoint comes only from index 0 and
                // endPoint only from the last index, so a zero first or last point leaves that
                // marker null even when other points are valid.
                points?.forEachIndexed { index, travelPoint ->
                    val latitude = travelPoint.latitude
                    val longitude = travelPoint.longitude
                    if (index == 0 && (latitude != 0.0 || longitude != 0.0)) {
                        // 起点
                        if (record.mapType == 1) {
                            startPoint = LatLng(latitude, longitude)
                        } else {
                            val floatArray = GeoMath.convert(travelPoint.latitude, travelPoint.longitude)
                            startPoint = LatLng(floatArray[0], floatArray[1])
                        }
                    }
                    if (latitude != 0.0 || longitude != 0.0) {
                        if (record.mapType == 1) {
                            list.add(LatLng(latitude, longitude))
                        } else {
                            val location = GeoMath.convert(travelPoint.latitude, travelPoint.longitude)
                            list.add(LatLng(location[0], location[1]))
                        }
                    }
                    if (index == points.size - 1) {
                        // 终点
                        if (latitude != 0.0 || longitude != 0.0) {
                            if (record.mapType == 1) {
                                endPoint = LatLng(latitude, longitude)
                            } else {
                                val floatArray = GeoMath.convert(travelPoint.latitude, travelPoint.longitude)
                                endPoint = LatLng(floatArray[0], floatArray[1])
                            }
                        }
                    }
                }
                // With a null or empty point list, nothing is drawn and no screenshot is
                // requested, so the map stays blank and no PNG is saved.
                if (!points.isNullOrEmpty()) {
                    mTravelPointManager.drawRoute(binding.mapView.map, startPoint, endPoint, list, true) {
                        val bitmap = MainManager.mapSnapshots[records?.id]
                        if (TextUtils.isEmpty(records?.mapLocalPath) && null == bitmap) {
                            // The same guard as in the merged branch avoids a second capture once
                            // a path or cached bitmap exists.
                            binding.mapView.map?.getMapScreenShot(MapScreenShotListener(this))
                        }
                    }
                }
            }
        } else {
            // The image path swaps ivMap in for the live map, then destroys and unregisters any
            // live map still held under this record id.
            binding.ivMap.visibility = VISIBLE
            binding.mapView.visibility = GONE
            mapViews[record.id?.toString()]?.onDestroy()
            mapViews.remove(record.id?.toString())
            // The in-memory bitmap is preferred; Glide loads the PNG only when no bitmap is
            // cached, and with DiskCacheStrategy.NONE it keeps no disk-cache copy.
            if (imageView != null) {
                binding.ivMap.setImageBitmap(imageView)
            } else {
                // 使用Glide加载图片
                Glide.with(context)
                    .load(imageFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivMap)
            }
        }
        // Shows the merged marker only for mergeType 2, whichever thumbnail source was used.
        if (record.mergeType == 2) {
            ViewVisibility.show(binding.ivMerged)
        } else {
            ViewVisibility.hide(binding.ivMerged)
        }
    }

    /**
     * A confirmed single tap reports the currently bound record through listener; returning false
     * leaves the event unconsumed.
     */
    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            listener?.onJourneyClick(records)
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViews(rootView: View) {
        binding = LayoutDrivingMapV3Binding.bind(rootView).apply {
            // The touch listener is set on the inflated root and receives this view, not the
            // binding.
            rootView.setOnTouchListener(TouchListener(this@UnClassifiedMapV3View))
        }
    }
}
