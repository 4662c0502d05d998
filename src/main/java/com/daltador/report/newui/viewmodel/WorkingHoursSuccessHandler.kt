/*
 * On success, stores the list as JSON under WORK_HOUR in "driving" and publishes it to workHours.
 * Null entries stay in the JSON but are dropped from workHours. A failed response sets workHours
 * to null.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.stepcounter.core.manager.MainManager

import app.storage.StorageRegistry

internal class WorkingHoursSuccessHandler(private val model: AppViewModel) :
  (ZMResponse<MutableList<WorkHour?>>) -> Unit {
  override fun invoke(it: ZMResponse<MutableList<WorkHour?>>) {
    if (it.success) {
      val workHourList = it.data
      // A null list is written as the JSON text null.
      val string: String = MainManager.gson.toJson(workHourList)
      StorageRegistry.getStorage("driving").putString("WORK_HOUR", string)
      model.workHours.value = workHourList?.filterNotNull()
    } else {
      model.workHours.value = null
    }
  }
}
