package com.daltador.stepcounter.core.net

import com.daltador.report.pnetwork.ZMResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The older engine uploads made by StepRequest through NetClient. */
interface DrivingApi {

    @POST("journey/upload")
    suspend fun uploadJourney(@Body body: RequestBody): ZMResponse<String>

    @POST("user/permission")
    suspend fun uploadPermission(@Body body: RequestBody): ZMResponse<Any>
}
