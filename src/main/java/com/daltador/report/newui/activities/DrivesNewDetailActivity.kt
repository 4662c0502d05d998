/*
 * Shows and edits one recorded drive. It loads the journey detail for the id in the launching
 * intent, fills the fee, time, distance, place and purpose views, then asks for the track points
 * and draws them on a non-interactive AMap view. The detail must arrive first, because
 * handleDetail is what requests the points, and the drawing code reads detail for the map type and
 * the parking list. Two image grids, capped at three and two pictures, mix stored URLs with newly
 * picked local files; saving uploads only the new files and then sends the merged URL lists
 * together with the fees. User actions go through the two view models, and the LiveData observers
 * in initListener close the loading dialog, post bus events for other screens and usually finish
 * the activity.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.gyf.cactus.event.RxEventUpdateFee
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityDrivesNewDetailBinding
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.dialogs.DrivesDetailTypeSelectedDialog
import com.daltador.report.dialogs.KMLShareReport
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.newui.adapters.GridImageAdapter
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.newui.viewmodel.UpdateViewModel
import com.daltador.report.newui.widget.CommonIndicatorView
import com.daltador.report.pnetwork.api.bean.DrivesDetailPurposeBody
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.api.bean.JourneyPurposeBean
import com.daltador.report.pnetwork.api.bean.MarkerInfo
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.bean.DrivesDetail
import com.daltador.report.utils.FullyGridLayoutManager
import com.daltador.report.utils.NumberFormatUtils
import com.daltador.report.utils.GlideImageEngine as PictureImageEngine
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.DateFormatUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import permission.PermissionRequest
import app.storage.StorageRegistry
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.Pair
import com.daltador.stepcounter.core.manager.GeoMath

/**
 * ivBack, tvRight, bottomLayout, closeView and the loading dialog calls are not declared in this
 * class. The map view's lifecycle is forwarded by hand from initView, onResume, onPause and
 * onDestroy.
 */
