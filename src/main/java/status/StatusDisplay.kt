package status

import com.daltador.report.widget.status.StatusLayout

/**
 * A screen that shows loading, empty and error states in a StatusLayout.
 */
interface StatusDisplay {
    val statusLayout: StatusLayout?

    fun showComplete() {
        statusLayout?.showComplete()
    }

    fun showEmpty() {
        statusLayout?.showEmpty()
    }

    /** The error page; its retry button runs retry. */
    fun showError(retry: () -> Unit) {
        statusLayout?.showError(object : StatusLayout.OnRetryListener {
            override fun onRetry(layout: StatusLayout) = retry()
        })
    }
}
