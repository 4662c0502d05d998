package com.daltador.report.newui.viewmodel

import com.daltador.stepcounter.viewmodel.BaseViewModel

class SuggestionViewModel : BaseViewModel() {

    val submitResult = SingleLiveEvent<Boolean>()

}
