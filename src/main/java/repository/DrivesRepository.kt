package repository

import android.content.Context

/**
 * Keeps which drives of the list are selected.
 */
interface DrivesRepository {
    fun updateRecordSelectState(context: Context, createTime: String, selected: Boolean)
}
