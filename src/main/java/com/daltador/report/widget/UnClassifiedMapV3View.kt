/*
 * Renders a journey as a static map image inside a frame layout and passes single taps to a
 * listener along with the current records. showJourney first asks BitmapCache for an image saved
 * under the records id, and on a hit it shows that image directly. On a miss it builds a
 * coordinate list from either merged segments (mergeType 2) or the plain points list. Coordinates
 * go through GeoMath unless mapType is 1, and the list is handed to showStaticMap. showStaticMap
 * builds an AMap static map request and lets Glide fetch it; MapBitmapTarget then shows the result
 * and writes it to the disk cache. records must be set before showJourney runs.
 */
package com.daltador.report.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import listeners.TapListener
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.daltador.report.cache.BitmapCache
import com.daltador.report.databinding.LayoutDrivingMapV3Binding
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.api.bean.Records
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.launch
import com.daltador.stepcounter.core.manager.GeoMath
import java.util.Locale

class UnClassifiedMapV3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * 默认标识
         */
        const val DEFAULT_FLAG = 0
    }


    /**
     * Set in init by inflating the layout into this view; MapBitmapTarget reaches ivMap through
     * it.
     */
    lateinit var binding: LayoutDrivingMapV3Binding
    /**
     * Source of all journey data. Its id is the cache key for the read in showJourney and for the
     * save in MapBitmapTarget, which reads it only when the bitmap arrives.
     */
    var records: Records? = null
    /**
     * Receives the current records on each confirmed single tap.
     */
    var tapListener: TapListener? = null

    init {
        binding = LayoutDrivingMapV3Binding.inflate(LayoutInflater.from(context), this, true)
        // Every touch on the root goes to gestureDetector first and then to the root's own
        // onTouchEvent, whose result decides whether the touch is consumed. The lambda reads
        // gestureDetector only when a touch arrives, by which time the later-declared property has
        // been initialized.
        binding.root.setOnTouchListener { v: View, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            v.onTouchEvent(event)
        }
    }

    /**
     * Needs a non-empty list and throws otherwise, so callers check isNotEmpty first. The map is
     * centered on the arithmetic mean of the points, not on a bounding box: with (30.0, 120.0) and
     * (32.0, 122.0) the center is (31.0, 121.0).
     */
    fun showStaticMap(
        activity: FragmentActivity?,
        points: List<LatLng>,
        startPoint: LatLng?,
        endPoint: LatLng?
    ) {
        if (points.isEmpty()) {
            throw IllegalArgumentException("List cannot be empty")
        }
        // 初始化累加变量
        var sumLat = 0.0
        var sumLng = 0.0

        // 遍历计算所有点的经纬度总和
        for (point in points) {
            sumLat += point.latitude
            sumLng += point.longitude
        }

        // 计算平均值以找到中心点坐标
        val centerLat = sumLat / points.size
        val centerLng = sumLng / points.size

        val center = LatLng(centerLat, centerLng)

        // Locale.US keeps a dot as the decimal separator whatever the device locale is, and six
        // decimals turn 31.0 into "31.000000".
        val centerLats = String.format(Locale.US, "%.6f", center.latitude)
        val centerLons = String.format(Locale.US, "%.6f", center.longitude)

        // A null start or end point falls back to the first or last point of the list.
        val startLats = String.format(Locale.US, "%.6f", (startPoint ?: points.first()).latitude)
        val startLons = String.format(Locale.US, "%.6f", (startPoint ?: points.first()).longitude)
        val endLats = String.format(Locale.US, "%.6f", (endPoint ?: points.last()).latitude)
        val endLons = String.format(Locale.US, "%.6f", (endPoint ?: points.last()).longitude)

        // Marker positions and the map location are written longitude first, then latitude, the
        // reverse of LatLng.
        val markStart =
            "https://assets.example/android/amap/ic_point_start.png,0:${startLons},${startLats}"

        val markEnd =
            "https://assets.example/android/amap/ic_point_end.png,0:${endLons},${endLats}"

        // Both markers go into one markers parameter, joined by '|'.
        val markers = "markers=-1,${markStart}|-1,${markEnd}"
        val suffix =
            "https://restapi.amap.com/v3/staticmap?size=750*300&location=${centerLons},${centerLats}&${markers}&key=YOUR_AMAP_WEB_SERVICE_KEY&scale=2"

        // The request goes through MapLoadListener, which handles failures, and into a new
        // MapBitmapTarget, which shows and caches the bitmap. Nothing is written to ivMap until
        // that target fires.
        Glide.with(context)
            .asBitmap()
            .load(suffix)
            .listener(MapLoadListener())
            .into(MapBitmapTarget(activity, this))
    }

    /**
     * Runs in the activity's lifecycleScope, so the work is cancelled with that lifecycle. Each
     * path either shows the cached bitmap or, when coordinates remain, starts a new static map
     * request through showStaticMap.
     */
    fun showJourney(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // A null result means a cache miss and sends control to the rebuild below.
            val cache = BitmapCache.getInstance()
            val bitmap = cache.loadBitmapFromDisk(records?.id?.toString() ?: "")
            if (bitmap == null) {
                // mergeType 2 holds several segments in mergePoint. Any other value, including a
                // null records, uses the flat points list.
                if (records?.mergeType == 2) {
                    val mergePoint = records?.mergePoint

                    val pairList: MutableList<Pair<DrivingPoints?, DrivingPoints?>> = mutableListOf()
                    val points = mutableListOf<LatLng>()
                    var startPoint: LatLng? = null
                    var endPoint: LatLng? = null
                    // Each segment contributes only its records whose speed exceeds 25.2 / 3.6,
                    // which evaluates to 7.0. Slower records are dropped both from the path and
                    // from the start and end search.
                    mergePoint?.forEachIndexed { index, item ->
                        val latLngs = mutableListOf<LatLng>()
                        val itemRecords = item.records

                        // when takes the first matching branch. With a single segment, index 0
                        // therefore sets only the start point, endPoint stays null, and
                        // showStaticMap falls back to the last point. A middle index sets neither
                        // point.
                        when (index) {
                            0 -> {
                                val findRecords = itemRecords?.filter { it.speed > 25.2 / 3.6 }


                                if (!findRecords.isNullOrEmpty()) {
                                    val startEntity = findRecords.first()
                                    val startLatitude = startEntity.latitude
                                    val startLongitude = startEntity.longitude
                                    // mapType 1 coordinates are used as they are. Any other value
                                    // goes through GeoMath.convert, whose result is read as
                                    // [latitude, longitude].
                                    if (records?.mapType == 1) {
                                        startPoint = LatLng(
                                            startLatitude,
                                            startLongitude
                                        )
                                    } else {
                                        val latLon =
                                            GeoMath.convert(
                                                startLatitude,
                                                startLongitude,
                                            )
                                        startPoint = LatLng(
                                            latLon[0],
                                            latLon[1]
                                        )
                                    }
                                }
                            }

                            // The end point is the last record above the 7.0 threshold in the
                            // final segment, not its last record overall.
                            mergePoint.size - 1 -> {
                                val findRecords = itemRecords?.filter { it.speed > 25.2 / 3.6 }

                                if (!findRecords.isNullOrEmpty()) {
                                    val endEntity = findRecords.last()
                                    val endLatitude = endEntity.latitude
                                    val endLongitude = endEntity.longitude
                                    if (records?.mapType == 1) {
                                        endPoint = LatLng(
                                            endLatitude,
                                            endLongitude
                                        )
                                    } else {
                                        val latLon =
                                            GeoMath.convert(
                                                endLatitude,
                                                endLongitude,
                                            )
                                        endPoint = LatLng(
                                            latLon[0],
                                            latLon[1]
                                        )
                                    }
                                }
                            }
                        }

                        // Points are collected per segment and then appended, so points keeps
                        // segment order.
                        itemRecords?.forEach { itemRecord ->
                            val latitude = itemRecord.latitude
                            val longitude = itemRecord.longitude
                            if (itemRecord.speed > 25.2 / 3.6) {
                                if (records?.mapType == 1) {
                                    latLngs.add(LatLng(latitude, longitude))
                                } else {
                                    val latLon =
                                        GeoMath.convert(
                                            latitude,
                                            longitude,
                                        )
                                    latLngs.add(LatLng(latLon[0], latLon[1]))
                                }
                            }
                        }
                        points.addAll(latLngs)
                    }

                    // 连接相邻轨迹段的终点与下一段的起点
                    if (mergePoint != null && mergePoint.isNotEmpty()) {
                        // For n segments this checks n - 1 neighbouring pairs; with three
                        // segments, indices 0 and 1 give up to two pairs.
                        val size = mergePoint.size - 1
                        for (index in 0..<size) {
                            // Pairs the last record of each segment with the first record of the
                            // next. A pair with a missing end (null or empty list) is skipped.
                            val firstRecord = mergePoint[index].records?.lastOrNull()
                            val nextRecord = mergePoint[index + 1].records?.firstOrNull()
                            if (firstRecord != null && nextRecord != null) {
                                pairList.add(Pair(firstRecord, nextRecord))
                            }
                        }
                    }

                    // Each bridge adds its two ends after all segment points, without the speed
                    // filter, so they also count in the center average. Three segments add up to
                    // four such points.
                    pairList.forEach { pair ->
                        val arrayList = java.util.ArrayList<LatLng>()
                        val first = pair.first
                        val second = pair.second
                        // Both ends are non-null here; the 0.0 fallbacks only satisfy the
                        // nullable types.
                        val formLatLon = if (records?.mapType == 1) {
                            LatLng(
                                first?.latitude ?: 0.0,
                                first?.longitude ?: 0.0,
                            )
                        } else {
                            val latLon =
                                GeoMath.convert(
                                    first?.latitude ?: 0.0,
                                    first?.longitude ?: 0.0,
                                )
                            LatLng(latLon[0], latLon[1])
                        }
                        val toLatLon = if (records?.mapType == 1) {
                            LatLng(second?.latitude ?: 0.0, second?.longitude ?: 0.0)
                        } else {
                            val latLon =
                                GeoMath.convert(
                                    second?.latitude ?: 0.0,
                                    second?.longitude ?: 0.0,
                                )
                            LatLng(latLon[0], latLon[1])
                        }
                        arrayList.add(formLatLon)
                        arrayList.add(toLatLon)
                        points.addAll(arrayList)
                    }

                    // If every record is too slow, points stays empty and no request is made, so
                    // ivMap keeps whatever it showed before.
                    if (points.isNotEmpty()) {
                        showStaticMap(activity, points, startPoint, endPoint)
                    }
                } else {
                    // A null records or a null points list yields an empty list and, below, no
                    // request.
                    val points = records?.points ?: mutableListOf()
                    var startPoint: LatLng? = null
                    var endPoint: LatLng? = null
                    val latList = mutableListOf<LatLng>()

                    points.forEachIndexed { index, latLng ->
                        val latitude = latLng.latitude
                        val longitude = latLng.longitude
                        // Only the first element may set startPoint. If it is (0.0, 0.0), the
                        // start stays null and showStaticMap uses the first kept point instead.
                        if (index == 0) {
                            if (latitude != 0.0 || longitude != 0.0) {
                                if (records?.mapType == 1) {
                                    startPoint = LatLng(
                                        latitude,
                                        longitude
                                    )
                                } else {
                                    val latLon =
                                        GeoMath.convert(
                                            latLng.latitude,
                                            latLng.longitude,
                                        )
                                    startPoint = LatLng(
                                        latLon[0],
                                        latLon[1]
                                    )
                                }
                            }
                        }

                        // A point is dropped only when both coordinates are exactly 0.0; (0.0,
                        // 5.0) is kept.
                        if (latitude != 0.0 || longitude != 0.0) {
                            if (records?.mapType == 1) {
                                latList.add(
                                    LatLng(
                                        latitude,
                                        longitude
                                    )
                                )
                            } else {
                                val latLon =
                                    GeoMath.convert(
                                        latLng.latitude,
                                        latLng.longitude,
                                    )
                                latList.add(LatLng(latLon[0], latLon[1]))
                            }
                        }

                        // The end follows the same rule: only the last element can set it, and
                        // only if it is not (0.0, 0.0).
                        if (index == points.size - 1) {
                            if (latitude != 0.0 || longitude != 0.0) {
                                if (records?.mapType == 1) {
                                    endPoint = LatLng(
                                        latitude,
                                        longitude
                                    )
                                } else {
                                    val latLon =
                                        GeoMath.convert(
                                            latLng.latitude,
                                            latLng.longitude,
                                        )
                                    endPoint = LatLng(
                                        latLon[0],
                                        latLon[1]
                                    )
                                }
                            }
                        }
                    }

                    if (latList.isNotEmpty()) {
                        showStaticMap(activity, latList, startPoint, endPoint)
                    }
                }
            } else {
                // On a cache hit the stored bitmap is shown without a new map request.
                // DiskCacheStrategy.NONE stops Glide from writing its own copy of an in-memory
                // bitmap to its disk cache.
                Glide.with(activity)
                    .load(bitmap)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.ivMap)
            }
        }
    }

    /**
     * 点击回调
     */
    val gestureDetector = GestureDetector(context,
        object : GestureDetector.SimpleOnGestureListener() {
            // Fires only after the detector has ruled out a double tap, and passes records as they
            // are at that moment, possibly null.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                tapListener?.onTap(records)
                // This return value does not decide consumption, because the touch listener
                // returns the root view's own result.
                return false
            }
        })

    /**
     * Glide listener for the static map request; it reports selected failures and lets successes
     * reach the target.
     */
    class MapLoadListener : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // Only exceptions whose message contains "403" or "429" are reported to CrashReport.
            // Any other failure, or a null exception, is dropped without a report.
            e?.let {
                if (e.message?.contains("403") == true) {
                    CrashReport.postCatchedException(it)
                } else if (e.message?.contains("429") == true) {
                    CrashReport.postCatchedException(it)
                }
            }
            // Returning true tells Glide the failure is handled, so the target's onLoadFailed is
            // not called and ivMap is left unchanged.
            return true
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide deliver the bitmap to MapBitmapTarget.
            return false
        }
    }

    /**
     * Receives the downloaded bitmap, shows it in the given view and saves it under that view's
     * records id.
     */
    class MapBitmapTarget(
        private val activity: FragmentActivity?,
        private val view: UnClassifiedMapV3View
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(
            bitmap: Bitmap, transition: Transition<in Bitmap>?
        ) {
            // With a null activity nothing is shown or saved. The display request is started
            // before the save to BitmapCache, within the same coroutine.
            activity?.lifecycleScope?.launch {
                Glide.with(activity).load(bitmap)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(view.binding.ivMap)

                // Saving here lets a later showJourney for the same id skip the network request.
                val cache = BitmapCache.getInstance()
                cache.saveBitmapToDisk(view.records?.id?.toString() ?: "", bitmap)
            }
        }

        /**
         * There is nothing to release, because the target keeps no reference to the bitmap after
         * passing it on.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }


}
