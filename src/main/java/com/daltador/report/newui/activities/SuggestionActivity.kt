/*
 * Collects suggestion text and up to three images and hands them to the view model for submission.
 * initData restores any saved selection, wires the grid adapter to the shared selectedMedia list
 * and builds the picture-selector style. initListener then hooks up the submit button, the result
 * observer and the adapter's add and preview callbacks, which read that adapter and style. Gallery
 * results replace the contents of selectedMedia, which is saved in onSaveInstanceState and
 * restored when the screen is recreated. Submitting sends the typed text plus each selected
 * image's path.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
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
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivitySuggestionBinding
import com.daltador.report.newui.SuggestionObserver
import com.daltador.report.newui.adapters.GridImageAdapter
import com.daltador.report.newui.viewmodel.SuggestionViewModel
import com.daltador.report.utils.FullyGridLayoutManager
import com.daltador.report.utils.GlideImageEngine as ImageLoaderEngine

/**
 * desc: 建议和反馈
 */
class SuggestionActivity : BaseToolBarActivity<ActivitySuggestionBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created lazily and scoped to this activity, so it survives configuration changes, while
     * selectedMedia is restored from the saved bundle instead.
     */
    private val viewModel: SuggestionViewModel by viewModels()
    private var adapter: GridImageAdapter? = null
    var mediaList = ArrayList<LocalMedia>()
    /**
     * The one selection list read by the adapter, the saved state and submission; it is a val, so
     * updates clear and refill it in place rather than replacing it.
     */
    val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Null until initData builds it; the gallery and preview screens are opened with whatever it
     * holds at click time.
     */
    var pictureStyle: PictureSelectorStyle? = null

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySuggestionBinding =
        ActivitySuggestionBinding::inflate

    override fun initTitle(): String = "建议与反馈"

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 预览图适配器最大单排四个
        val manager = FullyGridLayoutManager(this)
        binding.recyclerView?.layoutManager = manager
        (binding.recyclerView?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        //设置预览图间隔
        val decoration = GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8f), false)
        binding.recyclerView?.addItemDecoration(decoration)

        //记录上一把选的图
        if (savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList") != null) {
            selectedMedia.clear()
            savedInstanceState.getParcelableArrayList<LocalMedia>("selectorList")?.let {
                selectedMedia.addAll(it)
            }
        }

        adapter = GridImageAdapter(this, selectedMedia)
        // Must stay equal to setMaxSelectNum(3) in the gallery call so the grid and the picker
        // agree on the limit.
        adapter!!.maxCount = 3    // 最多选择3张
        binding.recyclerView?.adapter = adapter

        //自定义风格
        pictureStyle = PictureSelectorStyle()

        // 选择页面主题风格
        val selectMainStyle = SelectMainStyle()
        // Picked thumbnails show their selection order as a number, while the preview screen uses
        // the plain checkbox and shows a strip of the chosen images.
        selectMainStyle.setSelectNumberStyle(true)
        selectMainStyle.setPreviewSelectNumberStyle(false)
        selectMainStyle.setPreviewDisplaySelectGallery(true)
        selectMainStyle.setSelectBackground(com.just.agentweb.R.drawable.ps_default_num_selector)
        selectMainStyle.setPreviewSelectBackground(com.just.agentweb.R.drawable.ps_preview_checkbox_selector)
        selectMainStyle.setSelectNormalBackgroundResources(com.just.agentweb.R.drawable.ps_select_complete_normal_bg)
        selectMainStyle.setSelectNormalTextColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_53575e
            )
        )
        selectMainStyle.setSelectNormalText(getString(com.just.agentweb.R.string.ps_send))
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(com.just.agentweb.R.drawable.ps_preview_gallery_bg)
        // The preview strip item size is converted from 52dp, for example 104px at density 2.0.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52f))
        selectMainStyle.setPreviewSelectText(getString(com.just.agentweb.R.string.ps_select))
        selectMainStyle.setPreviewSelectTextSize(14)
        selectMainStyle.setPreviewSelectTextColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_white
            )
        )
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6f))
        selectMainStyle.setSelectBackgroundResources(com.just.agentweb.R.drawable.ps_select_complete_bg)
        selectMainStyle.setSelectText(getString(com.just.agentweb.R.string.ps_send_num))
        selectMainStyle.setSelectTextColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_white
            )
        )
        selectMainStyle.setMainListBackgroundColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_black
            )
        )
        selectMainStyle.setCompleteSelectRelativeTop(true)
        selectMainStyle.setPreviewSelectRelativeBottom(true)
        selectMainStyle.setAdapterItemIncludeEdge(false)

        // 头部TitleBar 风格
        val titleBarStyle = TitleBarStyle()
        // The title bar drops its cancel button and puts the album title on the left.
        titleBarStyle.setHideCancelButton(true)
        titleBarStyle.setAlbumTitleRelativeLeft(true)
        titleBarStyle.setTitleAlbumBackgroundResource(com.just.agentweb.R.drawable.ps_album_bg)
        titleBarStyle.setTitleDrawableRightResource(com.just.agentweb.R.drawable.ps_ic_grey_arrow)
        titleBarStyle.setPreviewTitleLeftBackResource(com.just.agentweb.R.drawable.ps_ic_normal_back)

        // 底部NavBar 风格
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_half_grey
            )
        )
        bottomNavBarStyle.setBottomPreviewNormalText(getString(com.just.agentweb.R.string.ps_preview))
        bottomNavBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_9b
            )
        )
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
        bottomNavBarStyle.setCompleteCountTips(false)
        bottomNavBarStyle.setBottomPreviewSelectText(getString(com.just.agentweb.R.string.ps_preview_num))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                this, com.just.agentweb.R.color.ps_color_white
            )
        )

        // 设置所有风格
        pictureStyle?.titleBarStyle = titleBarStyle
        // These three parts take effect only when this style object is passed to
        // setSelectorUIStyle in the click handlers.
        pictureStyle?.bottomBarStyle = bottomNavBarStyle
        pictureStyle?.selectMainStyle = selectMainStyle
    }

    /**
     * Saves the current selection under the key read back in initData, so chosen images survive
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("selectorList", selectedMedia)
    }

    /**
     * The adapter listener below is assigned through a safe call, so it only takes effect if
     * initData has already created the adapter.
     */
    override fun initListener() {
        // Registered with this activity as lifecycle owner before any submission can start.
        viewModel.submitResult.observe(this, SuggestionObserver(this))

        binding.button?.setOnClickListener {
            this@SuggestionActivity.finish()
        }

        binding.btnSubmit.setOnClickListener {
            // Shows the loading dialog, then submits the typed text and each selected image's
            // availablePath; with no images the path list is empty.
            showLoadingPD()
            viewModel.submitSuggestion(binding.etReason.text.toString(), null, selectedMedia.map { it.availablePath })
        }

        // 添加图片
        adapter?.listener = object : GridImageAdapter.OnItemClickListener {
            // Opens an image-only gallery capped at three picks and styled by pictureStyle. Each
            // chosen file goes through ImageCompressUtil via the compress engine, and thumbnails
            // load through the shared image engine.
            override fun onAddClick() {
                // 打开相册选择图片
                PictureSelector.create(this@SuggestionActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isPreviewImage(true)
                    .setSelectorUIStyle(this@SuggestionActivity.pictureStyle)
                    .setMaxSelectNum(3)
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        ImageCompressUtil.compress(context, source, call)
                    })
                    .setImageEngine(ImageLoaderEngine.Holder.instance)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        // The result replaces the whole selection instead of appending to it; a
                        // null result leaves the previous images in place.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Runs on the main thread because the list feeds the adapter, and
                            // views may only change there.
                            this@SuggestionActivity.runOnUiThread {
                                // 刷新已选图片
                                if (result != null) {
                                    selectedMedia.clear()
                                    selectedMedia.addAll(result)
                                    adapter?.setMediaList(selectedMedia)
                                }
                            }
                        }

                        // Cancelling keeps the earlier selection untouched.
                        override fun onCancel() {}
                    })
            }

            override fun onMediaRemoved(count: Int, list: java.util.ArrayList<LocalMedia>, position: Int) {}

            // Opens a full-screen preview starting at the tapped position over the adapter's
            // media, using the same style and image engine as the gallery.
            override fun onItemClick(position: Int) {
                // 预览图片
                PictureSelector.create(this@SuggestionActivity).openPreview()
                    .setImageEngine(ImageLoaderEngine.Holder.instance)
                    .setSelectorUIStyle(this@SuggestionActivity.pictureStyle)
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(position, true, adapter?.media)
            }
        }
    }
}
