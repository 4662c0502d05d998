package com.daltador.report.common.base.views

import android.view.View
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * The fail view of a load-more footer (kind 0): a tap retries the failed page.
 */
class LoadFailClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as TrailingLoadStateAdapter<*>).invokeFailRetry()
    }
}
