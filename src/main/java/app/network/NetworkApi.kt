/*
 * Retrofit interface whose suspend methods each send the caller's header map along with a request
 * and decode the reply into a CommonResp wrapper. POST calls carry a map of parameters as the
 * body, and GET calls pass a version query or nothing else.
 */
package app.network

import com.cyrotor.salehousepms.repository.network.resp.AppConfigResp
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.repository.network.resp.User
import com.cyrotor.salehousepms.repository.network.resp.UserProperty
import com.cyrotor.salehousepms.repository.network.resp.VersionResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * NOTE:接口定义
 */
interface NetworkApi {
    /**
     * 注册登录
     */
    @POST("CompanyUser/VerificationCodeLogin")
    suspend fun verificationCodeLogin(
        @HeaderMap headerMap: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CommonResp<User>

    /**
     * 登出
     */
    @GET("CompanyUser/LoginOut")
    suspend fun loginOut(
        @HeaderMap headerMap: Map<String, String>
    ): CommonResp<Boolean>


    /**
     * 获取验证码
     */
    @POST("Common/SendSMSVerificationCode")
    suspend fun sendSmsVerificationCode(
        @HeaderMap headerMap: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CommonResp<Boolean>

    /**
     * Posts the caller's parameter map to cancel the account and reads a Boolean result.
     */
    @POST("CompanyUser/CancelAccount")
    suspend fun cancelAccount(
        @HeaderMap headerMap: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CommonResp<Boolean>

    /**
     * Calls the same path and version query as getVersionConfig, but decodes the reply as
     * AppConfigResp.
     */
    @GET("Common/GetAppConfig")
    suspend fun getAppConfig(
        @HeaderMap headerMap: Map<String, String>,
        @Query("version") version: String
    ): CommonResp<AppConfigResp>
     /**
     * 获取线上城市列表
     */
    @GET("Common/GetOnlineCityList")
    suspend fun getOnlineCityList(
        @HeaderMap headerMap: Map<String, String>,
        @Query("version") version: String
    ): CommonResp<List<CityResp>>

    /**
     * Calls the same endpoint as getAppConfig, but decodes the reply as VersionResp, so only the
     * fields that type declares are filled.
     */
    @GET("Common/GetAppConfig")
    suspend fun getVersionConfig(
        @HeaderMap headerMap: Map<String, String>,
        @Query("version") version:String
    ):CommonResp<VersionResp>

    /**
     * Sends only the headers, with no body and no query parameters.
     */
    @GET("Property/GetUserPropertyAggCount")
    suspend fun getUserPropertyAggCount(
        @HeaderMap headerMap: Map<String, String>,
    ):CommonResp<UserProperty>
}
