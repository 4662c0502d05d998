/*
 * Exposes the fetched questions as a SingleLiveEvent, filled by a latest-request launch keyed
 * "questions" and built by QuestionViewModelRequestQuestionLaunch.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.bean.QuestionItemBean
import com.daltador.stepcounter.viewmodel.BaseViewModel

class QuestionViewModel : BaseViewModel() {

    val questionList = SingleLiveEvent<List<QuestionItemBean>>()

    fun loadQuestions() {
        latestRequestRunner.launchLatest("questions", QuestionViewModelRequestQuestionLaunch(this))
    }

    init {
        // a second event is created here but not kept
        SingleLiveEvent<Any>()
    }
}
