/*
 * Callback that receives a picked calendar date as year, month and day.
 */
package datepicker

interface OnDateSetListener {
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
}
