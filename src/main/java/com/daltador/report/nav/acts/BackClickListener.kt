package com.daltador.report.nav.acts

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.daltador.report.nav.ui.drives.DrivesDetailActivity
import com.daltador.report.net.bean.QuestionItemBean
import io.reactivex.rxjava3.functions.Consumer

/**
 * The target picks the job: the drive detail's back button closes it, a question of the question
 * list opens its answer, and the working-hours title-bar button switches the rows' edit mode.
 */
class BackClickListener(private val target: Any, private val kind: Int = 0) :
    Consumer<Any>, OnItemChildClickListener, View.OnClickListener {

    override fun accept(value: Any) {
        (target as DrivesDetailActivity).finish()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as QuestionActivity
        val item = adapter.data[position] as QuestionItemBean? ?: return
        activity.startActivity(
            Intent(activity, QuestionDetailActivity::class.java)
                .putExtra("title", item.description)
                .putExtra("description", item.answer)
        )
    }

    override fun onClick(v: View?) {
        val activity = target as WorkingHourActivity
        activity.dirty = !activity.dirty
        activity.workHours?.forEach { it.isEdit = activity.dirty }
        activity.mAdapter.notifyDataSetChanged()
    }
}
