/*
 * Base activity that places each screen's view binding inside a shared layout with a title bar, a
 * back button and an immersive status bar. The final onCreate runs a fixed sequence: it may strip
 * fragment state, inflates activity_base, inserts the subclass binding into rootContent, styles
 * the title bar, applies the static locale, and then calls initView, initData and initListeners in
 * that order. Subclasses adjust this through open hooks such as isShowTitle, isMainColor,
 * statusBarColor and removeSavedInstanceState. A touch outside the focused EditText hides the
 * keyboard. A lazily built loading dialog and a CompositeDisposable are released in onDestroy.
 */
package com.daltador.report.common.base

import android.content.DialogInterface.OnCancelListener
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.PersistableBundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.c
import androidx.viewbinding.ViewBinding

import handlers.AppHandlers

import com.gyf.immersionbar.ImmersionBar
import com.daltador.report.R
import com.daltador.report.common.base.utils.ImmersionBarBuilder
import com.daltador.report.common.base.views.LoadingDialog

import java.util.Locale

/**
 * bindView is the subclass binding's inflate function; it is called once, the first time
 * mViewBinding is read.
 */
abstract class BaseActivity<VB : ViewBinding>(private val bindView: (LayoutInflater) -> VB) :
    AppCompatActivity() {
    companion object {
        /**
         * This field is static and shared by all subclasses. When it is set, each later onCreate
         * writes it into the resource configuration before the init hooks run.
         */
        var locale: Locale? = null
    }

    /**
     * The binding is built on first access. onCreate reads it when adding the root to rootContent,
     * so viewBinding, getViewBinding and mViewBinding all return that same instance.
     */
    val mViewBinding by lazy { bindView(layoutInflater) }
    val viewBinding: VB @JvmName("viewBindingOf") get() = mViewBinding
    /**
     * The dialog is created on first use. onDestroy calls dismissPD, which builds it at that point
     * if showPD never ran.
     */
    private val mDialog by lazy {
        LoadingDialog(this)
    }
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val mImmersionBar by lazy {
        ImmersionBarBuilder(ImmersionBar.with(this))
    }

    private val baseRoot by lazy { findViewById<ViewGroup>(R.id.baseRoot) }

    /**
     * These views belong to activity_base, so they must only be read after onCreate has called
     * setContentView, because lazy keeps the result of the first lookup.
     */
    val titleLayout by lazy { findViewById<ViewGroup>(R.id.titleLayout) }

    val tvTitle by lazy { findViewById<AppCompatTextView>(R.id.tvTitle) }

    private val tvLeft by lazy { findViewById<AppCompatImageView>(R.id.tvLeft) }

    // 返回键
    private val flBack by lazy { findViewById<View>(R.id.flBack) }

    val icCommon by lazy { findViewById<AppCompatImageView>(R.id.icCommon) }

    val tvRight by lazy { findViewById<AppCompatTextView>(R.id.tvRight) }

    val layoutEnd by lazy { findViewById<View>(R.id.layoutEnd) }

    /**
     * Its text is placed in tvTitle during onCreate, before initView runs.
     */
    abstract fun initTitle(): String


    abstract fun initView(bundle: Bundle?)

    abstract fun initData()

    abstract fun initListeners()

    /**
     * Only ACTION_DOWN is checked. The event is always passed on to super, so hiding the keyboard
     * never consumes the touch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v != null) {
                    if (isShouldHideKeyboard(v, event))
                        hideKeyboard(v.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
    Determine whether to hide the keyboard
     **/

    private fun isShouldHideKeyboard(view: View, event: MotionEvent): Boolean {
        // The bounds are exclusive, so a touch exactly on an edge counts as outside. For example,
        // an EditText at (40,300) sized 200x60 keeps the keyboard for a touch at (100,330) and
        // hides it for a touch at (100,400). Focus on anything other than an EditText never hides
        // the keyboard.
        return if (view is EditText) {
            val location = intArrayOf(0, 0)
            val v = view as EditText
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        } else
            false
    }

    /**
    Hide keyboard
     **/

    fun hideKeyboard() = hideKeyboard(currentFocus?.windowToken)

    /**
     * With a null token the call to the input method manager is skipped, but focus is still
     * cleared from the current view.
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val mIMM = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            mIMM.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        this.currentFocus?.clearFocus()
    }

    /**
     * onCreate is final, so this order cannot be overridden. Subclasses hook in through initView,
     * initData and initListeners, which run last, after the locale update.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Stripping the fragment entries before super.onCreate means the framework finds no saved
        // fragment state to restore.
        if (removeSavedInstanceState()) {
            clearFragmentState(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        // Any exception during layout setup goes to c.a and is swallowed, so the locale handling
        // and the init hooks still run.
        try {
            setContentView(R.layout.activity_base)
            findViewById<FrameLayout>(R.id.rootContent).addView(mViewBinding.root)
            mImmersionBar
                .setStatusBarColor(statusBarColor())
                .initialize()
                .setTitleView(titleLayout).apply()

            // When isShowTitle returns false, GONE removes the title bar from the layout entirely.
            titleLayout.visibility = if (isShowTitle()) View.VISIBLE else View.GONE

            // isMainColor chooses between a #0D5F64 bar with white text and a white back icon, and
            // a white bar with black text and a blue back icon.
            if (isMainColor()) {
                titleLayout.setBackgroundColor(Color.parseColor("#0D5F64"))
                tvTitle.setTextColor(Color.WHITE)
                tvLeft.setImageResource(R.drawable.ic_back_white)
            } else {
                titleLayout.setBackgroundColor(Color.WHITE)
                tvTitle.setTextColor(Color.BLACK)
                tvLeft.setImageResource(R.drawable.ic_back_blue)
            }

            tvTitle.text = initTitle()?.let {
                it
            }

        } catch (e: Exception) {
            c.a("error:", e, "Driving_")
        }
        // A local copy keeps the null check valid for the whole block.
        val locale = BaseActivity.locale
        if (locale != null) {
            var config: Configuration? = null
            val resources = getResources()
            if (resources != null) {
                config = resources.configuration
            }
            var dm: DisplayMetrics? = null
            val res = getResources()
            if (res != null) {
                dm = res.displayMetrics
            }
            if (config != null) {
                // The title text was set before this update, so only resources read in the init
                // hooks and later see the new locale.
                config.locale = locale
            }
            println(locale)
            if (config != null) {
                resources?.updateConfiguration(config, dm)
            }

        }
        //后退键 通用
        flBack.setOnClickListener(this::onClick)
        initView(savedInstanceState)
        initData()
        initListeners()
    }

    /**
     * The loading dialog is dismissed before the window goes away, and every subscription in
     * disposables is disposed.
     */
    override fun onDestroy() {
        dismissPD()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is removed after super has written it, so the fragment entries just saved are
        // the ones taken out.
        super.onSaveInstanceState(outState)
        if (removeSavedInstanceState()) {
            clearFragmentState(outState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (removeSavedInstanceState()) {
            clearFragmentState(outState)
        }
    }

    /**
     * Removes the saved fragment state from the bundle.
     */
    fun clearFragmentState(savedInstanceState: Bundle?) {
        // Fragment state sits inside the saved-state registry bundle; both the support key and the
        // platform key are removed. If that inner bundle is missing, nothing happens.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.apply {
            remove("android:support:fragments")
            remove("android:fragments")
        }
    }

    /**
     * This is the back button handler: it hides the keyboard using the clicked view's window token
     * and then finishes the activity.
     */
    private fun onClick(view: View) {
        hideKeyboard(view.windowToken)
        finish()
    }

    open fun isShowTitle(): Boolean {
        return true
    }

    open fun statusBarColor(): Int {
        // The value is a color resource ID, not a color, and it is passed to setStatusBarColor.
        return R.color.white
    }

    /**
     * When this returns true, fragment state is stripped both when state is saved and when it is
     * restored in onCreate.
     */
    open fun removeSavedInstanceState() = false

    /**
     * With noCancel true the dialog stays until dismissPD is called. Otherwise, back or an outside
     * touch cancels it and the listener dismisses it. The message is updated even when the dialog
     * is already showing.
     */
    fun showPD(msg: String = "加载中...", noCancel: Boolean = false) {
        if (!noCancel) {
            mDialog.setOnCancelListener(OnCancelListener {
                dismissPD()
            })
        } else {
            mDialog.setOnCancelListener(null)
        }
        mDialog.setCanceledOnTouchOutside(!noCancel)
        mDialog.setCancelable(!noCancel)
        mDialog.setMessage(msg)

        // show is skipped if the dialog is already visible or the activity is finishing.
        if (!mDialog.isShowing && !isFinishing) {
            mDialog.show()
        }
    }

    fun dismissPD() {
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    /**
     * Every activity gets the shared AppHandlers.handler unless a subclass overrides this method.
     */
    open fun getHandler(): Handler {
        return AppHandlers.handler
    }

    open fun isMainColor() = false

    fun immersionBar() = mImmersionBar

    fun getViewBinding() = mViewBinding

    fun getProgressDialog(): LoadingDialog = mDialog

}
