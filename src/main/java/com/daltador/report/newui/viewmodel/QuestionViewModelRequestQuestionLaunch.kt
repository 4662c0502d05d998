/*
 * Builds the fetch-questions launch. The IO block calls fetchQuestions, fires side effects for
 * code 508, code 529 and other non-200 codes, and returns either the response unchanged or an
 * error response built from an exception. Results flagged as success publish data.records to
 * questionList, and anything else publishes null.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.QuestionBean
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class QuestionViewModelRequestQuestionLaunch(
  private val viewModel: QuestionViewModel
) : Function1<RxLaunch<ZMResponse<QuestionBean>>, Unit> {
  override fun invoke(launchLatest: RxLaunch<ZMResponse<QuestionBean>>) {
    launchLatest.block = {
      withContext(Dispatchers.IO) {
        try {
          val fetchQuestions = viewModel.api.fetchQuestions()
          when {
            // Code 508 triggers the app's token-expiry handling, but the response is still
            // returned, so onSuccess sees it and posts null.
            fetchQuestions.code == 508 -> {
              MileageApp.instance.onTokenExpired()
              fetchQuestions
            }

            fetchQuestions.code == 529 -> {
              MileageApp.instance.sHandler.post(DuplicateProcessToast)
              fetchQuestions
            }

            else -> {
              // Only a non-200 code with a non-empty msg shows a toast; a 200 code or a blank msg
              // stays silent.
              if (fetchQuestions.code != 200 && !TextUtils.isEmpty(fetchQuestions.msg)) {
                MileageApp.instance.sHandler.post(ResponseToast(fetchQuestions))
              }
              fetchQuestions
            }
          }
        } catch (e: CancellationException) {
          // Cancellation is rethrown so a cancelled launch stops instead of being turned into an
          // error response.
          throw e
        } catch (e: Exception) {
          e.printStackTrace()
          // turn the failure into an error response carrying a message
          val message = when (e) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> e.message ?: ""
          }
          // Network, timeout and parse failures give an empty msg, while other exceptions keep
          // their own message; all other fields take the ZMResponse defaults.
          ZMResponse<QuestionBean>(msg = message)
        }
      }
    }
    //请求成功
    launchLatest.onSuccess = {
      if (it.success) {
        viewModel.questionList.value = it.data?.records
      } else {
        viewModel.questionList.value = null
      }
    }
    //请求失败
    launchLatest.onError = {
      viewModel.questionList.value = null
    }
  }
}
