/*
 * Declares the Retrofit service whose suspend methods each perform one request and return the
 * decoded ZMResponse. Most calls take a RequestBody the caller has already built. A few take typed
 * bodies, which the Retrofit instance's converter serializes. Several paths are bound to more than
 * one method, differing only in parameter form or declared result type, so either may be called.
 * Kotlin overloads on the same name, such as logout, getJourneyDetail and splitJourney, are told
 * apart by their parameters. As with any suspend Retrofit method, an HTTP status outside 2xx
 * throws HttpException instead of returning.
 */
package api

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AddressClassifiedBody
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.AnnouncementResponse
import com.daltador.report.pnetwork.bean.CommonAddressBean
import com.daltador.report.pnetwork.bean.DrivesDetail
import com.daltador.report.pnetwork.bean.ExpenseBean
import com.daltador.report.pnetwork.bean.InviteBean
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.pnetwork.bean.LoginModel
import com.daltador.report.pnetwork.bean.MessageBean
import com.daltador.report.pnetwork.bean.PayResponse
import com.daltador.report.pnetwork.bean.ProductBean
import com.daltador.report.pnetwork.bean.QuestionBean
import com.daltador.report.pnetwork.bean.ReportCreateBody
import com.daltador.report.pnetwork.bean.ReportInfo
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.bean.UserActivityInfo
import com.daltador.report.pnetwork.bean.UserInfoData
import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.stepcounter.core.algorithm.CoreMotion
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.daltador.report.net.bean.AllMonthDrivesBean as NavAllMonthDrivesBean
import com.daltador.report.net.bean.DrivesDetail as NavDrivesDetail
import com.daltador.report.pnetwork.api.bean.DrivesDetailPurposeBody as NavDrivesDetailPurposeBody
import com.daltador.report.net.bean.LimitBean as NavLimitBean
import com.daltador.report.net.bean.QuestionBean as NavQuestionBean
import com.daltador.report.net.bean.ReportCreateBody as NavReportCreateBody
import com.daltador.report.net.bean.ReportInfo as NavReportInfo

/**
 * The app's backend, relative to the base URL. JSON bodies are built by the callers
 * (BaseViewModel.toJsonBody); every answer is a ZMResponse (code 200 = success).
 * The second group holds the forms the older nav screens call.
 */
interface ApiService {

    // Session and account
    @POST("user/login")
    suspend fun login(@Body body: RequestBody): ZMResponse<LoginModel>

