/*
 * Publishes the combined journey result. On success it saves any user info, caches the purpose
 * bean on the view model and posts the model to journeyLiveData; otherwise it posts null.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.api.bean.UnclassifiedModel

class QueryJourneySuccess(
    private val viewModel: UnclassifiedViewModel
): (UnclassifiedModel) -> Unit {
    override fun invoke(allBeans: UnclassifiedModel) {
        if (allBeans.success) {
            allBeans.userInfo?.let {
                viewModel.saveUserInfo(it)
            }
            viewModel.journeyPurpose = allBeans.purposeBean
            viewModel.journeyLiveData.value = allBeans
        } else {
            viewModel.journeyLiveData.value = null
        }
    }
}
