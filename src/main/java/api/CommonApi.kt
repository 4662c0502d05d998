package api

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.algorithm.CoreMotion
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend calls of the recording engine (CactusViewModel, BACKGROUND profile). */
interface CommonApi {

    @POST("journey/submit")
    suspend fun submitJourney(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("user/permission")
    suspend fun setPermission(@Body body: RequestBody): ZMResponse<Boolean>

    @GET("config/apiKey")
    suspend fun getApiKey(): ZMResponse<String>

    @GET("config/coreMotion")
    suspend fun fetchCoreMotion(): ZMResponse<CoreMotion>
}