class DrivesNewDetailActivity :
    BaseToolBarActivity<ActivityDrivesNewDetailBinding>() {

    private val purpose by lazy { intent.getParcelableExtra<JourneyPurposeBean>("purpose") }
    /**
     * Read from the "id" extra and 0 when that extra is missing. It is sent with every delete,
     * split, KML, purpose and update request made here.
     */
    val journeyId by lazy { intent.getIntExtra("id", 0) }
    /**
     * Used as the tab of the RxEventUpdateFee posted when a save reports an updated amount.
     */
    private val index by lazy { intent.getIntExtra("index", 0) }
    private val mergeType by lazy { intent.getIntExtra("mergeType", 0) }

    val updateViewModel: UpdateViewModel by viewModels()
    val mBinding get() = binding
    val travelPointManager by lazy { TravelAmapPointManager() }

    private val imageEngine by lazy { PictureImageEngine.createEngine() }
    var selectorStyle: PictureSelectorStyle? = null

    var imageAdapter: GridImageAdapter? = null
    var addressImageAdapter: GridImageAdapter? = null
    /**
     * Kept so that the map view is created with the same bundle the activity received.
     */
    var savedInstanceState: Bundle? = null

    /**
     * The last loaded detail, null until detailData delivers one. Until then the map helpers and
     * openMapActivity fall back to null or default values.
     */
    var detail: DrivesDetail? = null
    var kmlPath: String? = null
    var aMap: AMap? = null

    private val imageUrls = arrayListOf<LocalMedia>()
    private val addressImageUrls = arrayListOf<LocalMedia>()

    /**
     * Stored URLs of the pictures already saved with the journey. handleDetail fills these lists,
     * removals shorten them, and saveDetail puts them in front of freshly uploaded URLs.
     */
    private val existingImages = arrayListOf<String>()
    private val existingAddressImages = arrayListOf<String>()
    val mExistImages get() = existingImages
    val mExistAddressImages get() = existingAddressImages

    /**
     * Free slots, not totals: 3 and 2 minus the pictures currently shown. The value is passed as
     * the picker's maximum selection; for example, two stored images give 3 - 2 = 1.
     */
    var maxImageCount = 3
    var maxAddressImageCount = 2


    val unclassifiedViewModel: UnclassifiedViewModel by viewModels()
    /**
     * Markers placed by addParkingMarker, cleared and refilled on each call.
     */
    var parkingMarkers = ArrayList<Marker?>()

    /**
     * A successful delete also posts UPDATE_FEE_AMOUNT only when this value equals 1.
     */
    var feeUpdateType: Int? = 0
    /**
     * Coordinate strings copied from the detail. drawMergeJourney draws only when both of them
     * split on commas into at least two parts.
     */
    var startingLocation = "";

    var endLocation = "";



    @SuppressLint("CheckResult")
    override fun initListener() {


        // Every click stream uses throttleFirst, so a second tap within one second of the first is
        // dropped. This keeps delete, save, export and split from being sent twice by a double
        // tap.
        mBinding.btnOpenMap?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    openMapActivity()
                }
        }

        RxView.clicks(ivBack!!).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                finish()
            }

        mBinding.btnDelete?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The loading dialog opened here is closed by the deleteResult observer.
                    showLoadingPD()
                    unclassifiedViewModel.deleteJourney(journeyId)
                }
        }

        mBinding.indicatorView?.setOnNavigationItemSelectedListener(object :
            CommonIndicatorView.OnNavigationItemSelectedListener {

            // The tapped position is sent directly as the journey type. handleDetail maps the type
            // back, with type 1 going to item 1 and types 2 and 3 going to item 2. The
            // purposeResult observer then closes the screen.
            override fun onItemSelected(position: Int) {
                mBinding.indicatorView?.setSelectedItem(position)
                var body = DrivesDetailPurposeBody();
                body.type = position;
                body.journeyId = journeyId.toString();
                updateViewModel.updatePurpose(body);
            }

        })


        // Tapping a fee or remark field moves the cursor to the end of its current text.
        mBinding.etParkingFee?.setOnClickListener {
            mBinding.etParkingFee?.let { editText -> editText.setSelection(editText.text?.length ?: 0) }
        }

        mBinding.etToll?.setOnClickListener {
            mBinding.etToll?.let { editText -> editText.setSelection(editText.text?.length ?: 0) }
        }

        mBinding.etFeeRemark?.setOnClickListener {
            mBinding.etFeeRemark?.let { editText -> editText.setSelection(editText.text?.length ?: 0) }
        }

        RxView.clicks(mBinding.tvPurpose).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                val dialog = DrivesDetailTypeSelectedDialog()
                dialog.callback = JourneyPurposeListener(this)
                dialog.showSafely(supportFragmentManager, "DrivesTypeDialog")
            }

        // The bottom layout acts as the save button.
        RxView.clicks(bottomLayout!!).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                saveDetail()
            }

        RxView.clicks(mBinding.btnExportKml).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The loading dialog is closed by the kmlUrl observer, which handles both success
                // and failure.
                showLoadingPD()
                updateViewModel.requestKml(journeyId)
            }

        RxView.clicks(mBinding.tvSplit).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                showLoadingPD()
                unclassifiedViewModel.splitJourney(journeyId)
            }


        // A successful save posts RxEventUpdateFee with this screen's tab, but only when the
        // result reports an updated amount, and then the screen closes. A failure or a null result
        // keeps the screen open and shows a network error toast.
        unclassifiedViewModel.saveStatus.observe(
            this
        ) {
            dismissLoadingPD()
            if (it?.success == true) {
                if (it.isUpdateAmount) {
                    val fee = RxEventUpdateFee()
                    fee.tab = index
                    RxNPBusUtils.post(fee);
                }
                finish();
            } else {
                ToastUtils.showToastText(this, "网络错误，稍后再试");
            }
        }


        // The screen closes whether or not the purpose update returned text. Other screens are
        // notified only when the result is non-empty.
        updateViewModel.purposeResult.observe(
            this
        ) {
            if (!TextUtils.isEmpty(it)) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            }
            finish()
        }


        // A null detail only closes the loading dialog and leaves the detail layout hidden. A real
        // detail is stored before handleDetail runs, because handleDetail and the drawing helpers
        // read the field rather than the argument.
        unclassifiedViewModel.detailData.observe(
            this
        ) {
            if (it != null) {
                detail = it
                startingLocation = it.startingLocation ?: ""
                endLocation = it.endLocation ?: ""
                handleDetail(it)
            } else {
                dismissLoadingPD()
            }
        }


        // A false or null result only closes the dialog, and the screen stays open.
        unclassifiedViewModel.deleteResult.observe(
            this
        ) {
            dismissLoadingPD()
            if (it == true) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS");

                if (feeUpdateType == 1) {
                    RxNPBusUtils.post("UPDATE_FEE_AMOUNT");
                }
                ToastUtils.showToastText(this, "删除成功");
                finish();

            }
        }


        // Any split result, success or not, notifies other screens and closes the screen.
        unclassifiedViewModel.splitResult.observe(
            this
        ) {
            dismissLoadingPD()
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            finish()
        }

        // The map holds point lists keyed by journey id, and only this journey's list is drawn.
        // Points faster than 7 are kept; if none qualify, only the first point is drawn. For
        // example, speeds 0, 5, 9, 12 keep the last two points, and speeds 0, 3 keep only the
        // first. Parking markers are added even when no track was drawn.
        unclassifiedViewModel.travelPoints.observe(
            this
        ) {
            dismissLoadingPD()

            if (null != it) {
                for ((key, value) in it) {
                    if (journeyId == key && value != null) {
                        val list: ArrayList<DrivingPoints> = ArrayList<DrivingPoints>()
                        for (point in value) {
                            if (point.speed > 7) {
                                list.add(point)
                            }
                        }
                        if (list.isEmpty()) {
                            if (value.isNotEmpty()) {
                                list.add(value.first());
                            }
                        }
                        drawJourney(list)
                    }
                }
            }
            addParkingMarker();
        }


        // Each entry of a merged journey is drawn by its own drawMergeJourney call.
        unclassifiedViewModel.mergeTravelPoints.observe(
            this
        ) {
            dismissLoadingPD()
            if (!it.isNullOrEmpty()) {
                it.forEach { _, value ->
                    drawMergeJourney(value)
                }
            }
        }


        // Any update result closes the loading dialog, notifies other screens and finishes.
        unclassifiedViewModel.updateResult.observe(
            this
        ) {
            dismissLoadingPD()
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            finish()
        }


        updateViewModel.statusResult.observe(
            this
        ) {
        }


        // The URL is kept in kmlPath for the share dialog. Without the storage permission the user
        // is asked first; granting it requests the KML again, which brings the flow back to this
        // observer.
        updateViewModel.kmlUrl.observe(
            this
        ) {
            dismissLoadingPD();

            if (!TextUtils.isEmpty(it)) {
                kmlPath = it;
                if (PermissionRequest.isGranted(
                        this,
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                ) {
                    val ft = supportFragmentManager
                    val report = KMLShareReport();
                    report.selectionListener = ShareActionListener(this)
                    report.showSafely(ft, "ReportDialog");
                } else {
                    requestStorage();
                }
            } else {
                ToastUtils.showToastText(this, "获取kml文件失败");
            }
        }


        // These listeners are attached only if initView has already created the adapters, because
        // the assignment is null-safe.
        imageAdapter?.listener = object : GridImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                if (PermissionRequest.isGranted(this@DrivesNewDetailActivity, "android.permission.READ_MEDIA_IMAGES")
                    && PermissionRequest.isGranted(this@DrivesNewDetailActivity, "android.permission.CAMERA")
                ) {
                    openPic(imageEngine, true)
                } else {
                    requestPermission(true)
                }
            }

            // count is the number of pictures left after the removal, so the free slots become 3 -
            // count. The matching stored URL is removed only when position is below the size of
            // existingImages.
            override fun onMediaRemoved(count: Int, list: ArrayList<LocalMedia>, position: Int) {
                maxImageCount = 3 - count
                if (existingImages.size > position) {
                    existingImages.removeAt(position)
                }
                imageAdapter?.setList(list)
            }

            // Previews the grid's current items, starting at the tapped one.
            override fun onItemClick(position: Int) {
                PictureSelector.create(this@DrivesNewDetailActivity)
                    .openPreview()
                    .isHidePreviewDownload(false)
                    .setImageEngine(imageEngine)
                    .setSelectorUIStyle(selectorStyle)
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(position, false, imageAdapter?.data)
            }
        }

        // Same handling as the main grid, but for the address grid with its cap of two.
        addressImageAdapter?.listener = object : GridImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                if (PermissionRequest.isGranted(this@DrivesNewDetailActivity, "android.permission.READ_MEDIA_IMAGES")
                    && PermissionRequest.isGranted(this@DrivesNewDetailActivity, "android.permission.CAMERA")
                ) {
                    openPic(imageEngine, false)
                } else {
                    requestPermission(false)
                }
            }

            // Example: one address picture left gives 2 - 1 = 1 free slot.
            override fun onMediaRemoved(count: Int, list: ArrayList<LocalMedia>, position: Int) {
                maxAddressImageCount = 2 - count
                if (existingAddressImages.size > position) {
                    existingAddressImages.removeAt(position)
                }
                addressImageAdapter?.setList(list)
            }

            override fun onItemClick(position: Int) {
                PictureSelector.create(this@DrivesNewDetailActivity)
                    .openPreview()
                    .isHidePreviewDownload(false)
                    .setImageEngine(imageEngine)
                    .setSelectorUIStyle(selectorStyle)
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(position, false, addressImageAdapter?.data)
            }
        }

    }



    /**
     * The loading dialog opened here stays up until the points are drawn, or until the detail
     * comes back null.
     */
    override fun initData(savedInstanceState: Bundle?) {

        showLoadingPD()
        unclassifiedViewModel.getJourneyDetail(journeyId)

    }

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        // The map view has to get onCreate before its map is read on the next line.
        this.savedInstanceState = savedInstanceState;
        mBinding.mapView?.onCreate(this.savedInstanceState);
        aMap = mBinding.mapView?.map;
        aMap?.let {
            val uiSettings = it.uiSettings
            it.showMapText(false)
            it.showBuildings(false)
            // With all gestures off, the small map is a static preview, and a tap opens
            // MapActivity instead.
            uiSettings.setAllGesturesEnabled(false)
            uiSettings.isScaleControlsEnabled = false
            uiSettings.isZoomControlsEnabled = false
            it.setOnMapClickListener {
                openMapActivity();
            }
        }
        ivBack?.setImageResource(R.drawable.drives_detail_back_icon)
        // tvRight is labelled as the save action.
        tvRight?.text = "保存";
        tvRight?.setTextColor(
            resources.getColor(
                R.color.color_15C8B6
            )
        );



        closeView?.visibility = View.VISIBLE;
        bottomLayout?.visibility = View.VISIBLE;


        // Each RecyclerView gets its own layout manager, because a LayoutManager can be attached
        // to only one RecyclerView.
        var manager = FullyGridLayoutManager(this)

        var mAddressManager = FullyGridLayoutManager(this)

        mBinding.rvImages?.let {
            it.layoutManager = manager
        }

        mBinding.rvAddressImages?.let {
            it.layoutManager = mAddressManager
        }

        var simpleItemAnimator: RecyclerView.ItemAnimator? = mBinding.rvImages.getItemAnimator();
        var ssimpleItemAnimator: RecyclerView.ItemAnimator? = mBinding.rvAddressImages.getItemAnimator();

        // Turning off change animations stops items from cross-fading when setList refreshes a
        // grid.
        simpleItemAnimator?.let {
            (it as SimpleItemAnimator).supportsChangeAnimations = false
        }
        ssimpleItemAnimator?.let {
            (ssimpleItemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }

        // Both grids use four columns with 8dp spacing and no edge spacing.
        mBinding.rvImages?.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(this, 8f),
                false
            )
        )


        mBinding.rvAddressImages?.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(this, 8f),
                false
            )
        )

        imageAdapter = GridImageAdapter(this, imageUrls)
        addressImageAdapter = GridImageAdapter(this, addressImageUrls)
        // maxCount is copied once, while the counts still hold their starting values of 3 and 2.
        // Later changes reach the picker through openPic.
        imageAdapter?.let {
            it.maxCount = maxImageCount
        }

        addressImageAdapter?.let {
            it.maxCount = maxAddressImageCount
        }

        mBinding.rvImages?.let {
            it.adapter = imageAdapter
        }

        mBinding.rvAddressImages?.let {
            it.adapter = addressImageAdapter
        }


        // This style is shared by the gallery and by the preview calls in both grid listeners.
        selectorStyle = PictureSelectorStyle()
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = false
        selectMainStyle.setPreviewDisplaySelectGallery(true)
        selectMainStyle.selectBackground = com.just.agentweb.R.drawable.ps_default_num_selector
        selectMainStyle.previewSelectBackground = com.just.agentweb.R.drawable.ps_preview_checkbox_selector
        selectMainStyle.setSelectNormalBackgroundResources(com.just.agentweb.R.drawable.ps_select_complete_normal_bg)
        selectMainStyle.selectNormalTextColor =
            ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_53575e)
        selectMainStyle.setSelectNormalText(getString(com.just.agentweb.R.string.ps_send))
        selectMainStyle.adapterPreviewGalleryBackgroundResource =
            com.just.agentweb.R.drawable.ps_preview_gallery_bg
        selectMainStyle.adapterPreviewGalleryItemSize = DensityUtil.dip2px(this, 52f)
        selectMainStyle.previewSelectText = getString(com.just.agentweb.R.string.ps_select)
        selectMainStyle.previewSelectTextSize = 14
        selectMainStyle.previewSelectTextColor =
            ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_white)
        selectMainStyle.previewSelectMarginRight = DensityUtil.dip2px(this, 6f)
        selectMainStyle.setSelectBackgroundResources(com.just.agentweb.R.drawable.ps_select_complete_bg)
        selectMainStyle.selectText = getString(com.just.agentweb.R.string.ps_send_num)
        selectMainStyle.selectTextColor = ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_white)
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_black)
        selectMainStyle.setCompleteSelectRelativeTop(true)
        selectMainStyle.setPreviewSelectRelativeBottom(true)
        selectMainStyle.setAdapterItemIncludeEdge(false)

        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.isAlbumTitleRelativeLeft = true
        titleBarStyle.titleAlbumBackgroundResource = com.just.agentweb.R.drawable.ps_album_bg
        titleBarStyle.setTitleDrawableRightResource(com.just.agentweb.R.drawable.ps_ic_grey_arrow)
        titleBarStyle.setPreviewTitleLeftBackResource(com.just.agentweb.R.drawable.ps_ic_normal_back)
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomPreviewNarBarBackgroundColor =
            ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_half_grey)
        bottomNavBarStyle.setBottomPreviewNormalText(getString(com.just.agentweb.R.string.ps_preview))
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewNormalTextSize = 16
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.setBottomPreviewSelectText(getString(com.just.agentweb.R.string.ps_preview_num))
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(this, com.just.agentweb.R.color.ps_color_white)
        selectorStyle?.titleBarStyle = titleBarStyle
        selectorStyle?.bottomBarStyle = bottomNavBarStyle
        selectorStyle?.selectMainStyle = selectMainStyle

    }


    private fun addParkingMarker() {
        // Markers are drawn only when the stored "is_open_parking" flag in the "driving" storage
        // is true.
        if (StorageRegistry.getStorage("driving").getBoolean("is_open_parking", false)) {
            parkingMarkers.clear()
            detail?.parkList?.forEach { address ->
                val info = MarkerInfo()
                // The coordinates are stored as strings in MarkerInfo, which is serialized into
                // the marker snippet as JSON, then parsed back to doubles for the position. Unlike
                // the track points, they are not passed through toMapLatLng.
                info.latitude = address.latitude.toString()
                info.longitude = address.longitude.toString()
                val map = aMap
                val list = parkingMarkers
                val latitude = info.latitude
                val longitude = info.longitude
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    val lat = latitude?.toDouble() ?: 0.0
                    val lng = longitude?.toDouble() ?: 0.0
                    val view = layoutInflater.inflate(2131427532, null)
                    view.findViewById<AppCompatImageView>(2131231224).setImageResource(2131558574)
                    val descriptor = BitmapDescriptorFactory.fromView(view)
                    val options = MarkerOptions().position(LatLng(lat, lng)).icon(descriptor)
                        .snippet(MainManager.gson.toJson(info))
                    val marker = map?.addMarker(options)
                    list.add(marker)
                }
            }
        }
    }


    // points of map type 1 are used as they are, others are converted first
    private fun toMapLatLng(latitude: Double, longitude: Double): LatLng {
        // GeoMath.convert is read as latitude at index 0 and longitude at index 1.
        return if (detail?.mapType == 1) {
            LatLng(latitude, longitude)
        } else {
            val converted = GeoMath.convert(latitude, longitude)
            LatLng(converted[0], converted[1])
        }
    }


    private fun drawJourney(list: List<DrivingPoints>) {
        // start and end come from the first and last entries, and only when that point is not at
        // 0,0. Otherwise they stay null and are passed to drawTrack as null. The loading dialog is
        // closed in drawTrack's callback.
        val points = ArrayList<LatLng>()
        var start: LatLng? = null
        var end: LatLng? = null
        list.forEachIndexed { position, point ->
            val latitude = point.latitude
            val longitude = point.longitude
            val speed = point.speed
            if (position == 0 && (latitude != 0.0 || longitude != 0.0)) {
                start = toMapLatLng(point.latitude, point.longitude)
            }
            if (position == list.size - 1 && (latitude != 0.0 || longitude != 0.0)) {
                end = toMapLatLng(point.latitude, point.longitude)
            }
            if (latitude != 0.0 || longitude != 0.0 && speed > 7f) {
                points.add(toMapLatLng(point.latitude, point.longitude))
            }
        }
        travelPointManager.drawTrack(aMap, start, end, points) {
            dismissLoadingPD()
        }
    }


    fun drawMergeJourney(list: List<TravelPoint>?) {
        // Nothing is drawn, not even parking markers, unless both location strings split into at
        // least two parts.
        val startParts = startingLocation.split(",")
        val endParts = endLocation.split(",")
        val allPoints = ArrayList<LatLng>()
        if (startParts.size >= 2 && endParts.size >= 2) {
            val gaps = ArrayList<Pair<DrivingPoints?, DrivingPoints?>>()
            if (list != null) {
                var start: LatLng? = null
                var end: LatLng? = null
                // start comes from the first moving record of part 0, and end from the last moving
                // record of the final part. Because end is set only at the final index, every
                // earlier part is drawn with drawPolyline and only the final part with drawTrack.
                // A single-part list never sets end, so it is drawn as a polyline.
                list.forEachIndexed { position, point ->
                    val segment = ArrayList<LatLng>()
                    if (position == 0) {
                        val moving = point.records?.filter { it.speed > 7f } ?: emptyList()
                        if (moving.isNotEmpty()) {
                            val first = moving.first()
                            start = toMapLatLng(first.latitude, first.longitude)
                        }
                    } else if (position == list.size - 1) {
                        val moving = point.records?.filter { it.speed > 7f } ?: emptyList()
                        if (moving.isNotEmpty()) {
                            val last = moving.last()
                            end = toMapLatLng(last.latitude, last.longitude)
                        }
                    }
                    // Only records faster than 7 enter the segment and allPoints.
                    point.records?.forEach {
                        if (it.speed > 7f) {
                            segment.add(toMapLatLng(it.latitude, it.longitude))
                        }
                    }
                    allPoints.addAll(segment)
                    if (start != null && end != null) {
                        travelPointManager.drawTrack(aMap, start, end, segment) { }
                    } else {
                        travelPointManager.drawPolyline(aMap, segment, true)
                    }
                }
            }
            // the stretches between one part of the journey and the next
            if (!list.isNullOrEmpty()) {
                // Example: three parts give up to two pairs, the last record of part 0 with the
                // first record of part 1, and the last record of part 1 with the first record of
                // part 2. A part with no records adds no pair.
                for (i in 0 until list.size - 1) {
                    val last = list[i].records?.lastOrNull()
                    val first = list[i + 1].records?.firstOrNull()
                    if (last != null && first != null) gaps.add(Pair(last, first))
                }
            }
            for (pair in gaps) {
                val segment = ArrayList<LatLng>()
                val first = pair.first
                val second = pair.second
                // Each gap is a straight two-point line, and both ends go into allPoints so that
                // the camera covers them.
                val startLatLng = toMapLatLng(first?.latitude ?: 0.0, first?.longitude ?: 0.0)
                val endLatLng = toMapLatLng(second?.latitude ?: 0.0, second?.longitude ?: 0.0)
                segment.add(startLatLng)
                segment.add(endLatLng)
                allPoints.addAll(segment)
                travelPointManager.drawGapLine(aMap, segment, true)
            }
            // The camera is fitted to every drawn point, and parking markers are added only in its
            // callback.
            travelPointManager.moveCamera(mBinding.mapView.map, allPoints) {
                addParkingMarker()
            }
        }
    }


    private fun handleDetail(detail: DrivesDetail) {
        // Only merged journeys, with mergeType 2, show the split button.
        if (detail.mergeType == 2) {
            mBinding.tvSplit?.text = "拆分行程"
            mBinding.tvSplit?.visibility = View.VISIBLE
        } else {
            mBinding.tvSplit?.visibility = View.GONE
        }
        mBinding.layoutDetail?.visibility = View.VISIBLE
        val parkingFee = detail.parkingFee ?: 0.0
        // A fee of 0 or null leaves the field empty rather than showing 0.0.
        if (parkingFee != 0.0) {
            mBinding.etParkingFee?.setText(parkingFee.toString())
        }
        val toll = detail.toll ?: 0.0
        if (toll != 0.0) {
            mBinding.etToll?.setText(toll.toString())
        }
        mBinding.etFeeRemark?.setText(detail.feeRemark ?: "")
        val duration = detail.duration ?: 0.0
        // Durations of 60 or more are divided by 60 and shown with the hour label; smaller ones
        // are shown as they are with the minute label. For example, 90 becomes 1.5 with the hour
        // label.
        if (duration >= 60.0) {
            mBinding.tvDuration?.text = NumberFormatUtils.round((detail.duration ?: 0.0) / 60.0, 1).toString()
            mBinding.tvDurationUnit?.text = "小时"
        } else {
            mBinding.tvDuration?.text = NumberFormatUtils.round(duration, 1).toString()
            mBinding.tvDurationUnit?.text = "分钟"
        }
        mBinding.tvDistance?.text = NumberFormatUtils.round(detail.distance ?: 0.0, 1).toString()
        val startingPoint = detail.startingPoint
        val endPoint = detail.endPoint
        if (TextUtils.isEmpty(startingPoint)) {
            mBinding.tvStartPoint?.text = "未知"
        } else {
            mBinding.tvStartPoint?.text = startingPoint
        }
        if (TextUtils.isEmpty(endPoint)) {
            mBinding.tvEndPoint?.text = "未知"
        } else {
            mBinding.tvEndPoint?.text = endPoint
        }
        mBinding.tvStartTime?.text = DateFormatUtils.toHourMinute(detail.startTime ?: "")
        mBinding.tvEndTime?.text = DateFormatUtils.toHourMinute(detail.endTime ?: "")
        val purposeName = detail.purposeName
        if (TextUtils.isEmpty(purposeName)) {
            mBinding.tvPurpose?.text = "行程详细分类"
        } else {
            mBinding.tvPurpose?.text = purposeName
        }
        // Any other type leaves the indicator selection unchanged.
        val type = detail.type
        if (type == 1) {
            mBinding.indicatorView?.setSelectedItem(1)
        } else if (type == 2 || type == 3) {
            mBinding.indicatorView?.setSelectedItem(2)
        }
        // Stored pictures arrive as one comma-separated string. Each URL becomes a LocalMedia with
        // the URL as its compressPath, which lets saveDetail tell it apart from new files by its
        // https prefix. For example, "u1,u2" gives two items and one free slot.
        if (!detail.imgUrl.isNullOrEmpty()) {
            val list = detail.imgUrl!!.split(",").toMutableList()
            existingImages.clear()
            existingImages.addAll(list)
            maxImageCount = 3 - list.size
            val medias = ArrayList<LocalMedia>()
            for (url in list) {
                val media = LocalMedia()
                media.compressPath = url
                media.isCompressed = true
                medias.add(media)
            }
            imageAdapter?.setList(medias)
        } else {
            maxImageCount = 3
        }
        if (!detail.addressImages.isNullOrEmpty()) {
            val list = detail.addressImages!!.split(",").toMutableList()
            existingAddressImages.clear()
            existingAddressImages.addAll(list)
            maxAddressImageCount = 2 - list.size
            val medias = ArrayList<LocalMedia>()
            for (url in list) {
                val media = LocalMedia()
                media.compressPath = url
                media.isCompressed = true
                medias.add(media)
            }
            addressImageAdapter?.setList(medias)
        } else {
            maxAddressImageCount = 2
        }
        // Merged journeys are queried with queryJourneyOssPoint and all others with
        // queryJourneyTravel. Both get the id and wayUrl, falling back to 0 and an empty string.
        if (this.detail?.mergeType == 2) {
            unclassifiedViewModel.queryJourneyOssPoint(this.detail?.id ?: 0, this.detail?.wayUrl ?: "")
        } else {
            unclassifiedViewModel.queryJourneyTravel(this.detail?.id ?: 0, this.detail?.wayUrl ?: "")
        }
    }


    private fun saveDetail() {
        // Empty or unparsable fee text becomes null rather than 0; for example, "12.5" gives 12.5
        // and "abc" gives null.
        val tollText = mBinding.etToll?.text.toString()
        val parkingFeeText = mBinding.etParkingFee?.text.toString()
        val remark = mBinding.etFeeRemark?.text.toString()
        var toll: Double? = null
        var parkingFee: Double? = null
        if (!TextUtils.isEmpty(tollText)) {
            toll = tollText.toDoubleOrNull()
        }
        if (!TextUtils.isEmpty(parkingFeeText)) {
            parkingFee = parkingFeeText.toDoubleOrNull()
        }
        val newImages = ArrayList<String>()
        val newAddressImages = ArrayList<String>()
        val remoteImages = ArrayList<String>()
        val remoteAddressImages = ArrayList<String>()
        val images = imageAdapter?.data?.toMutableList() ?: emptyList()
        val addressImages = addressImageAdapter?.data?.toMutableList() ?: emptyList()
        // images that start with https are already uploaded
        for (localMedia in images) {
            val path = localMedia.compressPath ?: ""
            if (!path.startsWith("https")) {
                if (TextUtils.isEmpty(path)) {
                    newImages.add(localMedia.realPath)
                } else {
                    newImages.add(path)
                }
            } else {
                remoteImages.add(path)
            }
        }
        for (localMedia in addressImages) {
            val path = localMedia.compressPath ?: ""
            if (!path.startsWith("https")) {
                if (TextUtils.isEmpty(path)) {
                    newAddressImages.add(localMedia.realPath)
                } else {
                    newAddressImages.add(path)
                }
            } else {
                remoteAddressImages.add(path)
            }
        }
        // Four cases follow. With no new pictures in either grid, the remote URLs are sent as they
        // are. Otherwise each grid with new pictures is uploaded, main images before address
        // images. The returned URLs are appended to that grid's stored URL list, and
        // updateJourneyDetail runs once at the end.
        if (newImages.isEmpty()) {
            showLoadingPD()
            if (newAddressImages.isEmpty()) {
                unclassifiedViewModel.updateJourneyDetail(
                    journeyId, toll, parkingFee, remark, remoteImages, remoteAddressImages
                )
            } else {
                // Only the address pictures are uploaded here; the main grid sends its remote URLs
                // unchanged.
                unclassifiedViewModel.uploadImages(newAddressImages, MainManager.getUserId()) { urls ->
                    val allAddressImages = ArrayList(existingAddressImages)
                    allAddressImages.addAll(urls)
                    unclassifiedViewModel.updateJourneyDetail(
                        journeyId, toll, parkingFee, remark, remoteImages, allAddressImages
                    )
                }
            }
        } else if (newAddressImages.isNotEmpty()) {
            // The address upload starts only inside the callback of the main upload, so both URL
            // lists are complete before the single update.
            unclassifiedViewModel.uploadImages(newImages, MainManager.getUserId()) { urls ->
                val allImages = ArrayList(existingImages)
                allImages.addAll(urls)
                unclassifiedViewModel.uploadImages(newAddressImages, MainManager.getUserId()) { addressUrls ->
                    val allAddressImages = ArrayList(existingAddressImages)
                    allAddressImages.addAll(addressUrls)
                    unclassifiedViewModel.updateJourneyDetail(
                        journeyId, toll, parkingFee, remark, allImages, allAddressImages
                    )
                }
            }
        } else {
            unclassifiedViewModel.uploadImages(newImages, MainManager.getUserId()) { urls ->
                val allImages = ArrayList(existingImages)
                allImages.addAll(urls)
                unclassifiedViewModel.updateJourneyDetail(
                    journeyId, toll, parkingFee, remark, allImages, remoteAddressImages
                )
            }
        }
    }


    private fun openPic(engine: PictureImageEngine, isImage: Boolean) {
        // The picker's maximum is the chosen grid's current free slot count.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isPreviewImage(true)
            .setSelectorUIStyle(selectorStyle)
            .setMaxSelectNum(if (isImage) maxImageCount else maxAddressImageCount)
            .setCompressEngine(CompressFileEngine { _, source, call ->
                // the picked files are passed on as they are
                source?.forEach { call?.onCallback(it.toString(), null) }
            })
            .setImageEngine(engine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // New picks are appended to the grid's current items, and the free slots are
                // recomputed from the new total. For example, one item plus two picks in the main
                // grid gives 3 - 3 = 0.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val adapter = if (isImage) imageAdapter else addressImageAdapter
                    val list = ArrayList<LocalMedia>(adapter?.data ?: arrayListOf())
                    result?.let { list.addAll(it) }
                    if (isImage) {
                        maxImageCount = 3 - list.size
                    } else {
                        maxAddressImageCount = 2 - list.size
                    }
                    adapter?.setList(list)
                }

                // Cancelling leaves the grid and its counts unchanged.
                override fun onCancel() {
                }
            })
    }


    private fun requestPermission(isImage: Boolean) {
        // A confirmation dialog comes first, and only its confirm action requests the media and
        // camera permissions. The lambda passed to PermissionRequest.request then opens the picker
        // for the same grid.
        CommonMessageDialog.newInstance(
            "温馨提示",
            resources.getString(com.umeng.umzid.R.string.app_name)
                    + "需要您的相机和存储权限，用于图片的上传，是否同意?"
        ) {
            PermissionRequest.request(
                this,
                arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
            ) {
                openPic(imageEngine, isImage)
            }
        }.show(supportFragmentManager, "CommonMessageDialog")
    }


    private fun requestStorage() {
        // After confirmation, the lambda passed with the storage permission request repeats the
        // KML request for this journey.
        CommonMessageDialog.newInstance(
            "温馨提示",
            resources.getString(com.umeng.umzid.R.string.app_name)
                    + "需要您的存储权限，用于保存kml文件?"
        ) {
            PermissionRequest.request(this, arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                updateViewModel.requestKml(journeyId)
            }
        }.show(supportFragmentManager, "CommonMessageDialog")
    }


    fun shareUrl(url: String, media: SHARE_MEDIA) {
        // The title holds the start and end dates in a year-month-day pattern, and the description
        // holds the distance rounded to two decimals. Missing detail values fall back to an empty
        // string and 0.0.
        val web = UMWeb(url)
        val startDate = DateFormatUtils.formatDate(detail?.startTime ?: "", "yyyy年MM月dd日")
        web.title = "【轨迹文件KML】" + startDate + "到" +
                DateFormatUtils.formatDate(detail?.endTime ?: "", "yyyy年MM月dd日")
        web.description = StringBuilder().append("里程")
            .append(NumberFormatUtils.round(detail?.distance ?: 0.0, 2))
            .append("公里，浏览器打开下载该文件").toString()
        web.setThumb(UMImage(this, 2131558602))
        ShareAction(this).withMedia(web).setPlatform(media).share()
    }


    override fun initTitle(): String {
        return "行程详情";
    }


    fun openMapActivity() {

        // The parking list is handed to the map screen through the shared MainManager field, not
        // through the intent.
        MainManager.parkingAddresses = detail?.parkList

        val pairs = listOf(
            Pair("id", detail?.id),
            Pair("startLocation", detail?.startingLocation),
            Pair("endLocation", detail?.endLocation),
            Pair("wayUrl", detail?.wayUrl),
            Pair("mergeType", detail?.mergeType),
            Pair("mapType", detail?.mapType)
        )
        val intent = Intent(this, MapActivity::class.java)
        // empty values are not put into the intent
        for ((name, value) in pairs) {
            // id, mergeType and mapType go in as Int extras, and the location and wayUrl values as
            // String extras.
            when (value) {
                is Int -> intent.putExtra(name, value)
                is String -> intent.putExtra(name, value)
            }
        }
        startActivity(intent)
    }


    override fun getBindingInflater(): (inflater: LayoutInflater) -> ActivityDrivesNewDetailBinding {
        // The base class calls this lambda to inflate the view binding.
        return { inflater ->
            ActivityDrivesNewDetailBinding.inflate(inflater)
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results returned to this activity are passed on to the UMeng share SDK so that its share
        // callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }



    override fun onDestroy() {
        // The map view is destroyed and its overlays cleared before the activity's own teardown.
        mBinding.mapView?.onDestroy();
        aMap?.clear();
        super.onDestroy();
    }

    override fun onPause() {
        super.onPause();
        mBinding.mapView?.onPause();
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView?.onResume();
    }

    companion object {

        const val DEFAULT_MODE = 0;

    }

}
