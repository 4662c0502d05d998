/*
 * Builds one row of a permission list from XML attributes. The styleable values set the title, the
 * description line and the visibility of the indicator and action, and a status code is kept for
 * later. updateStatus then sets the submit label's text and colour from whether the permission is
 * authorized and, if it is not, from that stored status. It also remembers the permission string.
 * The private dialog helpers show something only when the view's context is an AppCompatActivity,
 * and setTitle rewrites the secondary text line.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ConfirmCallback
import com.daltador.report.R
import com.daltador.report.databinding.LayoutPermissionItemBinding
import com.daltador.report.nav.ui.dialogs.CommonMessageDialog
import com.daltador.report.nav.ui.dialogs.MessageDialog
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class PermissionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :ConstraintLayout(context, attrs, defStyle){

    lateinit var binding :LayoutPermissionItemBinding

    private var permission = ""
    private var mMainHandler = Handler(Looper.getMainLooper())

    private var description: String? = ""
    private var title: String? = ""

    private var subtitle: String? = ""
    /**
     * The default of -1 is used when the attribute is absent, and it falls into the else branch of
     * updateStatus.
     */
    private var status = -1
    private var indicatorVisible = false
    private var actionVisible = false

    init {

        // Every value is read from the TypedArray before recycle. Reading after recycle is not
        // allowed, so all attributes are pulled before the layout is inflated.
        val typedArray=context.obtainStyledAttributes(attrs,R.styleable.PermissionItemView)

        // attribute indices within R.styleable.PermissionItemView
        title=typedArray.getString(5)
        subtitle = typedArray.getString(3)
        description = typedArray.getString(0)
        typedArray.getBoolean(2,false)
        indicatorVisible =typedArray.getBoolean(1,false)
        actionVisible=typedArray.getBoolean(4,false)
        status=typedArray.getInt(6,-1)
        typedArray.recycle()

       val view = LayoutInflater.from(context).inflate(R.layout.layout_permission_item, this, false)
       addView(view)
       binding = LayoutPermissionItemBinding.bind(view)
       binding.tvTitle.text =title
       // A null or empty description uses GONE, so the line takes no space in the row.
       if(TextUtils.isEmpty(description)){
           binding.tvSubTitle?.setVisibility(GONE)
       }else{
           binding.tvSubTitle?.setVisibility(VISIBLE)
       }
       binding.tvSubTitle?.text = description
       // The indicator and action use INVISIBLE rather than GONE, so they keep their space and the
       // row does not shift when toggled.
       binding.indicator.visibility= if (indicatorVisible) VISIBLE else INVISIBLE
       binding.action.visibility = if (!actionVisible) INVISIBLE else VISIBLE
       // throttleFirst lets the first click through and drops any further clicks within one
       // second.
       binding.tvSubmit.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {

       }

        binding.action.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {

        }

        binding.tvTitle.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {

        }
    }

    /**
     * When authorized, status is ignored. Otherwise, status 3 gives 去打开 in #EFB85A, while an unset
     * status of -1 reaches the else branch and gives 去开启 in #E65050.
     */
    fun updateStatus(authorized: Boolean,permission: String) {
        this.permission=permission
        if (authorized) {
            binding.tvSubmit.setText("已开启")
            binding.tvSubmit.setTextColor(Color.parseColor("#1579C1"))
        } else {
            when (status) {
                1, 5 -> {
                    binding.tvSubmit.setTextColor(Color.parseColor("#EFB85A"))
                    binding.tvSubmit.setText("去设置")
                }

                2 -> {
                    binding.tvSubmit.setText("去检查")
                    binding.tvSubmit.setTextColor(Color.parseColor("#EFB85A"))
                }

                3, 4 -> {
                    binding.tvSubmit.setText("去打开")
                    binding.tvSubmit.setTextColor(Color.parseColor("#EFB85A"))
                }

                else -> {
                    binding.tvSubmit.setText("去开启")
                    binding.tvSubmit.setTextColor(Color.parseColor("#E65050"))
                }
            }
        }
    }

    private fun showMessageDialog(
        title: String,
        message: String,
        callback: ConfirmCallback,
    ) {
        // The is check fails for a ContextWrapper around an activity as well, and in that case no
        // dialog is shown.
        if(context is AppCompatActivity){
            CommonMessageDialog.newInstance(
                "温馨提示",
                message,
                callback
            ).show((context as AppCompatActivity).supportFragmentManager, "CommonMessageDialog")
        }
    }

    private fun showMessage(message: String?) {

        if(context is AppCompatActivity){
            MessageDialog.show((context as AppCompatActivity).supportFragmentManager,"温馨提示",message, null)
        }
    }

    /**
     * This writes to tvSubTitle, not tvTitle, and hides the line when the text is empty, the same
     * way init treats the description.
     */
    fun setTitle(title: String) {
        binding.tvSubTitle.text =title
        binding.tvSubTitle.visibility = if (TextUtils.isEmpty(title)) GONE else VISIBLE
    }

}
