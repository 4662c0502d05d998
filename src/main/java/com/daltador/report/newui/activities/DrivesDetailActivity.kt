package com.daltador.report.newui.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import callbacks.DetailTypeCallback
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityDrivesNewDetailBinding
import com.daltador.report.newui.widget.CommonIndicatorView
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.utils.BitmapCache
import com.daltador.report.utils.GlideImageEngine
import kotlin.jvm.internal.Ref

class DrivesDetailActivity : BaseActivity() {
    private val unclassifiedViewModel: UnclassifiedViewModel by viewModel()
    private val appViewModel: AppViewModel by viewModel()
    private val updateViewModel: GtJourneyUpdateViewModel by viewModel()
    private val mViewBinding: ActivityDrivesNewDetailBinding by binding(BindingInflater)
    private val mImageEngine: GlideImageEngine by lazy(ImageEngineProvider)
    /**
     * A missing extra gives an empty id rather than null, so later calls never receive null.
     */
    private val driveId: String by lazy {
        intent.getStringExtra("drive_id") ?: ""
    }
    /**
     * Set to 5 by the bizTypeName error path and to bean.type by JourneyPurposeCallback.
     */
    private var sourceType: Int? = 0
    var isFromCategory = false

    override fun initView() {
        showBottomNavigation(isCheck = false)
        setUnderStatusBar(isWhiteText = false, color = R.color.transparent)
        mViewBinding.editCancel?.visibility = View.GONE
        isFromCategory = intent.getBooleanExtra("isFromCategory", false)
        // Exactly one of the two back buttons stays visible, chosen by isFromCategory; both just
        // finish.
        if (isFromCategory) {
            unclassifiedViewModel.g(driveId, 12, 0)
            mViewBinding.backImage?.visibility = View.GONE
        } else {
            mViewBinding.drivesBackImage?.visibility = View.GONE
        }

        appViewModel.loadMetricValues()
        // A successful update returns result code 1 with the drive id under "key".
        updateViewModel.updateKmValue.observe(this) { resourceData ->
            if (resourceData.status == ResourceState.SUCCESS) {
                unclassifiedViewModel.g(driveId, 12, resourceData.data ?: 0)
                setResult(1,Intent().putExtra("key",driveId))
            } else if (resourceData.status == ResourceState.ERROR) {
                hideProgressBar()
                showToast(resourceData.message)
            }
        }
        // A successful merge closes the screen. The tag-update action is sent only when not opened
        // from category.
        unclassifiedViewModel.mergeTagsResult.observe(this) { resourceData ->
            if (resourceData.status == ResourceState.SUCCESS) {
                hideProgressBar()
                if (!isFromCategory)
                    appViewModel.sendTagUpdateAction()
                finish()
            } else if (resourceData.status == ResourceState.ERROR) {
                hideProgressBar()
                showToast(resourceData.message)
            }
        }

        unclassifiedViewModel.bizTypeName.observe(this) { resourceData ->
            if (resourceData.status == ResourceState.SUCCESS) {
                mViewBinding.indicatorView?.setSelectedItem(resourceData.data?.sourceType ?: 0)
                mViewBinding.labelText?.text = resourceData.data?.bizTypeName
            } else if (resourceData.status == ResourceState.ERROR) {
                hideProgressBar()
                sourceType = 5
                mViewBinding.indicatorView?.setSelectedItem(sourceType ?: 0)
                mViewBinding.labelText?.text = "Other"
            }
        }
        // Progress is hidden only on error paths, on merge success or by later callbacks. A
        // successful bizTypeName or drivesDetail leaves it showing.
        showPD()
        unclassifiedViewModel.g(driveId, 3, 0)

        // Missing coordinates become 0.0, so the marker and camera go to 0,0 rather than being
        // skipped.
        unclassifiedViewModel.drivesDetail.observe(this) { resource ->
            drawJourney(resource.data?.latitude ?: 0.0, resource.data?.longitude ?: 0.0)
            // Category mode prefers the fixed description and falls back to surroundingstext.
            // Otherwise the type name is always the "other" string.
            if (isFromCategory) {
                mViewBinding.bizTypeNameText?.text = resource.data?.fixedGtjourneyBizTypeName
                mViewBinding.bizDescText?.text =
                    resource.data?.fixedGtjourneyBizDesc ?: resource.data?.surroundingstext
            } else {
                mViewBinding.bizTypeNameText?.text = getString(R.string.other)
                mViewBinding.bizDescText?.text = resource.data?.surroundingstext
            }
        }

        mViewBinding.indicatorView?.mCheckBoxClick = object : CommonIndicatorView.CheckBoxClick {
            override fun onClick() {
                updateViewModel.g(driveId, 5, 0)
            }
        }

        mViewBinding.editNameBtn?.onDebouncedClick {
            mViewBinding.drivesNameHeaderText?.visibility = View.GONE
            mViewBinding.editName?.visibility = View.VISIBLE
            mViewBinding.editCancel?.visibility = View.VISIBLE
            mViewBinding.editName?.isEnabled = true
            mViewBinding.editName?.let { showKeyboard(it) }
        }
        // Cancel restores the header but leaves editName's text and enabled state as they were.
        mViewBinding.editCancel?.onDebouncedClick {
            mViewBinding.drivesNameHeaderText?.visibility = View.VISIBLE
            mViewBinding.editCancel?.visibility = View.GONE
            mViewBinding.editName?.visibility = View.GONE
        }

        mViewBinding.backImage?.onDebouncedClick {
            finish()
        }
        mViewBinding.drivesBackImage?.onDebouncedClick {
            finish()
        }
        // Name commit exists only in category mode. The header text is updated before the request
        // finishes, and editName is disabled right after sending.
        if (isFromCategory) {
            mViewBinding.editCheckBtn?.onDebouncedClick {
                mViewBinding.drivesNameHeaderText?.text = mViewBinding.editName?.text
                showPD()
                unclassifiedViewModel.updateName(
                    userId = Pref.currentUserId, journey_id = driveId,
                    case = 12, movement_purpose = mViewBinding.editName?.text.toString()
                )
                mViewBinding.editName?.isEnabled = false
            }
        } else
            mViewBinding.editCheckBtn?.visibility = View.GONE

        // One adapter instance backs both lists, so a single notify refreshes both. It starts
        // empty.
        mAdapter = PhotoListAdapter(arrayListOf(), mImageEngine)
        mViewBinding.journeyNoteSerialNoList?.adapter = mAdapter
        mViewBinding.linkReceiptImageList?.adapter = mAdapter
        updateImageAdapter()
        mViewBinding.indicatorView?.mIndicatorViewClickCallback = JourneyPurposeCallback(this)
        mViewBinding.assigneesContent?.onDebouncedClick { launchTagSelectionList() }
    }

