/*
 * Shows one journey's details, lets the user edit them, and draws its route on a small AMap
 * preview. initView sets up the map and the two photo grids, and initData asks
 * UnclassifiedViewModel for the detail by driveId. The journeyDetail observer in initListeners
 * stores the result and calls handleDetail, which fills the views and requests track points. The
 * track observers then call drawJourney or drawMergeJourney, and each ends by dismissing the
 * progress dialog and taking a map screenshot. Saving runs through submitDetail, which uploads
 * local images through AppViewModel before calling saveDetailJourney; a successful save, delete,
 * split, merge or type change posts bus events and finishes the screen.
 */
package com.daltador.report.newui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.navigation.b_2
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.gyf.cactus.event.RxEventUpdateFee
import com.just.agentweb.R as AgentWebR
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.views.ViewClickAction
import com.daltador.report.databinding.ActivityDrivesNewDetailBinding
import com.daltador.report.debug.DebugActionClickListener
import com.daltador.report.dialogs.ActionClickListener2
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.dialogs.DialogActionListener2
import com.daltador.report.dialogs.MultiActionClickListener
import com.daltador.report.dialogs.MultiActionClickListener2 as MultiActionListener2
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.newui.adapters.GridImageAdapter
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.newui.viewmodel.UpdateViewModel
import com.daltador.report.newui.widget.CommonIndicatorView
import com.daltador.report.pnetwork.bean.DrivesDetail
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import callbacks.DetailTypeCallback
import com.daltador.report.pnetwork.bean.MarkerInfo
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.utils.FullyGridLayoutManager
import com.daltador.report.utils.GlideImageEngine
import com.daltador.report.utils.NumberFormatUtils
import com.daltador.report.utils.ToastUtils
import com.daltador.report.utils.ValidatorUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.DateFormatUtils
import com.umeng.socialize.UMShareAPI
import handlers.AppHandlers
import java.io.Serializable
import permission.PermissionRequest
import viewclicks.ViewClicks
import app.storage.StorageRegistry
import visibility.ViewVisibility
import com.daltador.stepcounter.core.manager.GeoMath

