/*
 * Collects feedback text plus up to three photos and submits them through SuggestionViewModel.
 * Photos are picked in PictureSelector. ResultCallback copies the picked list into
 * GridImageAdapter and rebuilds pendingList from each item's compressPath, and onItemsChanged
 * trims pendingList when the grid drops items. On submit, only the first pending path goes out
 * with the text. submitResult then shows a toast, or on success closes a live
 * PersonalCenterActivity and finishes this screen. The selection survives recreation because the
 * adapter's data is saved under "selectorList" and read back in initData.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivitySuggestionBinding
import com.daltador.report.nav.acts.adapter.GridImageAdapter
import com.daltador.report.nav.acts.viewmodel.SuggestionViewModel
import com.daltador.report.utils.FullyGridLayoutManager
import com.daltador.report.utils.GlideImageEngine as GlideEngine
import java.io.File
import com.blankj.utilcode.util.ToastUtils

class SuggestionActivity : BaseToolBarActivity<ActivitySuggestionBinding>() {

    /**
     * Assigned only in initData; later uses go through ?., so they do nothing if it is still null.
     */
    var adapter: GridImageAdapter? = null
    /**
     * Built once in initData and shared by both the gallery and the preview screens so they look
     * alike.
     */
    var selectorStyle: PictureSelectorStyle? = null
    /**
     * Files to upload, one FileParam per picked photo that has a compressPath. It is rebuilt by
     * ResultCallback and pruned by onItemsChanged, so it can hold fewer entries than the grid
     * shows.
     */
    var pendingList: ArrayList<FileParam> = ArrayList()

    private val viewModel: SuggestionViewModel by viewModels()

    companion object {
        const val INITIAL_FLAG = 0
    }
    /**
     * Backing list handed to GridImageAdapter; it must be filled from saved state before the
     * adapter is created.
     */
    val selectedMedia: ArrayList<LocalMedia> = ArrayList()
    override fun getBindingInflater(): (LayoutInflater) -> ActivitySuggestionBinding = ActivitySuggestionBinding::inflate

    override fun initTitle(): String {
        return "建议与反馈"
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Grid of 4 columns with 8 dp spacing; false means no spacing is added at the outer edges.
        val manager = FullyGridLayoutManager(this@SuggestionActivity)
        binding.recyclerView?.layoutManager = manager
        (binding.recyclerView?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(this@SuggestionActivity, 8f), false
            )
        )

        // 获取selectorList
        if (savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList") != null) {
            // Cleared first, so restoring replaces anything already held rather than appending to
            // it.
            selectedMedia.clear()
            savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList")?.let { selectedMedia.addAll(it) }
        }
        //初始化
        adapter = GridImageAdapter(this, selectedMedia).apply { maxSelectNum = 3 }
        // The adapter's maxSelectNum of 3 matches setMaxSelectNum(3) in onAddPicClick, so the grid
        // cap and the gallery cap agree.
        binding.recyclerView?.adapter = adapter
        // Restored photos are handed on as a picker result, so they are sent too.
        if (selectedMedia.isNotEmpty()) ResultCallback(this).onResult(ArrayList(selectedMedia))
        //PictureSelector样式
        selectorStyle = PictureSelectorStyle().apply {
            //主样式风格
            val mainStyle = SelectMainStyle().apply {
                isSelectNumberStyle = true//数字样式（非勾选样式）
                isPreviewSelectNumberStyle = false
                isPreviewDisplaySelectGallery = true
                // All drawables, colors and strings for the picker style are taken from
                // com.just.agentweb.R.
                setSelectBackground(com.just.agentweb.R.drawable.ps_default_num_selector)
                setPreviewSelectBackground(com.just.agentweb.R.drawable.ps_preview_checkbox_selector)
                selectNormalBackgroundResources = com.just.agentweb.R.drawable.ps_select_complete_normal_bg
                selectNormalTextColor = ContextCompat.getColor(
                    this@SuggestionActivity,
                    com.just.agentweb.R.color.ps_color_53575e
                )
                selectNormalText = getString(com.just.agentweb.R.string.ps_send)
                setAdapterPreviewGalleryBackgroundResource(com.just.agentweb.R.drawable.ps_preview_gallery_bg)
                setAdapterPreviewGalleryItemSize(
                    DensityUtil.dip2px(this@SuggestionActivity, 52f)
                )
                setPreviewSelectText(getString(com.just.agentweb.R.string.ps_select))
                previewSelectTextSize = 14
                previewSelectTextColor = ContextCompat.getColor(
                    this@SuggestionActivity,
                    com.just.agentweb.R.color.ps_color_white
                )
                setPreviewSelectMarginRight(DensityUtil.dip2px(this@SuggestionActivity, 6f))
                selectBackgroundResources = com.just.agentweb.R.drawable.ps_select_complete_bg
                selectText = getString(com.just.agentweb.R.string.ps_send_num)
                selectTextColor = ContextCompat.getColor(
                    this@SuggestionActivity,
                    com.just.agentweb.R.color.ps_color_white
                )
                mainListBackgroundColor = ContextCompat.getColor(this@SuggestionActivity,com.just.agentweb.R.color.ps_color_black)
                isCompleteSelectRelativeTop = true
                isPreviewSelectRelativeBottom = true
                isAdapterItemIncludeEdge = false
            }
            //标题栏样式
            val titleStyle = TitleBarStyle().apply {
                isHideCancelButton = true//隐藏取消按钮
                isAlbumTitleRelativeLeft = true//相册标题居左
                setTitleAlbumBackgroundResource(com.just.agentweb.R.drawable.ps_album_bg)
                setTitleDrawableRightResource(com.just.agentweb.R.drawable.ps_ic_grey_arrow)
                setPreviewTitleLeftBackResource(com.just.agentweb.R.drawable.ps_ic_normal_back)
            }

            //底部导航栏样式
            val bottomStyle = BottomNavBarStyle().apply {
                bottomPreviewNarBarBackgroundColor = ContextCompat.getColor(this@SuggestionActivity,com.just.agentweb.R.color.ps_color_half_grey)//底部背景色
                bottomPreviewNormalText = getString(com.just.agentweb.R.string.ps_preview)
                setBottomPreviewNormalTextColor(
                    ContextCompat.getColor(
                        this@SuggestionActivity,
                        com.just.agentweb.R.color.ps_color_9b
                    )
                )
                bottomPreviewNormalTextSize = 16
                setCompleteCountTips(false)
                bottomPreviewSelectText = getString(com.just.agentweb.R.string.ps_preview_num)
                setBottomPreviewSelectTextColor(
                    ContextCompat.getColor(
                        this@SuggestionActivity,
                        com.just.agentweb.R.color.ps_color_white
                    )
                )
            }
            // The three sub-styles only take effect once they are attached here; building them
            // alone changes nothing.
            setTitleBarStyle(titleStyle)
            setBottomBarStyle(bottomStyle)
            setSelectMainStyle(mainStyle)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter's data is saved because ResultCallback puts each picked list into the
        // adapter through setList; initData reads this same key back.
        outState.putParcelableArrayList("selectorList", adapter?.data)
    }

    override fun initListener() {
        // Each result is a key/value pair: the key is matched against ServerException codes, and
        // for any other code the value is shown as the message.
        viewModel.submitResult.observe(this) {
            when (it.key) {
                ServerException.NETWORK_ERROR -> {
                   ToastUtils.showShort("请检查网络连接")
                }

                ServerException.SUCCESS -> {

                    // After a successful submit, PersonalCenterActivity is closed only if it is
                    // still alive, and then this screen finishes.
                    if (AppManager.getInstance()
                            .activityClassIsLive(PersonalCenterActivity::class.java)
                    ) {
                        AppManager.getInstance()
                            .finishActivity(PersonalCenterActivity::class.java, false)
                    }
                    finish()

                }

                else -> ToastUtils.showShort(it.value)
            }
        }
        binding.btnSubmit?.setOnClickListener {
            // Only the first pending path is sent. With no pending photos, getOrNull(0) yields
            // null and the text goes alone. For example, with three compressed photos picked, only
            // the first one's path is passed.
            viewModel.saveImgAndFeedback(binding.etReason.text.toString(),pendingList?.getOrNull(0)?.abstractPath)
        }
        adapter?.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemsChanged(position: Int, medias: ArrayList<LocalMedia>, count: Int) {
                // Drops every pending file whose path no longer matches any compressPath in
                // medias. For example, removing the second of three photos removes its FileParam
                // and keeps the other two in order.
                pendingList.removeAll { p -> medias.none { it.compressPath == p.abstractPath } }
            }

            // Opens the image-only gallery with the shared style and a cap of 3; the picked list
            // comes back through ResultCallback.
            override fun onAddPicClick() {
                // 进入相册
                PictureSelector.create(this@SuggestionActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isPreviewImage(true)
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(3)
                    .setCompressEngine(cn.hutool.core.map.c.b)
                    .setImageEngine(GlideEngine.Holder.instance)
                    .forResult(ResultCallback(this@SuggestionActivity))
            }

            // Opens a full-screen preview over the adapter's current data, starting at the tapped
            // position.
            override fun onItemClick(position: Int) {
                //预览图片
                PictureSelector.create(this@SuggestionActivity)
                    .openPreview()
                    .setImageEngine(GlideEngine.Holder.instance)
                    .setSelectorUIStyle(selectorStyle)
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(position, true,adapter?.data)
            }
        })
    }

    //异步压缩
    class CompressCallback internal constructor(private val listener: OnKeyValueResultCallbackListener?) :
        compress.CompressListener {
        override fun onStart() {
            // 压缩开始前调用，可以在方法内开启loading页面
        }

        /**
         * Bridges compression results to PictureSelector's key/value callback; on failure the
         * source is reported with a null value, so that source gets no compressed path.
         */
        override fun onError(source: String, e: Throwable) {
            listener?.onCallback(source, null)
        }

        override fun onSuccess(source: String, compressFile: File) {
            // On success the key stays the original source and the value is the compressed file's
            // absolute path.
            listener?.onCallback(source, compressFile.absolutePath)
        }
    }

    /**
     * Applies a picker result to the activity it holds; the work is posted with runOnUiThread, so
     * the view updates run on the UI thread whichever thread calls onResult.
     */
    class ResultCallback internal constructor(private val activity: SuggestionActivity) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            // 结果回调
            activity.runOnUiThread {
                // A null result leaves both the grid and pendingList unchanged.
                if (result != null) {
                    activity.adapter?.setList(result)
                    // The adapter is reassigned to the RecyclerView after setList, which makes the
                    // grid rebind.
                    activity.binding.recyclerView?.adapter = activity.adapter
                    // pendingList is rebuilt from scratch each time, so it follows only the latest
                    // result.
                    activity.pendingList?.clear()
                    for (media in result) {
                        // Items without a compressPath are skipped: they show in the grid but are
                        // never added to pendingList.
                        val path = media.compressPath ?: continue
                        // The file name depends only on how the path ends; for example, /a/b.png
                        // gets abDir.png, while /a/b.jpg or /a/b.webp gets PICTURE.jpg.
                        activity.pendingList?.add(
                            FileParam(
                                path,
                                if (path.endsWith("png")) "abDir.png" else "PICTURE.jpg"
                            )
                        )
                    }
                }
            }
        }

        /**
         * Cancelling the picker leaves the current selection and pendingList as they were.
         */
        override fun onCancel() {
            // 取消回调
        }
    }
}
