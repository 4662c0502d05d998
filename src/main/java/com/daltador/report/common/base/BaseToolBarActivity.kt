/*
 * Base activity that stacks a shared toolbar above each subclass's view binding, inside a vertical
 * LinearLayout that replaces whatever android.R.id.content held. onCreate runs in a fixed order:
 * build the container, inflate the toolbar, inflate the binding, look up the toolbar views, style
 * the toolbar, then call initView, initData and initListener. It also owns two loading indicators,
 * a lazily built dialog and a fragment-based one, and dismisses both in onDestroy.
 */
package com.daltador.report.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.daltador.report.R
import com.daltador.report.common.base.utils.ImmersionBarHelper
import com.daltador.report.common.base.views.LoadingProgressDialog

abstract class BaseToolBarActivity<VB : ViewBinding> : AppCompatActivity() {

    open val mImmersionBar: ImmersionBarHelper by lazy {
        ImmersionBarHelper(ImmersionBar.with(this))
    }

    companion object {
        const val NO_FLAG=0
    }

    var rootLayout: LinearLayout? = null
    private var _binding: VB? = null

    var toolbar: Toolbar? = null
    var ivBack: AppCompatImageView? = null
    var ivMenu: AppCompatImageView? = null
    var tvRight: AppCompatTextView? = null

    private var progressDialog: LoadingDialog? = null

    // 加载弹窗
    val loadingDialog: LoadingProgressDialog by lazy {
        LoadingProgressDialog(this)
    }

    var titleLayout: View? = null
    var closeView: View? = null
    var bottomLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 清空系统 content 容器中的原有视图
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        // Removing the existing children leaves rootLayout as the only child of the content frame,
        // so the toolbar and content stack with nothing beside them.
        content.removeAllViews()

        // 1. 创建最外层纵向容器
        rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }
        content.addView(rootLayout)

        // 2. 加载 Toolbar 布局
        LayoutInflater.from(this).inflate(R.layout.app_toolbar, rootLayout, true)

        // 3. 通过子类提供的 inflater 创建 ViewBinding
        _binding = getBindingInflater().invoke(layoutInflater)

        // 4. 将内容视图添加到容器中
        setContentView(requireNotNull(_binding).root)

        // 5. 查找 Toolbar 相关控件
        toolbar = findViewById(R.id.toolbar)
        // These lookups find views only because the toolbar layout was already inflated into
        // rootLayout; a missing id leaves the field null, and the calls below use safe calls.
        ivBack = findViewById(R.id.toolbar_back)
        ivMenu = findViewById(R.id.toolbar_menu)
        tvRight = findViewById(R.id.tv_toolbar_right)
        titleLayout = findViewById(R.id.toolbar_title_layout)
        bottomLayout = findViewById(R.id.toolbarLayout)
        closeView = findViewById(R.id.toolbar_title_close)

        // 6. 设置 Toolbar 样式
        toolbar?.setBackgroundColor(getToolsBarColor())
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(isSupportAction())
        supportActionBar?.title = initTitle()

        toolbar?.setNavigationOnClickListener {
            finish()
        }

        if (isSupportClose()) {
            closeView?.visibility = View.VISIBLE
        } else {
            closeView?.visibility = View.GONE
        }

        closeView?.setOnClickListener {
            finish()
        }

        // 7. 初始化视图、数据和监听
        initView(savedInstanceState)
        // initView runs just before this, and all three hooks run after toolbar setup, so
        // subclasses can already use binding and the toolbar fields.
        initData(savedInstanceState)
        initListener()
    }

    open fun isSupportAction(): Boolean = true
    open fun getToolsBarColor(): Int = resources.getColor(com.just.agentweb.R.color.white)

    override fun setContentView(@LayoutRes layoutResID: Int) {
        LayoutInflater.from(this).inflate(layoutResID, rootLayout, true)
    }

    /**
     * The binding root passed from onCreate lands here, so it is appended to rootLayout below the
     * toolbar and fills the remaining space instead of replacing the window content.
     */
    override fun setContentView(view: View) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootLayout?.addView(view, layoutParams)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
    }

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initListener()
    abstract fun initTitle(): String

    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    /**
     * Both dialogs are closed before super.onDestroy so that none is left attached to a finishing
     * window; the binding reference is dropped afterwards.
     */
    override fun onDestroy() {
        dismissPD()
        dismissLoadingPD()
        super.onDestroy()
        _binding = null
    }

    open fun clearFocus() {
    }

    val binding: VB @JvmName("bindingOf") get() = _binding as VB

    fun getBinding(): VB {
        return _binding as VB
    }


    open fun isSupportClose(): Boolean = false

    fun dismissLoadingPD() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * When not cancelable, back presses and outside touches are disabled; show is skipped if the
     * dialog is already visible or the activity is finishing, so repeated calls are harmless.
     */
    fun showLoadingPD(msg: String = "加载中...", cancelable: Boolean = false) {
        if (!cancelable) {
            loadingDialog.setOnCancelListener { }
        } else {
            loadingDialog.setOnCancelListener(null)
        }
        loadingDialog.setCanceledOnTouchOutside(cancelable)
        loadingDialog.setCancelable(cancelable)
        loadingDialog.setMessage(msg)
        if (!loadingDialog.isShowing && !isFinishing) {
            loadingDialog.show()
        }
    }

    /**
     * The fragment dialog is created once and then reused, so a later message is ignored until
     * dismissPD clears it. Exceptions thrown by show are swallowed.
     */
    fun showPD(msg: String = "加载中") {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.newInstance(msg)
        }
        progressDialog?.let {
            val ft = supportFragmentManager
            if (!it.isAdded && !ft.isDestroyed) {
                try {
                    it.show(ft, "LoadingDialog")
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    fun dismissPD() {
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }
}