class DrivesDetailActivity :
    BaseActivity<ActivityDrivesNewDetailBinding>(ActivityDrivesNewDetailBinding::inflate) {
    /**
     * Journey id read once from the "id" extra, or DEFAULT_VALUE (0) when it is absent. It is the
     * key for every detail, save, type and track request, and the track observers draw only the
     * map entry whose key equals it.
     */
    val driveId by lazy { intent.getIntExtra("id", DEFAULT_VALUE) }
    /**
     * Tab index from the caller, echoed back in RxEventUpdateFee after a save that changed the
     * amount.
     */
    private val tabIndex by lazy { intent.getIntExtra("index", DEFAULT_VALUE) }
    private val mergeType by lazy { intent.getIntExtra("mergeType", DEFAULT_VALUE) }
    private val purpose by lazy { intent.getParcelableExtra<JourneyPurposeBean>("purpose") }
    val updateViewModel by viewModels<UpdateViewModel>()

    private val selectorStyle by lazy { PictureSelectorStyle() }
    /**
     * Draws tracks, polylines and connector lines, and zooms the map; both draw methods share this
     * one instance.
     */
    private val mapPointManager by lazy { TravelAmapPointManager() }
    /**
     * Glide engine used for the gallery picker and for both preview screens.
     */
    private val imageEngine by lazy { GlideImageEngine.createGlideEngine() }
    val mImageEngine: GlideImageEngine by lazy(ImageEngineProvider)
    var isFromCategory = false
    /**
     * Backing list for the journey photo grid; the adapter receives this list at construction.
     */
    private val pictureItems = arrayListOf<LocalMedia>()
    /**
     * Backing list for the address photo grid, handled the same way as pictureItems.
     */
    private val addressPictureItems = arrayListOf<LocalMedia>()
    var pictureAdapter: GridImageAdapter? = null
    var addressPictureAdapter: GridImageAdapter? = null
    /**
     * Server URLs of the journey photos loaded from the detail, kept index-aligned with the
     * adapter so that a removal at a position drops the same URL.
     */
    private val existImages = ArrayList<String>()
    private val existAddressImages = ArrayList<String>()
    /**
     * Number of photo slots still free, passed to setMaxSelectNum in openPic. The grid holds at
     * most 3 photos, so 2 loaded photos leave 1 free slot.
     */
    private var maxPictureCount: Int = 3
    /**
     * Free address photo slots, out of a limit of 2, computed the same way as maxPictureCount.
     */
    private var maxAddressPictureCount: Int = 2
    /**
     * Purpose type from the last JourneyPurposeCallback selection. The deleteResult observer posts
     * "UPDATE_FEE_AMOUNT" only when this value is 1.
     */
    private var sourceType: Int? = DEFAULT_VALUE

    val unclassifiedViewModel by viewModels<UnclassifiedViewModel>()

    /**
     * Kept only to pass to mapView.onCreate, which needs the saved state before getMap is called.
     */
    private var savedInstanceState: Bundle? = null
    private val appViewModel by viewModels<AppViewModel>()
    /**
     * Last loaded journey. openMapActivity and addParkingMarker read it, and the coordinate
     * branches in both draw methods read its mapType.
     */
    var detail: DrivesDetail? = null
    /**
     * Parking markers currently on the map, held so that addParkingMarker can remove them before
     * it adds new ones.
     */
    private val parkingMarkers = ArrayList<Marker?>()
    // 高德地图
    private var map: AMap? = null
    /**
     * Comma-separated start location from the detail; drawMergeJourney draws nothing unless it
     * splits into at least two parts.
     */
    private var startingLocation: String = ""
    /**
     * End location, held to the same two-part rule as startingLocation.
     */
    private var endLocation: String = ""

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initTitle(): String {
        return "行程详情"
    }

    @SuppressLint("CheckResult")
    override fun initView(bundle: Bundle?) {
        savedInstanceState = bundle
        // AMap's MapView needs onCreate before getMap, and it needs the later onResume, onPause
        // and onDestroy calls forwarded from this activity.
        mViewBinding?.mapView?.onCreate(savedInstanceState)
        map = mViewBinding?.mapView?.getMap()
        // The preview is a static thumbnail: labels, buildings, gestures and controls are all off,
        // and a tap opens the full MapActivity.
        map?.let {
            val uiSettings: UiSettings = it.getUiSettings()
            it.showMapText(false)
            it.showBuildings(false)
            uiSettings.setAllGesturesEnabled(false) // 全局手势开关
            uiSettings.setScaleControlsEnabled(false) // 隐藏比例尺控件
            uiSettings.setZoomControlsEnabled(false) // 隐藏缩放按钮
            it.setOnMapClickListener { openMapActivity() }
        }

        icCommon?.setImageResource(R.mipmap.ic_save_image)
        tvRight?.text = "保存"
        tvRight?.setTextColor(resources.getColor(R.color.light_actionbar_icon))
        icCommon?.visibility = View.VISIBLE
        tvRight?.visibility = View.VISIBLE
        val layoutManager = FullyGridLayoutManager(this)
        val tagLayoutManager = FullyGridLayoutManager(this)
        mViewBinding?.photoList?.layoutManager = layoutManager
        mViewBinding?.tagList?.layoutManager = tagLayoutManager
        val animator = mViewBinding?.photoList?.itemAnimator
        val tagAnimator = mViewBinding?.tagList?.itemAnimator
        // Turning off change animations stops a grid cell from cross-fading when setMediaList
        // refreshes it; the cast assumes the default item animator.
        if (animator != null) {
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        if (tagAnimator != null) {
            (tagAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Both grids use 4 columns with 8dp spacing and no outer edge spacing.
        mViewBinding?.photoList?.addItemDecoration(
            GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8f), false)
        )
        mViewBinding?.tagList?.addItemDecoration(
            GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8f), false)
        )

        pictureAdapter = GridImageAdapter(this, pictureItems)
        addressPictureAdapter = GridImageAdapter(this, addressPictureItems)

        // These caps match the initial maxPictureCount and maxAddressPictureCount values of 3 and
        // 2.
        pictureAdapter?.maxCount = 3
        addressPictureAdapter?.maxCount = 2

        mViewBinding?.photoList?.adapter = pictureAdapter
        mViewBinding?.tagList?.adapter = addressPictureAdapter

        // 参考以下设置 PictureSelector 风格
        val mainStyle = SelectMainStyle()
        // Configures the picker's main list style, which openPic and both preview calls apply
        // through selectorStyle.
        mainStyle.setSelectNumberStyle(true)
        mainStyle.setPreviewSelectNumberStyle(false)
        mainStyle.setPreviewDisplaySelectGallery(true)
        mainStyle.setSelectBackground(AgentWebR.drawable.ps_default_num_selector)
        mainStyle.setPreviewSelectBackground(AgentWebR.drawable.ps_preview_checkbox_selector)
        mainStyle.setSelectNormalBackgroundResources(AgentWebR.drawable.ps_select_complete_normal_bg)
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, AgentWebR.color.ps_color_53575e))
        mainStyle.setSelectNormalText(getString(AgentWebR.string.ps_send))
        mainStyle.setAdapterPreviewGalleryBackgroundResource(AgentWebR.drawable.ps_preview_gallery_bg)
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52f))
        mainStyle.setPreviewSelectText(getString(AgentWebR.string.ps_select))
        mainStyle.setPreviewSelectTextSize(14)
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, AgentWebR.color.ps_color_white))
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6f))
        mainStyle.setSelectBackgroundResources(AgentWebR.drawable.ps_select_complete_bg)
        mainStyle.setSelectText(getString(AgentWebR.string.ps_send_num))
        mainStyle.setSelectTextColor(ContextCompat.getColor(this, AgentWebR.color.ps_color_white))
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, AgentWebR.color.ps_color_black))
        mainStyle.setCompleteSelectRelativeTop(true)
        mainStyle.setPreviewSelectRelativeBottom(true)
        mainStyle.setAdapterItemIncludeEdge(false)

        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setHideCancelButton(true)
        titleBarStyle.setAlbumTitleRelativeLeft(true)
        titleBarStyle.setTitleAlbumBackgroundResource(AgentWebR.drawable.ps_album_bg)
        titleBarStyle.setTitleDrawableRightResource(AgentWebR.drawable.ps_ic_grey_arrow)
        titleBarStyle.setPreviewTitleLeftBackResource(AgentWebR.drawable.ps_ic_normal_back)

        val bottomBarStyle = BottomNavBarStyle()
        bottomBarStyle.setBottomPreviewNarBarBackgroundColor(
            ContextCompat.getColor(this, AgentWebR.color.ps_color_half_grey)
        )
        bottomBarStyle.setBottomPreviewNormalText(getString(AgentWebR.string.ps_preview))
        bottomBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, AgentWebR.color.ps_color_9b))
        bottomBarStyle.setBottomPreviewNormalTextSize(16)
        bottomBarStyle.setCompleteCountTips(false)
        bottomBarStyle.setBottomPreviewSelectText(getString(AgentWebR.string.ps_preview_num))
        bottomBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, AgentWebR.color.ps_color_white))

        // 全局样式
        selectorStyle.setTitleBarStyle(titleBarStyle)
        selectorStyle.setBottomBarStyle(bottomBarStyle)
        selectorStyle.setSelectMainStyle(mainStyle)
    }

    override fun initData() {
        // The progress dialog is dismissed by the detail observer when the result is null, and
        // otherwise by the track observers after drawing.
        showPD()
        unclassifiedViewModel.getJourneyDetail(driveId)
        // 切换类型
        updateViewModel.journeyTypeEvent.observe(this) {
            RxNPBusUtils.post("UPDATE_JOURNEY")
            unclassifiedViewModel.getJourneyDetail(driveId)
        }
        // 重新审批
        updateViewModel.reApproveEvent.observe(this) { aBoolean ->
            if (aBoolean == true) {
                ToastUtils.showToastText(
                    this@DrivesDetailActivity, "您已提交申请，等待管理员审批"
                )
            }
            RxNPBusUtils.post("UPDATE_JOURNEY")
            unclassifiedViewModel.getJourneyDetail(driveId)
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        // The listeners below pass this activity and a small integer to helper listener classes;
        // what each one does is decided by those classes.
        mViewBinding?.saveButton?.setOnClickListener(ViewClickAction(this, 1))
        icCommon?.setOnClickListener(DebugActionClickListener(this, 3))
        mViewBinding?.dateText?.let {
            ViewClicks.clicks(it).throttled()
                .subscribe(androidx.camera.core.internal.c(this, 1))
        }
        // Selecting a tab highlights it at once and sends its position as the new journey type;
        // the reply arrives through journeyTypeEvent.
        mViewBinding?.indicatorView?.setOnNavigationItemSelectedListener(object :
            CommonIndicatorView.OnNavigationItemSelectedListener {
            override fun onItemSelected(position: Int) {
                mViewBinding?.indicatorView?.setSelectedItem(position)
                showPD()
                updateViewModel.launchSetJourneyType(driveId, position)
            }
        })
        mViewBinding!!.dividerTop.setOnClickListener(DialogActionListener2(this, 2))
        mViewBinding?.remarkInput?.setOnClickListener(b_2(this, 2))
        mViewBinding?.amountInput?.setOnClickListener(ActionClickListener2(this, 1))
        mViewBinding?.nameInput?.setOnClickListener(DrivesDetailFocusClickListener(this))
        mViewBinding!!.labelText.setOnClickListener(MultiActionListener2(this, 2))
        tvRight?.setOnClickListener(MultiActionClickListener(this, 2))
        ViewClicks.clicks(mViewBinding!!.startTimeText).throttled()
            .subscribe(
                cn.hutool.core.map.e(this, 4)
            )
        // A successful save posts RxEventUpdateFee with the caller's tab only when isUpdateAmount
        // is set, then finishes. Any failure or null status keeps the screen open and shows a
        // network error toast.
        unclassifiedViewModel.saveStatus.observe(this) {
            dismissPD()
            if (it?.success == true) {
                if (it.isUpdateAmount) {
                    val event = RxEventUpdateFee().apply {
                        tab = tabIndex // 更新发送 Tab 索引
                    }
                    RxNPBusUtils.post(event)
                }
                finish()
            } else {
                ToastUtils.showToastText(this, "网络错误，稍后再试")
            }
        }
        updateViewModel.journeyTypeEvent.observe(this) { integer ->
            dismissPD()
            if (integer != null) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            }
            finish()
        }

        // detail and the two location strings must be stored before handleDetail runs, because the
        // map tap and drawMergeJourney read them later. A null result only closes the progress
        // dialog.
        unclassifiedViewModel.journeyDetail.observe(this) { journeyDetail ->
            if (journeyDetail != null) {
                // 路径重新绘制
                detail = journeyDetail
                startingLocation = journeyDetail.startingLocation ?: ""
                endLocation = journeyDetail.endLocation ?: ""
                handleDetail(journeyDetail)
            } else {
                dismissPD()
            }
        }

        // Only a true result takes effect. "UPDATE_FEE_AMOUNT" is posted in addition when the
        // purpose chosen on this screen had type 1.
        unclassifiedViewModel.deleteResult.observe(this) {
            if (it == true) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                if (sourceType != null && sourceType == 1) {
                    RxNPBusUtils.post("UPDATE_FEE_AMOUNT")
                }
                ToastUtils.showToastText(this@DrivesDetailActivity, "删除成功")
                finish()
            }
        }
        unclassifiedViewModel.splitResult.observe(this) {
            dismissPD()
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            finish()
        }
        // 历史track轨迹
        unclassifiedViewModel.drivingPointsMap.observe(this) { drivingPointsMap ->
            dismissPD()
            if (drivingPointsMap != null) {
                drivingPointsMap.forEach { (id, drivingPointsList) ->
                    if (driveId == id && drivingPointsList != null) {
                        val driveList = ArrayList<DrivingPoints>()
                        drivingPointsList.forEach { points: DrivingPoints ->
                            if (points.speed > 7) {
                                driveList.add(points)
                            }
                        }
                        if (driveList.isEmpty() && drivingPointsList.isNotEmpty()) {
                            driveList.add(drivingPointsList.first())
                        }
                        drawJourney(driveList)
                    }
                }
            }
            addParkingMarker()
        }
        unclassifiedViewModel.travelPointsMap.observe(this) { travelPointsMap ->
            dismissPD()
            if (!travelPointsMap.isNullOrEmpty()) {
                // Only the entry keyed by driveId is drawn, and the other entries are ignored.
                travelPointsMap.forEach { id, travelPoints ->
                    if (driveId == id) {
                        drawMergeJourney(travelPoints)
                    }
                }
            }
        }

        unclassifiedViewModel.mergeResult.observe(this) {
            dismissPD()
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            finish()
        }
        updateViewModel.purposeSaveEvent.observe(this) {
            dismissPD()
            if (it == true) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            }
        }

        pictureAdapter?.listener = object : GridImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                // The picker opens only when both READ_MEDIA_IMAGES and CAMERA are granted;
                // otherwise the permission dialog is shown for the journey photo grid.
                val hasReadMediaImages = PermissionRequest.isGranted(
                    this@DrivesDetailActivity, Manifest.permission.READ_MEDIA_IMAGES
                )
                val hasCamera = PermissionRequest.isGranted(
                    this@DrivesDetailActivity, Manifest.permission.CAMERA
                )
                if (hasReadMediaImages && hasCamera) {
                    openPic(imageEngine, true)
                } else {
                    requestPermission(true)
                }
            }

            override fun onMediaRemoved(
                totalCount: Int,
                newList: ArrayList<LocalMedia>,
                position: Int,
            ) {
                // Free slots are recomputed from the count the adapter reports, so a totalCount of
                // 1 leaves 2 slots free for the next pick.
                maxPictureCount = 3 - totalCount
                // 同步更新 existImages 列表
                if (existImages.size > position) {
                    existImages.removeAt(position)
                }
                pictureAdapter?.setMediaList(newList)
            }

            override fun onItemClick(position: Int) {
                // Opens a full-screen preview at the tapped position over the adapter's current
                // media, with download shown.
                PictureSelector.create(this@DrivesDetailActivity).openPreview()
                    .isHidePreviewDownload(false).setImageEngine(imageEngine)
                    .setSelectorUIStyle(selectorStyle).isPreviewFullScreenMode(true)
                    .startActivityPreview(position, false, pictureAdapter?.media)
            }
        }

        addressPictureAdapter?.listener = object : GridImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                val hasReadMediaImages = PermissionRequest.isGranted(
                    this@DrivesDetailActivity, Manifest.permission.READ_MEDIA_IMAGES
                )
                val hasCamera = PermissionRequest.isGranted(
                    this@DrivesDetailActivity, Manifest.permission.CAMERA
                )
                // false routes the picker and the permission dialog to the address photo grid.
                if (hasReadMediaImages && hasCamera) {
                    openPic(imageEngine, false)
                } else {
                    requestPermission(false)
                }
            }

            override fun onMediaRemoved(
                totalCount: Int, newList: ArrayList<LocalMedia>, position: Int,
            ) {
                // The address grid holds at most 2 photos, so a totalCount of 1 leaves 1 slot
                // free.
                maxAddressPictureCount = 2 - totalCount
                // 同步更新 existAddressImages 列表
                if (existAddressImages.size > position) {
                    existAddressImages.removeAt(position)
                }
                addressPictureAdapter?.setMediaList(newList)
            }

            override fun onItemClick(position: Int) {
                PictureSelector.create(this@DrivesDetailActivity).openPreview()
                    .isHidePreviewDownload(false).setImageEngine(imageEngine)
                    .setSelectorUIStyle(selectorStyle).isPreviewFullScreenMode(true)
                    .startActivityPreview(position, false, addressPictureAdapter?.media)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI, which receives them through this callback.
        UMShareAPI.get(this@DrivesDetailActivity).onActivityResult(requestCode, resultCode, data)
    }

    // 点击地图进入详情
    fun openMapActivity() {
        // The parking list is handed over through shared MainManager state rather than an extra,
        // so it must be set before the activity starts.
        MainManager.parkingAddresses = detail?.parkList
        val params = arrayListOf<Pair<String, Any?>>(
            "id" to detail?.id,
            "startLocation" to detail?.startingLocation,
            "endLocation" to detail?.endLocation,
            "wayUrl" to detail?.wayUrl,
            "mergeType" to detail?.mergeType,
            "mapType" to detail?.mapType,
        )
        val intent = Intent(this, MapActivity::class.java)
        // Each extra is put under the overload that matches its runtime type. A null value, such
        // as a missing id, matches no branch, so that extra is left out of the intent.
        params.forEach { (name, value) ->
            when (value) {
                is Int -> intent.putExtra(name, value)
                is Byte -> intent.putExtra(name, value)
                is Char -> intent.putExtra(name, value)
                is Short -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is String -> intent.putExtra(name, value)
                is CharSequence -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is Array<*> -> intent.putExtra(name, value as Serializable)
                is ArrayList<*> -> intent.putExtra(name, value as Serializable)
                is Serializable -> intent.putExtra(name, value)
                is BooleanArray -> intent.putExtra(name, value)
                is ByteArray -> intent.putExtra(name, value)
                is ShortArray -> intent.putExtra(name, value)
                is CharArray -> intent.putExtra(name, value)
                is IntArray -> intent.putExtra(name, value)
                is LongArray -> intent.putExtra(name, value)
                is FloatArray -> intent.putExtra(name, value)
                is DoubleArray -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Intent -> intent.putExtra(name, value as Parcelable)
            }
        }
        startActivity(intent)
    }

    /**
     * Fills every view from one detail, recomputes the photo grids and free slots, and finally
     * asks the view model for track points. It runs on every load, including the reloads after a
     * type change or re-approval.
     */
    private fun handleDetail(detail: DrivesDetail) {

        // Read from the "driving" store, where a missing value becomes -1. The rejection panel
        // appears only for value 1 and status 2, showing the reason or a fallback text when the
        // reason is empty.
        val companyDriver =
            StorageRegistry.instance.getStorage("driving").getInt("company_driver", -1)
        if (companyDriver == 1) {
            // 如果是企业员工
            val reason = detail.reason
            val status = detail.status
            if (status != null && status == 2) {
                // 显示详情布局和原因
                ViewVisibility.show(mViewBinding!!.detailLayout)
                if (TextUtils.isEmpty(reason)) {
                    mViewBinding!!.noteText.setText("您的行程审批已被管理员拒绝，暂无缘由")
                } else {
                    mViewBinding!!.noteText.setText("被拒原因：$reason")
                }
            } else {
                // 其他情况隐藏
                ViewVisibility.hide(mViewBinding!!.detailLayout)
            }
        } else {
            // 默认隐藏
            ViewVisibility.hide(mViewBinding!!.detailLayout)
        }
        val mergeType1 = detail.mergeType
        // The map frame is shown for mergeType 2 or status 2, and hidden otherwise.
        if (mergeType1 != null && mergeType1 == 2) {
            // 如果是拆分版
            ViewVisibility.show(mViewBinding!!.mapFrame)
        } else {
            val status = detail.status
            if (status != null && status == 2) {
                // 显示布局
                ViewVisibility.show(mViewBinding!!.mapFrame)
            } else {
                // 隐藏布局
                ViewVisibility.hide(mViewBinding!!.mapFrame)
            }
        }

        // 判断是否拆分版本
        val isMerged = detail.mergeType != null && detail.mergeType == 2

        // 处理 startTimeText
        mViewBinding?.startTimeText?.apply {
            if (isMerged) {
                this.text = "拆分行程"
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        // 处理 dividerTop
        val status = detail.status
        if (status != null && status == 2) {
            ViewVisibility.show(mViewBinding!!.dividerTop)
        } else {
            ViewVisibility.hide(mViewBinding!!.dividerTop)
        }

        // 处理 infoContainer
        mViewBinding?.infoContainer?.visibility = View.VISIBLE

        // 处理 parkingFee
        val parkingFee = detail.parkingFee ?: 0.0 // 防止空值
        // A fee of 0 or null leaves the field as it was, so a reload never overwrites what was
        // typed with "0.0".
        if (parkingFee != 0.0) {
            mViewBinding?.remarkInput?.setText(parkingFee.toString())
        }

        // 处理 toll
        val toll = detail.toll ?: 0.0 // 防止空值
        if (toll != 0.0) {
            mViewBinding?.amountInput?.setText(toll.toString())
        }

        // 处理 nameInput
        mViewBinding?.nameInput?.setText(detail.feeRemark ?: "") // 防止空值

        // 处理 duration 和 priceText
        val duration = detail.duration ?: 0.0
        // Duration is shown in minutes below 60 and in hours from 60 on, rounded to one decimal
        // place: 90 gives 1.5 with "小时", and 45 gives 45.0 with "分钟".
        if (duration >= 60) {
            val hours = (detail.duration ?: 0.0) / 60
            mViewBinding?.priceText?.text = (NumberFormatUtils.round(hours, 1)).toString()
            mViewBinding?.durationText?.text = "小时"
        } else {
            mViewBinding?.priceText?.text = (NumberFormatUtils.round(duration, 1)).toString()
            mViewBinding?.durationText?.text = "分钟"
        }
        mViewBinding?.distanceText?.text =
            (NumberFormatUtils.round(detail.distance ?: 0.0, 1)).toString() // 防止空值

        // 处理startingPoint和endPoint地址，有详细地址就使用详细地址,若无则显示未知
        val startingPoint = detail.startingPoint
        val endPoint = detail.endPoint

        // An empty start or end address is shown as "未知".
        if (TextUtils.isEmpty(startingPoint)) {
            mViewBinding!!.averageText?.text = "未知"
        } else {
            mViewBinding!!.averageText?.text = startingPoint
        }
        if (TextUtils.isEmpty(endPoint)) {
            mViewBinding!!.totalText?.text = "未知"
        } else {
            mViewBinding!!.totalText?.text = endPoint
        }

        // 处理startTime和endTime
        mViewBinding?.unitText?.text =
            DateFormatUtils.toHourMinute(detail.startTime ?: "")
        mViewBinding?.valueText?.text =
            DateFormatUtils.toHourMinute(detail.endTime ?: "")

        // 处理业务类型
        val tag = detail.purposeName
        mViewBinding?.labelText?.apply {
            if (TextUtils.isEmpty(tag)) {
                this.text = "行程详细分类"
            } else {
                this.text = tag
            }
        }

        // 选择类型
        when (detail.type) {
            1 -> mViewBinding?.indicatorView?.setSelectedItem(1)
            2, 3 -> mViewBinding?.indicatorView?.setSelectedItem(2)
            else -> {}
        }

        // 处理图片
        val imgUrl = detail.imgUrl
        // The URL string is split on commas, so "a,b" yields 2 URLs, stored in existImages, and
        // leaves maxPictureCount at 1. Each URL goes into compressPath with isCompressed set,
        // which is where submitDetail looks for it.
        if (ValidatorUtils.isNonEmpty(imgUrl)) {
            val imageArray = imgUrl?.split(",")?.toList() ?: emptyList()
            existImages.clear()
            existImages.addAll(imageArray)
            maxPictureCount = 3 - imageArray.size
            val mediaList: ArrayList<LocalMedia> = ArrayList()
            imageArray.forEach { imageUrl: String ->
                val media: LocalMedia =
                    LocalMedia()
                media.compressPath = imageUrl
                media.isCompressed = true
                mediaList.add(media)
            }
            pictureAdapter?.setMediaList(mediaList)
        } else {
            // 重置最大选择数
            maxPictureCount = 3
        }

        // 处理地址图片
        val addressImages = detail.addressImages
        if (ValidatorUtils.isNonEmpty(addressImages)) {
            val imageArray = addressImages?.split(",")?.toList() ?: emptyList()
            existAddressImages.clear()
            existAddressImages.addAll(imageArray)
            // The same parsing applied to the address photos: one URL leaves 1 slot out of 2.
            maxAddressPictureCount = 2 - imageArray.size
            val mediaList: ArrayList<LocalMedia> = ArrayList()
            imageArray.forEach { imageUrl: String ->
                val media: LocalMedia =
                    LocalMedia()
                media.compressPath = imageUrl
                media.isCompressed = true
                mediaList.add(media)
            }
            addressPictureAdapter?.setMediaList(mediaList)
        } else {
            // 重置最大选择数
            maxAddressPictureCount = 2
        }
        // 绘制轨迹
        detail.let {
            // Merged journeys (mergeType 2) are queried per segment, and others as a single track;
            // a missing id or wayUrl is sent as 0 or "".
            if (it.mergeType == 2) {
                unclassifiedViewModel.queryJourneyOssPoint(it.id ?: 0, it.wayUrl ?: "")
            } else {
                unclassifiedViewModel.queryJourneyTravel(it.id ?: 0, it.wayUrl ?: "")
            }
        }
    }

    /**
     * Collects the fee fields and both photo lists from the given activity, uploads only local
     * images, and then saves. The save always runs after the uploads it depends on, because every
     * save call sits inside the last upload callback.
     */
    fun submitDetail(activity: DrivesDetailActivity) {

        val amount = activity.mViewBinding?.amountInput?.text.toString()
        val parking = activity.mViewBinding?.remarkInput?.text.toString()
        val remark = activity.mViewBinding?.nameInput?.text.toString()

        // Empty or non-numeric input becomes null: "12.5" gives 12.5, while "" and "abc" both give
        // null.
        val tollValue = if (TextUtils.isEmpty(amount)) null else amount.toDoubleOrNull()
        val parkingValue = if (TextUtils.isEmpty(parking)) null else parking.toDoubleOrNull()

        val localPicturePaths = ArrayList<String>()
        val localAddressPicturePaths = ArrayList<String>()
        val networkPicturePaths = ArrayList<String>()
        val networkAddressPicturePaths = ArrayList<String>()

        // Snapshots the adapter lists so that later grid edits do not change what is being
        // submitted.
        val pictureMedia = activity.pictureAdapter?.media?.toList() ?: emptyList()
        val addressPictureMedia = activity.addressPictureAdapter?.media?.toList() ?: emptyList()

        // 分类处理图片路径
        pictureMedia.forEach { media ->
            val compressPath = media.compressPath ?: ""
            // A path starting with "http" is treated as already uploaded. Anything else is local,
            // taken from compressPath, or from realPath when compressPath is empty.
            if (compressPath.startsWith("https") || compressPath.startsWith("http")) {
                networkPicturePaths.add(compressPath)
            } else {
                if (TextUtils.isEmpty(compressPath)) {
                    localPicturePaths.add(media.realPath)
                } else {
                    localPicturePaths.add(compressPath)
                }
            }
        }

        addressPictureMedia.forEach { media ->
            val compressPath = media.compressPath ?: ""
            if (compressPath.startsWith("https") || compressPath.startsWith("http")) {
                networkAddressPicturePaths.add(compressPath)
            } else {
                if (TextUtils.isEmpty(compressPath)) {
                    localAddressPicturePaths.add(media.realPath)
                } else {
                    localAddressPicturePaths.add(compressPath)
                }
            }
        }

        // 根据图片情况执行上传或保存逻辑
        if (localPicturePaths.isEmpty()) {
            if (localAddressPicturePaths.isEmpty()) {
                activity.showPD()
                activity.unclassifiedViewModel.saveDetailJourney(
                    activity.driveId,
                    tollValue,
                    parkingValue,
                    remark,
                    networkPicturePaths,
                    networkAddressPicturePaths
                )
            } else {
                activity.showPD()
                activity.appViewModel.uploadImages(
                    localAddressPicturePaths
                ) { addressList ->
                    networkAddressPicturePaths.addAll(addressList)
                    activity.unclassifiedViewModel.saveDetailJourney(
                        activity.driveId,
                        tollValue,
                        parkingValue,
                        remark,
                        networkPicturePaths,
                        networkAddressPicturePaths
                    )
                }
            }
        } else if (localAddressPicturePaths.isNotEmpty()) {
            activity.showPD()
            activity.appViewModel.uploadImages(
                localPicturePaths
            ) { pictureList ->
                networkPicturePaths.addAll(pictureList)
                activity.appViewModel.uploadImages(
                    localAddressPicturePaths
                ) { addressList ->
                    networkAddressPicturePaths.addAll(addressList)
                    activity.unclassifiedViewModel.saveDetailJourney(
                        activity.driveId,
                        tollValue,
                        parkingValue,
                        remark,
                        networkPicturePaths,
                        networkAddressPicturePaths
                    )
                }
            }
        } else {
            activity.showPD()
            activity.appViewModel.uploadImages(
                localPicturePaths
            ) { pictureList ->
                networkPicturePaths.addAll(pictureList)
                activity.unclassifiedViewModel.saveDetailJourney(
                    activity.driveId,
                    tollValue,
                    parkingValue,
                    remark,
                    networkPicturePaths,
                    networkAddressPicturePaths
                )
            }
        }
    }


    private fun addParkingMarker() {
        // Nothing happens unless the "is_open_parking" flag is set in the "driving" store. When it
        // is set, old markers are removed first so that a repeated call does not stack duplicates.
        val parking = StorageRegistry.instance.getStorage("driving")
            .getBoolean("is_open_parking", false)
        if (parking) {
            parkingMarkers.forEach { it?.remove() }
            parkingMarkers.clear()
            detail?.let {
                it.parkList?.forEach { address ->
                    val markerInfo = MarkerInfo()
                    // Coordinates go through strings and back; each marker's snippet carries the
                    // MarkerInfo as JSON.
                    markerInfo.latitude = address.latitude.toString()
                    markerInfo.longitude = address.longitude.toString()
                    val latitude = markerInfo.latitude
                    val longitude = markerInfo.longitude
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        val lat = latitude?.toDouble() ?: 0.0
                        val lng = longitude?.toDouble() ?: 0.0
                        // 停车点标记布局
                        val view = layoutInflater.inflate(2131427533, null)
                        view.findViewById<AppCompatImageView>(2131231228)
                            .setImageResource(R.mipmap.icon_parking_marker)
                        val descriptor = BitmapDescriptorFactory.fromView(view)
                        val options = MarkerOptions().position(LatLng(lat, lng)).icon(descriptor)
                            .snippet(MainManager.gson.toJson(markerInfo))
                        parkingMarkers.add(map?.addMarker(options))
                    }
                }
            }
        }
    }


    /**
     * Builds the start point from the first item, the end point from the last item, and the way
     * points from the rest, then draws them as one track. A point whose latitude and longitude are
     * both 0.0 never becomes the start or end point.
     */
    private fun drawJourney(list: List<DrivingPoints>) {
        val wayPointList = ArrayList<LatLng>()
        var startPoint: LatLng? = null
        var endPoint: LatLng? = null
        for (i in list.indices) {
            val item = list[i]
            val lat1 = item.latitude ?: 0.0
            val lng1 = item.longitude ?: 0.0
            val speed = item.speed ?: 0f
            // A null detail or null mapType counts as not 1. Only mapType 1 uses the stored
            // coordinates directly, and every other value passes them through GeoMath.convert.
            val isTencentMapType = detail?.mapType?.let { it == 1 } ?: false
            // With a single point, index 0 is also the last index, so the start and end are the
            // same location.
            if (i == 0) {
                if (lat1 != 0.0 || lng1 != 0.0) {
                    val latLng1 = if (isTencentMapType) {
                        LatLng((item.latitude ?: 0.0), (item.longitude ?: 0.0))
                    } else {
                        val latlngArray = GeoMath.convert(item.latitude, item.longitude)
                        LatLng(latlngArray[0], latlngArray[1])
                    }
                    startPoint = latLng1
                }
            }
            if (i == list.size - 1) {
                if (lat1 != 0.0 || lng1 != 0.0) {
                    val latLng1 = if (isTencentMapType) {
                        LatLng((item.latitude ?: 0.0), (item.longitude ?: 0.0))
                    } else {
                        val latlngArray = GeoMath.convert(item.latitude, item.longitude)
                        LatLng(latlngArray[0], latlngArray[1])
                    }
                    endPoint = latLng1
                }
            }
            if (lat1 != 0.0 || (lng1 != 0.0 && speed > 7)) {
                if (isTencentMapType) {
                    val latLng1 = LatLng((item.latitude ?: 0.0), (item.longitude ?: 0.0))
                    wayPointList.add(latLng1)
                } else {
                    val latlngArray = GeoMath.convert(item.latitude, item.longitude)
                    val latLng1 = LatLng(latlngArray[0], latlngArray[1])
                    wayPointList.add(latLng1)
                }
            }
        }
        // 绘制轨迹
        mapPointManager.drawTrack(map, startPoint, endPoint, wayPointList) {
            dismissPD()
            map?.getMapScreenShot(JourneyScreenShotListener())
        }
    }

    // 绘制合并行程：逐段绘制轨迹，再连接相邻两段之间的断点
    private fun drawMergeJourney(list: List<TravelPoint>?) {
        // Without at least two comma-separated parts in both location strings, no segment,
        // connector or zoom is drawn.
        val startList = startingLocation.split(",")
        val endList = endLocation.split(",")
        val allPoints = ArrayList<LatLng>()
        if (startList.size >= 2 && endList.size >= 2) {
            val gapPairs = ArrayList<Pair<DrivingPoints?, DrivingPoints?>>()
            if (list != null) {
                var startPoint: LatLng? = null
                var endPoint: LatLng? = null
                for ((index, point) in list.withIndex()) {
                    val segmentPoints = ArrayList<LatLng>()
                    // The start point comes from the first moving record (speed above 7) of
                    // segment 0, and the end point from the last moving record of the final
                    // segment.
                    if (index == 0) {
                        val records = point.records
                        val movingPoints = ArrayList<DrivingPoints>()
                        records?.forEach { points ->
                            if (points.speed > 7) {
                                movingPoints.add(points)
                            }
                        }
                        if (movingPoints.isNotEmpty()) {
                            val first = movingPoints.first()
                            val latitude = first.latitude
                            val longitude = first.longitude
                            startPoint = if (detail?.mapType == 1) {
                                LatLng(latitude, longitude)
                            } else {
                                val latlngArray = GeoMath.convert(latitude, longitude)
                                LatLng(latlngArray[0], latlngArray[1])
                            }
                        }
                    } else if (index == list.size - 1) {
                        val records = point.records
                        val movingPoints = ArrayList<DrivingPoints>()
                        records?.forEach { points ->
                            if (points.speed > 7) {
                                movingPoints.add(points)
                            }
                        }
                        if (movingPoints.isNotEmpty()) {
                            val last = movingPoints.last()
                            val latitude = last.latitude
                            val longitude = last.longitude
                            // endPoint is only set at the last index, so earlier segments are
                            // drawn as plain polylines. A single-segment list never sets it and is
                            // drawn as a polyline.
                            endPoint = if (detail?.mapType == 1) {
                                LatLng(latitude, longitude)
                            } else {
                                val latlngArray = GeoMath.convert(latitude, longitude)
                                LatLng(latlngArray[0], latlngArray[1])
                            }
                        }
                    }
                    point.records?.forEach { points ->
                        val latitude = points.latitude
                        val longitude = points.longitude
                        if (points.speed > 7) {
                            if (detail?.mapType == 1) {
                                segmentPoints.add(LatLng(latitude, longitude))
                            } else {
                                val latlngArray = GeoMath.convert(latitude, longitude)
                                segmentPoints.add(LatLng(latlngArray[0], latlngArray[1]))
                            }
                        }
                    }
                    allPoints.addAll(segmentPoints)
                    // Once both ends are known, which happens only at the last segment of a list
                    // with two or more segments, that segment is drawn as a full track with start
                    // and end.
                    if (startPoint != null && endPoint != null) {
                        mapPointManager.drawTrack(map, startPoint, endPoint, segmentPoints) {}
                    } else {
                        mapPointManager.drawPolyline(map, segmentPoints, true)
                    }
                }
            }
            if (list != null && list.isNotEmpty()) {
                // Pairs the last raw record of segment i with the first raw record of segment i+1,
                // without speed filtering, so the gap between neighbouring segments gets bridged.
                // Three segments give up to 2 pairs.
                for (i in 0 until list.size - 1) {
                    val last = list[i].records?.lastOrNull()
                    val first = list[i + 1].records?.firstOrNull()
                    if (last != null && first != null) gapPairs.add(Pair(last, first))
                }
            }
            for (pair in gapPairs) {
                val segmentPoints = ArrayList<LatLng>()
                val first = pair.first
                val second = pair.second
                // A missing coordinate becomes 0.0 before conversion; mapType 1 keeps the raw
                // coordinates, and any other value goes through GeoMath.convert.
                val fromLatLng = if (detail?.mapType == 1) {
                    LatLng(first?.latitude ?: 0.0, first?.longitude ?: 0.0)
                } else {
                    val latlngArray = GeoMath.convert(first?.latitude ?: 0.0, first?.longitude ?: 0.0)
                    LatLng(latlngArray[0], latlngArray[1])
                }
                val toLatLng = if (detail?.mapType == 1) {
                    LatLng(second?.latitude ?: 0.0, second?.longitude ?: 0.0)
                } else {
                    val latlngArray = GeoMath.convert(second?.latitude ?: 0.0, second?.longitude ?: 0.0)
                    LatLng(latlngArray[0], latlngArray[1])
                }
                segmentPoints.add(fromLatLng)
                segmentPoints.add(toLatLng)
                allPoints.addAll(segmentPoints)
                mapPointManager.drawConnectLine(map, segmentPoints, true)
            }
            // Zooms over every segment and connector point, then closes the progress dialog and
            // hands a screenshot to MergeScreenShotListener.
            mapPointManager.zoomToPoints(mViewBinding!!.mapView.getMap(), allPoints) {
                dismissPD()
                map?.getMapScreenShot(MergeScreenShotListener())
            }
        }
    }

    override fun onDestroy() {
        // The map view is destroyed before the map is cleared and before super.onDestroy runs.
        mViewBinding?.mapView?.onDestroy()
        map?.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding?.mapView?.onPause()
    }

    fun openPic(engine: GlideImageEngine, forPictures: Boolean) {
        // The selection limit is the remaining slot count of the chosen grid, and the result goes
        // to DrivesMediaResultCallback together with forPictures.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).isPreviewImage(true)
            .setSelectorUIStyle(selectorStyle)
            .setMaxSelectNum(
                if (forPictures) maxPictureCount else maxAddressPictureCount
            ).setCompressEngine(cn.hutool.core.map.c.b)
            .setImageEngine(engine).forResult(DrivesMediaResultCallback(this, forPictures))
    }

    private fun requestPermission(forPictures: Boolean) {
        // The confirmation is handled by DrivesDetailPermissionConfirm, which receives forPictures
        // so that it knows which grid asked.
        val message = resources.getString(R.string.app_name) +
            "需要您的相机和存储权限，用于图片的上传，是否同意?"
        CommonMessageDialog.newInstance(
            "温馨提示", message, DrivesDetailPermissionConfirm(this, forPictures)
        ).show(supportFragmentManager, "CommonMessageDialog")
    }

    /**
     * Applies a chosen purpose: it records sourceType for the delete flow, moves the indicator to
     * bean.type (0 when null), shows bean.context, and saves the purpose. A null selection does
     * nothing.
     */
    class JourneyPurposeCallback(private val activity: DrivesDetailActivity) : DetailTypeCallback<JourneyDetailPurposeBean> {
        override fun onPurposeSelected(bean: JourneyDetailPurposeBean?) {
            if (bean != null) {
                activity.sourceType = bean.type
                activity.mViewBinding?.indicatorView?.setSelectedItem(bean.type ?: 0)
                activity.mViewBinding?.labelText?.text = bean.context
                activity.showPD()
                activity.updateViewModel.editJourneyPurpose(
                    activity.driveId,
                    bean.type,
                    bean.id
                )
            }
        }
    }

    /**
     * Completion callback that does nothing when invoked.
     */
    private object MergeJourneyNoOp : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Ignores the type argument and forwards the points to drawMergeJourney.
     */
    private class MergeMapCallback(private val activity: DrivesDetailActivity) :
        Function2<Int, List<TravelPoint>?, Unit> {
        override fun invoke(type: Int, points: List<TravelPoint>?): Unit {
            activity.drawMergeJourney(points)
        }
    }

    companion object {
        /**
         * Fallback for all three int extras, so a missing "id" makes driveId 0.
         */
        const val DEFAULT_VALUE = 0
    }
}
