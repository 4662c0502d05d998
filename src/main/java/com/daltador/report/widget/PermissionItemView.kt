package com.daltador.report.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.LayoutPermissionItemBinding
import com.daltador.report.dialogs.CommonMessageDialog

/**
 * One row of the permission list: title, tip and a status button that reads "已开启" once the
 * permission is granted.
 */
class PermissionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: LayoutPermissionItemBinding
    private var permission = ""
    private var granted = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PermissionItemView)
        val title = typedArray.getString(R.styleable.PermissionItemView_permission_title)
        val description = typedArray.getString(R.styleable.PermissionItemView_permission_description)
        typedArray.recycle()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_permission_item, this, false)
        addView(view)
        binding = LayoutPermissionItemBinding.bind(view)
        binding.tvTitle.text = title
        setTip(description)
        // All-files access is asked for after a confirm; the other rows are set from their screens.
        binding.tvSubmit.setOnClickListener {
            val activity = context as? AppCompatActivity
            if (!granted && permission == "P_STORAGE" && activity != null) {
                CommonMessageDialog.newInstance("温馨提示", "导出报表需要您的文件存储权限，是否同意",
                    StoragePermissionConfirm(this)).show(activity.supportFragmentManager, "CommonMessageDialog")
            }
        }
    }

    /** Records which permission the row stands for and shows whether it is granted. */
    fun setGranted(granted: Boolean, permission: String) {
        this.granted = granted
        this.permission = permission
        binding.tvSubmit.text = if (granted) "已开启" else "去开启"
        binding.tvSubmit.setTextColor(Color.parseColor(if (granted) "#1579C1" else "#E65050"))
    }

    fun setTip(tip: String?) {
        binding.tvSubTitle.text = tip
        binding.tvSubTitle.visibility = if (TextUtils.isEmpty(tip)) GONE else VISIBLE
    }
}