    override fun getContentView(): View {
        return mViewBinding.root
    }

    // Registered up front: launchers may not be registered once the activity is started.
    private val backgroundLocationRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                // The grant is checked again before the dialog. The dialog is shown before asking
                // for background location; if this check fails, background location is requested
                // at once.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    AlertDialog.Builder(this).setMessage(
                        "try this for getting background location permission."
                    ).setTitle("${getString(R.string.permission_needed)} Location")
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.open_settings)) { dialog, _ ->
                            dialog.dismiss()
                            // The positive button asks for background location directly. The
                            // negative button opens this app's details settings and falls back to
                            // the app list when nothing handles that screen.
                            backgroundLocationRequest.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        }.setNegativeButton(getString(R.string.open_settings)) { dialog, _ ->
                            try {
                                startActivity(Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    data = Uri.fromParts("package", packageName, null)
                                })
                            } catch (e: ActivityNotFoundException) {
                                startActivity(Intent().apply {
                                    action = Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
                                })
                            }
                            dialog.dismiss()
                        }.create().show()
                } else {
                    backgroundLocationRequest.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            }

            // A coarse-only grant does nothing more; background location is not requested.
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                // Only approximate location access granted.
            }

            else -> {}
        }
    }

    /**
     * Without fine or coarse location, both are requested and only the my-location setup is
     * skipped. The marker, camera move and screenshot below still run, because return@apply leaves
     * just the apply block.
     */
    private fun drawJourney(latitude: Double, longitude: Double) {
        mViewBinding.mapView?.onCreate(null)
        mViewBinding.mapView?.map?.apply {
            if (ActivityCompat.checkSelfPermission(
                    this@DrivesDetailActivity, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this@DrivesDetailActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
                // Leaves only the apply lambda, not drawJourney.
                return@apply
            }
            isMyLocationEnabled = true

            // The zoom is set before the style; the marker camera move below sets zoom 17 again
            // with a position.
            moveCamera(CameraUpdateFactory.zoomTo(17f))
            myLocationStyle = MyLocationStyle().let {
                it.myLocationIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapUtils.loadBitmapFromView(
                            this@DrivesDetailActivity,
                            R.layout.geo_point_fence_bluedot_icon
                        )
                    )
                )
                it.showMyLocation(true)
                it.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
                // Centres the custom icon on the location point.
                it.anchor(0.5f, 0.5f)
                it
            }
        }
        val marker = createMarkerOptions(
            this, latitude, longitude
        )
        mViewBinding.mapView?.map?.addMarker(marker)
        mViewBinding.mapView?.map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                marker.position, 17f
            )
        )
        // The screenshot goes through deferredCall(600) rather than right away. A successful one
        // overwrites the shared BitmapCache.bitmap.
        JourneyScreenshot(this).deferredCall(600)
    }

    private class JourneyScreenshot(private val activity: DrivesDetailActivity) : Function0<Unit> {
        override fun invoke() {
            activity.mViewBinding?.mapView?.map?.getMapScreenShot(MapScreenShotListener())
        }

        private class MapScreenShotListener : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {}
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                // Only a non-null bitmap with status 1 replaces BitmapCache.bitmap; otherwise the
                // earlier cached bitmap stays. The single-argument overload is ignored.
                if (status == 1 && bitmap != null) {
                    BitmapCache.bitmap = bitmap
                }
            }
        }
    }

    /**
     * Null until initView assigns it; updateImageAdapter is a no-op before then.
     */
    var mAdapter: PhotoListAdapter? = null

    class JourneyPurposeCallback(private val activity: DrivesDetailActivity) : DetailTypeCallback<JourneyDetailPurposeBean> {
        /**
         * A null bean is ignored. A null type selects item 0, but the raw null is still passed to
         * updateViewModel.g.
         */
        override fun onPurposeSelected(bean: JourneyDetailPurposeBean?) {
            if (bean != null) {
                activity.sourceType = bean.type
                activity.mViewBinding?.indicatorView?.setSelectedItem(bean.type ?: 0)
                activity.mViewBinding?.labelText?.text = bean.context
                activity.showPD()
                activity.updateViewModel.g(
                    activity.driveId,
                    bean.type,
                    bean.id
                )
            }
        }
    }

    private fun updateImageAdapter() {
        mAdapter?.notifyDataSetChanged()
    }

    private fun launchTagSelectionList() {
        TagStart.start(
            this, JourneyExtrasStore(mutableListOf())
        )
    }

    private class MergeJourneyScreenshot(private val activity: DrivesDetailActivity) :
        Function0<Unit> {

        override fun invoke() {
            activity.mViewBinding.mapView?.map?.getMapScreenShot(MergeMapScreenShotListener())
        }

        private class MergeMapScreenShotListener : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {}
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                if (status == 1 && bitmap != null) {
                    BitmapCache.bitmap = bitmap
                }
            }
        }
    }

    private object MergeJourneyNoOp : Function0<Unit> {
        override fun invoke() {}
    }

    private class MergeMapCallback(private val activity: DrivesDetailActivity) :
        Function2<Int, List<TravelPoint>?, Unit> {
        override fun invoke(type: Int, points: List<TravelPoint>?): Unit {
            activity.drawMergeJourney(points)
        }
    }

    /**
     * Null points draw an empty polyline. A point with a null coordinate is drawn at 0.0 on that
     * axis.
     */
    private fun drawMergeJourney(points: List<TravelPoint>?) {
        mViewBinding.mapView?.map?.addPolyline(
            PolylineOptions()
                .addAll(points.orEmpty().map { LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0) })
                .color(Color.parseColor("#3BE0FF"))
        )
        // Shares BitmapCache.bitmap with JourneyScreenshot; whichever succeeds last wins.
        MergeJourneyScreenshot(this).deferredCall(600)
    }

    /**
     * Merged list is baseTags followed by tags, with order kept and duplicates left in; null tags
     * count as empty. Latitude and longitude are read from the Refs at invoke time, so any later
     * change to them is seen.
     */
    private class MergeTagsCallback(private val baseTags: List<String>,private val activity: DrivesDetailActivity,private val latitude: Ref.ObjectRef<Double> ,private val longitude: Ref.ObjectRef<Double> ,private val note: String,private val extraTags: List<String> ) : Function1<List<String>?,Unit> {
        override fun invoke( tags: List<String>?): Unit {
            val merged = ArrayList<String>()
            merged.addAll(baseTags)
            merged.addAll(tags.orEmpty())
            activity.unclassifiedViewModel.n(
                activity.driveId,
                latitude.element,
                longitude.element,
                note,
                extraTags,
                merged
            )
        }
    }
    private class MergeTagsNestedCallback(private val baseTags: List<String>,private val activity: DrivesDetailActivity,private val latitude: Ref.ObjectRef<Double> ,private val longitude: Ref.ObjectRef<Double> ,private val note: String,private val extraTags: List<String> ) : Function1<List<String>?,Unit> {
        override fun invoke( tags: List<String>?): Unit {
            val merged = ArrayList<String>()
            merged.addAll(baseTags)
            merged.addAll(tags.orEmpty())
            activity.unclassifiedViewModel.n(
                activity.driveId,
                latitude.element,
                longitude.element,
                note,
                extraTags,
                merged
            )
        }
    }

    /**
     * Two-stage merge: baseTags plus tags2 becomes extraTags of the nested callback, which then
     * merges nestedBaseTags with the tags returned from appViewModel.z.
     */
    private class MergeTagsThenCallback(private val baseTags: List<String>,private val activity: DrivesDetailActivity,private val keys: List<String> ,private val nestedBaseTags: List<String> ,private val latitude: Ref.ObjectRef<Double> ,private val longitude: Ref.ObjectRef<Double> ,private val note: String ) : Function1<List<String>?,Unit> {
        override fun invoke( tags2: List<String>?): Unit {
            val merged = ArrayList<String>()
            merged.addAll(baseTags)
            merged.addAll(tags2.orEmpty())
            activity.appViewModel.z(
                keys,
                MergeTagsNestedCallback(
                    baseTags = nestedBaseTags,
                    activity = activity,
                    latitude = latitude,
                    longitude = longitude,
                    note = note,
                    extraTags = merged
                )
            )
        }
    }

    /**
     * Same merge as MergeTagsCallback, but merged and extraTags are passed in swapped positions.
     */
    private class MergeTagsSwappedCallback(private val baseTags: List<String>,private val activity: DrivesDetailActivity,private val latitude: Ref.ObjectRef<Double> ,private val longitude: Ref.ObjectRef<Double> ,private val note: String,private val extraTags: List<String> ) : Function1<List<String>?,Unit> {
        override fun invoke( tags: List<String>?): Unit {
            val merged = ArrayList<String>()
            merged.addAll(baseTags)
            merged.addAll(tags.orEmpty())
            activity.unclassifiedViewModel.n(
                activity.driveId,
                latitude.element,
                longitude.element,
                note,
                merged,
                extraTags
            )
        }
    }

    /**
     * Used as the lazy initializer, so every access shares the GlideImageEngine singleton.
     */
    private object ImageEngineProvider :
        Function0<GlideImageEngine> {
        override fun invoke(): GlideImageEngine {
            return GlideImageEngine.SingletonHolder.INSTANCE
        }
    }

    /**
     * Passed to binding(), which decides when the layout is inflated.
     */
    private object BindingInflater :
        Function1<LayoutInflater, ActivityDrivesNewDetailBinding> {
        override fun invoke(inflater: LayoutInflater): ActivityDrivesNewDetailBinding {
            return ActivityDrivesNewDetailBinding.inflate(inflater)
        }
    }
}