    /**
     * Same path as sendCode in the second group.
     */
    @POST("user/sendCode")
    suspend fun sendVerifyCode(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * Also bound as queryLoginUserInfo.
     */
    @GET("user/info")
    suspend fun getUserInfo(): ZMResponse<UserInfoData>

    /**
     * Also bound as postBody and updateRecordJourney, which declare ZMResponse<Any> instead of
     * Boolean.
     */
    @POST("user/update")
    suspend fun updateUserInfo(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * Overload of the body-less logout below; both post to user/logout.
     */
    @POST("user/logout")
    suspend fun logout(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * Same path as cancellation, which declares its data as Any.
     */
    @POST("user/cancel")
    suspend fun cancelAccount(): ZMResponse<Boolean>

    /**
     * Same path as collectionUserInfo.
     */
    @POST("user/collect")
    suspend fun collectUserInfo(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("user/push")
    suspend fun updateUserPush(@Body body: RequestBody): ZMResponse<Boolean>

    // Configuration and updates
    @GET("config/apiKey")
    suspend fun getApiKey(): ZMResponse<String>

    /**
     * CoreMotion here is the step counter's type, so the converter must fit its fields.
     */
    @GET("config/coreMotion")
    suspend fun getCoreMotion(): ZMResponse<CoreMotion>

    /**
     * The request body carries whatever the caller put in it; the answer decodes to UpdateBean.
     */
    @POST("version/check")
    suspend fun checkUpdate(@Body body: RequestBody): ZMResponse<UpdateBean>

    // Working hours and places
    @GET("workHour/list")
    suspend fun getWorkHours(): ZMResponse<MutableList<WorkHour?>>

    /**
     * Posts to workHour/save; only the Boolean result comes back.
     */
    @POST("workHour/save")
    suspend fun searchWorkHour(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * A POST with a body, unlike the GET lists in this group.
     */
    @POST("address/list")
    suspend fun getCommonAddress(@Body body: RequestBody): ZMResponse<List<CommonAddressBean>>

    /**
     * Typed body: the converter serializes AddressClassifiedBody, so the caller builds no
     * RequestBody.
     */
    @POST("address/add")
    suspend fun addAddress(@Body body: AddressClassifiedBody): ZMResponse<Boolean>

    @POST("address/update")
    suspend fun updateAddress(@Body body: AddressClassifiedBody): ZMResponse<Boolean>

    /**
     * id goes in the query string; Retrofit omits a null query value, so a null id sends no id at
     * all.
     */
    @POST("address/delete")
    suspend fun deleteAddress(@Query("id") id: Int?): ZMResponse<Boolean>

    // Drive lists
    @POST("journey/list")
    suspend fun getJourneyList(@Body body: RequestBody): ZMResponse<RouteModel>

    /**
     * Same path and body type as getJourneyList; the body alone decides what comes back.
     */
    @POST("journey/list")
    suspend fun queryJourney(@Body body: RequestBody): ZMResponse<RouteModel>

    /**
     * A third binding of journey/list; paging data, if any, travels in the body.
     */
    @POST("journey/list")
    suspend fun queryJourneyLoadMore(@Body body: RequestBody): ZMResponse<RouteModel>

    @POST("journey/summary")
    suspend fun getJourneySummary(@Body body: RequestBody): ZMResponse<AllMonthDrivesBean>

    // Drive detail and editing
    @POST("journey/travel")
    suspend fun queryTravel(@Body body: RequestBody): ZMResponse<List<TravelPoint>>

    @POST("journey/ossPoint")
    suspend fun queryOssPoint(@Body body: RequestBody): ZMResponse<List<TravelPoint>>

    /**
     * Overloaded with the String? version below; a bare null argument is ambiguous in Kotlin, so
     * callers must pass a typed value.
     */
    @GET("journey/detail")
    suspend fun getJourneyDetail(@Query("id") id: Int?): ZMResponse<DrivesDetail>

    @POST("journey/type")
    suspend fun setJourneyType(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("journey/purpose")
    suspend fun editJourneyPurpose(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("journey/detail/save")
    suspend fun saveDetailJourney(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * Non-null id as a query parameter; the RequestBody overload below posts to journey/deleteList
     * instead.
     */
    @POST("journey/delete")
    suspend fun deleteJourney(@Query("id") id: Int): ZMResponse<Boolean>

    @POST("journey/merge")
    suspend fun mergeJourney(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * Overloaded with the String? form below on the same path; a null id is omitted from the
     * query.
     */
    @POST("journey/split")
    suspend fun splitJourney(@Query("id") id: Int?): ZMResponse<Boolean>

    @POST("journey/reApprove")
    suspend fun reApprove(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("journey/insert")
    suspend fun insertJourney(@Body body: RequestBody): ZMResponse<Boolean>

    // Purposes and rates
    @GET("purpose/list")
    suspend fun getJourneyPurposes(): ZMResponse<JourneyPurposeBean>

    @POST("purpose/add")
    suspend fun addJourneyPurpose(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * A null id is left out of the query string.
     */
    @POST("purpose/delete")
    suspend fun deletePurpose(@Query("id") id: Int?): ZMResponse<Boolean>

    @GET("expense/info")
    suspend fun getExpense(): ZMResponse<ExpenseBean>

    @POST("expense/save")
    suspend fun saveRate(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("expense/update")
    suspend fun updateRate(@Body body: RequestBody): ZMResponse<Boolean>

    // Messages and company
    @GET("company/invite")
    suspend fun getInviteMessage(): ZMResponse<InviteBean>

    /**
     * POST to the same path the GET above reads, with a body.
     */
    @POST("company/invite")
    suspend fun fetchInviteMessage(@Body body: RequestBody): ZMResponse<InviteBean>

    /**
     * company/join with no body; acceptCompanyInvite sends one to the same path.
     */
    @POST("company/join")
    suspend fun joinCompany(): ZMResponse<Boolean>

    @POST("company/join")
    suspend fun acceptCompanyInvite(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * company/refuse with no body; refuseCompanyInvite sends one.
     */
    @POST("company/refuse")
    suspend fun refuseCompany(): ZMResponse<Boolean>

    @POST("company/refuse")
    suspend fun refuseCompanyInvite(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("announcement/list")
    suspend fun fetchAnnouncements(@Body body: RequestBody): ZMResponse<AnnouncementResponse>

    /**
     * announcement/read with a body; readAnnouncement below passes only an id in the query.
     */
    @POST("announcement/read")
    suspend fun markAnnouncementsRead(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("announcement/read")
    suspend fun readAnnouncement(@Query("id") id: Int?): ZMResponse<Boolean>

    /**
     * readAllAnnouncement posts to the same path with no body.
     */
    @POST("announcement/readAll")
    suspend fun markAllAnnouncementsRead(@Body body: RequestBody): ZMResponse<Boolean>

    @POST("announcement/readAll")
    suspend fun readAllAnnouncement(): ZMResponse<Boolean>

    /**
     * Same path and type as getMessageList.
     */
    @POST("message/list")
    suspend fun getNoticeList(@Body body: RequestBody): ZMResponse<MessageBean>

    @POST("message/list")
    suspend fun getMessageList(@Body body: RequestBody): ZMResponse<MessageBean>

    // Help and feedback
    @GET("question/list")
    suspend fun fetchQuestions(): ZMResponse<QuestionBean>

    /**
     * Each map entry becomes a query parameter and each Part a multipart section; an empty parts
     * list makes OkHttp throw while building the body.
     */
    @Multipart
    @POST("suggestion/add")
    suspend fun submitSuggestion(
        @QueryMap params: Map<String, String>,
        @Part parts: List<MultipartBody.Part>
    ): ZMResponse<Any>

    // Payment and VIP
    @GET("member/products")
    suspend fun getProducts(): ZMResponse<ProductBean>

    /**
     * The PayResponse from this call is what the pay screens use to start payment.
     */
    @POST("pay/order")
    suspend fun createPayOrder(@Body body: RequestBody): ZMResponse<PayResponse>

    /**
     * The order is named in the body; the answer is only a Boolean.
     */
    @POST("pay/status")
    suspend fun queryOrderStatus(@Body body: RequestBody): ZMResponse<Boolean>

    @GET("activity/info")
    suspend fun getUserActivityInfo(): ZMResponse<UserActivityInfo>

    @POST("activity/reward")
    suspend fun getReward(): ZMResponse<Boolean>

    @POST("activity/scorePic")
    suspend fun uploadScorePic(@Body body: RequestBody): ZMResponse<Boolean>

    // Reports and files (called through longRunningApi)
    @POST("report/create")
    suspend fun createReport(@Body body: ReportCreateBody): ZMResponse<ReportInfo>

    /**
     * Takes the same typed body as createReport, serialized by the converter.
     */
    @POST("report/email")
    suspend fun sendReportEmail(@Body body: ReportCreateBody): ZMResponse<Boolean>

    /**
     * One file part; subpath is a required query parameter, and the answer is a single String.
     */
    @Multipart
    @POST("file/upload")
    suspend fun uploadPart(@Part part: MultipartBody.Part, @Query("subpath") subpath: String): ZMResponse<String>

    /**
     * Same form with several parts, answered by a list of strings; an empty list fails as in
     * submitSuggestion.
     */
    @Multipart
    @POST("file/uploads")
    suspend fun uploadParts(
        @Part parts: List<MultipartBody.Part>,
        @Query("subpath") subpath: String
    ): ZMResponse<List<String>>

    // Older nav screens
    @GET("user/publicKey")
    suspend fun getPublicKey(): ZMResponse<String>

    /**
     * Returns the same LoginModel as login.
     */
    @POST("oauth2/login")
    suspend fun oauth2Login(@Body body: RequestBody): ZMResponse<LoginModel>

    @POST("user/sendCode")
    suspend fun sendCode(@Body body: RequestBody): ZMResponse<Boolean>

    /**
     * Body-less overload of logout; its data is declared Any.
     */
    @POST("user/logout")
    suspend fun logout(): ZMResponse<Any>

    @POST("user/cancel")
    suspend fun cancellation(): ZMResponse<Any>

    @POST("user/update")
    suspend fun postBody(@Body body: RequestBody): ZMResponse<Any>

    @POST("user/update")
    suspend fun updateRecordJourney(@Body body: RequestBody): ZMResponse<Any>

    @GET("user/info")
    suspend fun queryLoginUserInfo(): ZMResponse<UserInfoData>

    @POST("user/collect")
    suspend fun collectionUserInfo(@Body body: RequestBody): ZMResponse<Any>

    /**
     * The flag comes back as an Int; updateAutomatic writes it via the query.
     */
    @GET("user/automatic")
    suspend fun fetchIsAutomatic(): ZMResponse<Int>

    /**
     * A null value drops isAutomatic from the query.
     */
    @POST("user/automatic")
    suspend fun updateAutomatic(@Query("isAutomatic") automatic: Int?): ZMResponse<Boolean>

    @POST("user/registerAddress")
    suspend fun uploadAddress(@Body body: RequestBody): ZMResponse<Any>

    /**
     * Non-null, so jpushId is always in the query.
     */
    @POST("user/jpush")
    suspend fun uploadJpushId(@Query("jpushId") jpushId: String): ZMResponse<Boolean>

    /**
     * Same path as getWorkHours, which declares a mutable list with nullable elements instead.
     */
    @GET("workHour/list")
    suspend fun getWorkingHours(): ZMResponse<List<WorkHour>>

    /**
     * config/sys is bound three times; the configKey query picks which entry comes back as a
     * LimitBean.
     */
    @GET("config/sys")
    suspend fun driveLimit(@Query("configKey") key: String): ZMResponse<NavLimitBean>

    @GET("config/sys")
    suspend fun sysConfig(@Query("configKey") key: String): ZMResponse<NavLimitBean>

    @GET("config/sys")
    suspend fun queryLimit(@Query("configKey") key: String): ZMResponse<NavLimitBean>

    @POST("pay/buyVip")
    suspend fun buyVip(@Body body: RequestBody): ZMResponse<Any>

    /**
     * Same path as fetchQuestions but decoded into the nav QuestionBean.
     */
    @GET("question/list")
    suspend fun requestQuestions(): ZMResponse<NavQuestionBean>

    /**
     * Answer data is a plain String for the given id.
     */
    @GET("question/detail")
    suspend fun requestQuestionDetail(@Query("id") id: String): ZMResponse<String>

    /**
     * Same endpoint and shape as submitSuggestion.
     */
    @Multipart
    @POST("suggestion/add")
    suspend fun addSuggestion(
        @QueryMap params: Map<String, String>,
        @Part parts: List<MultipartBody.Part>
    ): ZMResponse<Any>

    /**
     * Also bound as getJourneyRoutes.
     */
    @POST("journey/drives")
    suspend fun drives(@Body body: RequestBody): ZMResponse<RouteModel>

    @POST("journey/drives")
    suspend fun getJourneyRoutes(@Body body: RequestBody): ZMResponse<RouteModel>

    /**
     * Also bound as queryHomeJourney.
     */
    @POST("journey/home")
    suspend fun queryHomeData(@Body body: RequestBody): ZMResponse<RouteModel>

    @POST("journey/home")
    suspend fun queryHomeJourney(@Body body: RequestBody): ZMResponse<RouteModel>

    /**
     * journey/monthly is bound three times with the same nav bean.
     */
    @POST("journey/monthly")
    suspend fun monthlyCount(@Body body: RequestBody): ZMResponse<NavAllMonthDrivesBean>

    @POST("journey/monthly")
    suspend fun getAllMonthDrives(@Body body: RequestBody): ZMResponse<NavAllMonthDrivesBean>

    @POST("journey/monthly")
    suspend fun queryAllMonthDrives(@Body body: RequestBody): ZMResponse<NavAllMonthDrivesBean>

    /**
     * Unlike queryTravel this path answers one TravelPoint, not a list.
     */
    @POST("journey/queryTravel")
    suspend fun queryJourneyTravel(@Body body: RequestBody): ZMResponse<TravelPoint>

    @POST("journey/queryOssPoint")
    suspend fun queryJourneyOssPoint(@Body body: RequestBody): ZMResponse<List<TravelPoint>>

    /**
     * String? overload of getJourneyDetail, answered by the nav DrivesDetail.
     */
    @GET("journey/detail")
    suspend fun getJourneyDetail(@Query("id") id: String?): ZMResponse<NavDrivesDetail>

    @POST("journey/detail/save")
    suspend fun saveJourneyDetail(@Body body: RequestBody): ZMResponse<Any>

    @POST("journey/fee")
    suspend fun updateDrivesFee(@Body body: RequestBody): ZMResponse<Any>

    /**
     * Posts a body to journey/deleteList; the Int overload above uses journey/delete.
     */
    @POST("journey/deleteList")
    suspend fun deleteJourney(@Body body: RequestBody): ZMResponse<Any>

    @POST("journey/travel/delete")
    suspend fun deleteJourneyTravel(@Query("id") id: String): ZMResponse<Any>

    /**
     * String? overload of splitJourney on the same path.
     */
    @POST("journey/split")
    suspend fun splitJourney(@Query("id") id: String?): ZMResponse<Boolean>

    @POST("journey/travel/update")
    suspend fun updateJourneyTravel(@Body body: RequestBody): ZMResponse<Any>

    /**
     * Same path and type as getJourneyPurposes.
     */
    @GET("purpose/list")
    suspend fun queryJourneyPurpose(): ZMResponse<JourneyPurposeBean>

    @POST("journey/purpose/update")
    suspend fun updatePurpose(@Body body: NavDrivesDetailPurposeBody?): ZMResponse<Any>

    @GET("journey/kml")
    suspend fun getKml(@Query("id") id: String?): ZMResponse<String>

    /**
     * Overload of createReport for the nav body and report types.
     */
    @POST("report/create")
    suspend fun createReport(@Body body: NavReportCreateBody): ZMResponse<NavReportInfo>

    @POST("report/email")
    suspend fun sendReportToEmail(@Body body: NavReportCreateBody): ZMResponse<Boolean>

    /**
     * Takes a prebuilt RequestBody rather than a report body.
     */
    @POST("report/monthly/email")
    suspend fun sendReportBody(@Body body: RequestBody): ZMResponse<Boolean>
}
