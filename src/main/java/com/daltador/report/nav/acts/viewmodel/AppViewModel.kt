/*
 * Holds the account, settings and upload requests behind the app's screens in one view model, each
 * started in viewModelScope through rxLaunch. Most methods pass block, onSuccess and onError as
 * helper objects that receive this view model, and those helpers report back through the event
 * fields below. buyVip and oauth2Login build their request and result handling inline. The
 * "key_driving" storage is read by collectionUserInfo and written by oauth2Login. Each method
 * launches on its own with no required call order, and its work is bound to the view model's
 * scope.
 */
package com.daltador.report.nav.acts.viewmodel

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.LoginModel
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import com.daltador.report.utils.callApi
import com.daltador.report.pnetwork.bean.UserInfoData
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException

class AppViewModel : BaseViewModel() {
    /**
     * Result events for the screens; loginResult is the only one written here, by oauth2Login, and
     * it carries null both for a failed call and for a response whose success flag is false.
     */
    val loginStatus = SingleLiveEvent<Boolean>()
    val loginResult = SingleLiveEvent<LoginModel>()
    val automaticStatus = SingleLiveEvent<Boolean>()
    var userInfo = SingleLiveEvent<UserInfoData>()
    var workHourStatus = SingleLiveEvent<Boolean>()
    var logoutStatus = SingleLiveEvent<Boolean>()
    var codeSentStatus = SingleLiveEvent<Boolean>()
    var updateResult = SingleLiveEvent<UpdateBean>()
    var workHours = SingleLiveEvent<List<WorkHour>>()
    var automaticUpdateStatus = SingleLiveEvent<Boolean>()
    var detectionUpdateStatus = SingleLiveEvent<Boolean>()
    var nickNameUpdateStatus = SingleLiveEvent<Boolean>()
    var emailUpdateStatus = SingleLiveEvent<Boolean>()

    fun collectionUserInfo() {
        val prefsUtil =
            StorageRegistry.getStorage("key_driving")
        // A missing stored version becomes an empty string, so on a first run the comparison below
        // fails and the upload goes ahead.
        val currentVersion = prefsUtil.getString("current_version") ?: ""
        // The upload is skipped only when the stored version equals this exact string; any other
        // value, including an empty one, starts the request.
        if (currentVersion!="1.1.0.8"){
            rxLaunch<ZMResponse<Any>>(viewModelScope) {
                block = { collectionUserInfoCall(this@AppViewModel) }
                // These handlers are plain objects, not built with this view model, so they cannot
                // write any of its event fields.
                onSuccess = CollectionUserInfoSuccessHandler
                onError = CollectionUserInfoErrorHandler
            }
        }
    }

    fun requestUpdate() {
        // The brand is lowercased with the default locale before matching, so "Redmi" becomes
        // "redmi" and takes the same value as "xiaomi". Likewise "realme" shares the "oppo" value,
        // and any brand not listed falls to the else value.
        var marketCode: String =
            when (Build.BRAND.lowercase(Locale.getDefault())) {
                "xiaomi" -> "小米"
                "huawei" -> "华为"
                "vivo" -> "vivo"
                "oppo" -> "oppo"
                "redmi" -> "小米"
                "honor" -> "honor"
                "realme" -> "oppo"
                else -> "三星"
            }
        rxLaunch<ZMResponse<UpdateBean>>(
            viewModelScope,
            { updateRequest(marketCode, this) }
        )
    }

