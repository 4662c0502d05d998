package status

import com.daltador.report.widget.status.StatusLayout

/**
 * A screen that shows loading, empty and error states in a StatusLayout.
 */
interface StatusDisplay {
    val statusLayout: StatusLayout?
}