    fun buyVip(orderId: String?) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    // orderId may be null and is put into the body as given.
                    val jsonBody = mapOf(
                        "orderId" to orderId,
                    ).toJsonBody()
                    try {
                        val response = apiService().buyVip(jsonBody)
                        // Code 508 goes to the app-wide token-expiry handling and shows no toast,
                        // whatever message the response carries.
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else {
                            // A toast is posted through the main handler only for a non-200 code
                            // with a non-empty msg. For example, code 500 with msg "x" shows a
                            // toast, code 500 with an empty msg shows none, and code 200 shows
                            // none.
                            if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                                MileageApp.instance.sHandler.post(ResponseToast(response))
                            }
                        }
                        // The response is returned unchanged in every case, including 508, so the
                        // success handler still receives it.
                        response
                    } catch (tr: Throwable) {
                        //捕捉异常的错误现场输出
                        tr.printStackTrace()
                        // Exceptions from the request are mapped to a message and returned as a
                        // normal value instead of being rethrown, so this branch does not reach
                        // onError.
                        val errorMsg = when (tr) {
                            is HttpException, is ConnectException -> {
                                "网络连接失败，请稍后尝试"
                            }

                            is SocketTimeoutException -> {
                                "网络连接超时"
                            }

                            is JsonParseException -> {//由于json解析出现的异常，由gson库抛出
                                "数据解析异常"
                            }

                            is CancellationException -> {
                                ""
                            }

                            else -> {
                                // Any other exception uses its own message, or the fixed fallback
                                // text when it has none.
                                tr.message ?: "No Message Error"
                            }
                        }
                        val bean = ZMResponse<Any>()
                        // Code 110 marks a response built locally from an exception rather than
                        // one received from the server. With cancellation, msg is the empty string
                        // set above.
                        bean.code = 110
                        bean.msg = errorMsg
                        Log.v("mi_driving","error:", tr)
                        bean
                    }
                }
            }
            // The result handlers get this view model so they can post to its fields.
            onSuccess = BuyVipSuccessHandler(this@AppViewModel)
            onError = BuyVipErrorHandler(this@AppViewModel)
        }
    }

    fun cancellation() {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { cancellationCall(this@AppViewModel) }
            onSuccess = CancellationSuccessHandler(this@AppViewModel)
            onError = CancellationErrorHandler(this@AppViewModel)
        }
    }

    /**
     * 获取是否开启自动识别
     */
    fun getIsAutomatic() {
        rxLaunch<ZMResponse<Int>>(viewModelScope) {
            block = { getIsAutomaticCall(this@AppViewModel) }
            onSuccess = IsAutomaticSuccessHandler(this@AppViewModel)
            onError = IsAutomaticErrorHandler(this@AppViewModel)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        rxLaunch<ZMResponse<UserInfoData>>(viewModelScope) {
            block = { fetchUserInfo() }
            onSuccess = UserInfoSuccessHandler(this@AppViewModel)
            onError = UserInfoErrorHandler(this@AppViewModel)
        }
    }

    /**
     * 获取上下班时间
     */
    fun getWorkingHours() {
        rxLaunch<ZMResponse<List<WorkHour>>>(viewModelScope) {
            block = { fetchWorkingHours() }
            onSuccess = WorkingHoursSuccessHandler(this@AppViewModel)
            onError = WorkingHoursErrorHandler(this@AppViewModel)
        }
    }

    /**
     * 登录操作
     */
    fun login(username: String, password: String) {
        // Uses the rxLaunch overload that takes one block object holding the request and its
        // handling, rather than the builder with separate callbacks.
        rxLaunch(viewModelScope, LoginRxBlock(this, username, password))
    }

    /** The email/password login: the account is kept for the form when it succeeds. */
    fun oauth2Login(map: Map<String, String>) {
        rxLaunch<ZMResponse<LoginModel>>(viewModelScope) {
            // callApi wraps the call on the IO dispatcher, and map is sent as the JSON body as
            // given.
            block = { withContext(Dispatchers.IO) { callApi { apiService().oauth2Login(map.toJsonBody()) } } }
            onSuccess = {
                if (it.success) StorageRegistry.getStorage("key_driving").putString("USER_ACCOUNT_ACCOUNT", map["email"])
                loginResult.value = if (it.success) it.data else null
            }
            onError = { loginResult.value = null }
        }
    }

    /**
     * 注销操作
     */
    fun logout() {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = LogoutRequest(this@AppViewModel)
            onSuccess = LogoutSuccess(this@AppViewModel)
            onError = LogoutError(this@AppViewModel)
        }
    }

    /**
     * 获取验证码
     */
    fun sendCode(username: String) {
        // Uses the same single-object overload as login, with the username held in that object.
        rxLaunch(viewModelScope, SendCodeLaunch(this, username))
    }

    /**
     * 更新是否开启自动识别
     */
    fun updateAutomatic(status: Int?) {
        rxLaunch<ZMResponse<Boolean>>(viewModelScope) {
            // A new request object is built with the current argument and invoked at once inside
            // block, so nothing carries over from earlier calls.
            block = { UpdateAutomaticRequest(this@AppViewModel, status)() }
            onSuccess = UpdateAutomaticSuccess(this@AppViewModel)
            onError = UpdateAutomaticError(this@AppViewModel)
        }
    }

    /**
     * 更新运动识别设置
     */
    fun updateDetection(isDetection: Int) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { UpdateDetectionRequest(this@AppViewModel, isDetection)() }
            onSuccess = UpdateDetectionSuccess(this@AppViewModel)
            onError = UpdateDetectionError(this@AppViewModel)
        }
    }

    /**
     * 更新用户昵称
     */
    fun updateNickName(name: String) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { NickNameUpdateBlock(this@AppViewModel, name)() }
            onSuccess = NickNameSuccessHandler(this@AppViewModel)
            onError = NickNameErrorHandler(this@AppViewModel)
        }
    }

    /**
     * 更新用户邮箱地址
     */
    fun updateUserEmail(email: String) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { EmailUpdateBlock(this@AppViewModel, email)() }
            onSuccess = EmailSuccessHandler(this@AppViewModel)
            onError = EmailErrorHandler(this@AppViewModel)
        }
    }

    fun updateUserInfo(nickName: String?, gender: Int?) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            // A null nickName is sent as an empty string, while a null gender is passed through as
            // null.
            block = { UserInfoUpdateBlock(this@AppViewModel, nickName.orEmpty(), gender)() }
            // The success callback gets the same normalized nickName and gender that were sent.
            onSuccess = AppViewModelUpdateUserInfoCallback(nickName.orEmpty(), gender, this@AppViewModel)
            onError = AppViewModelUpdateUserInfoErrorCallback(this@AppViewModel)
        }
    }

    fun updateUserPush(status: Int) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { AppViewModelUpdateUserPushAsync(this@AppViewModel, status)() }
            onSuccess = AppViewModelUpdateUserPushSuccess(this@AppViewModel)
            onError = AppViewModelUpdateUserPushError(this@AppViewModel)
        }
    }

    /**
     * 更新上下班时间
     */
    fun updateWorkHour(workHour: String) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { AppViewModelUpdateWorkHourAsync(this@AppViewModel, workHour)() }
            onSuccess = AppViewModelUpdateWorkHourSuccess(this@AppViewModel)
            onError = AppViewModelUpdateWorkHourError(this@AppViewModel)
        }
    }

    fun uploadAddress(lat: String, lng: String) {
        rxLaunch<ZMResponse<Any>>(viewModelScope) {
            block = { uploadAddressWork(lat, lng) }
            // As in collectionUserInfo, these handlers are shared objects that do not receive this
            // view model.
            onSuccess = UploadAddressSuccess
            onError = UploadAddressError
        }
    }

}
