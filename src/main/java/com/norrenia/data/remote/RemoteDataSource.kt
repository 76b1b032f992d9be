/*
 * Declares the shop's REST endpoints for Retrofit. A singleton wraps each call in a Success or
 * Error result, so network, HTTP and parsing exceptions reach callers as values. The base URL is
 * read from the "norrenia.api" system property on every access and defaults to the shop host, so
 * tests can point calls at a local server.
 */
package com.norrenia.data.remote

import android.content.Context
import android.provider.Settings
import com.norrenia.data.remote.model.*
import prefs.PrefManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

interface ApiService {
    @POST("api/push/agree")
    suspend fun updatePushAgree(@Body request: UpdatePushAgreeRequest): UpdatePushAgreeResponse

    @POST("api/push/night-agree")
    suspend fun updateNightPushAgree(@Body request: UpdateNightPushAgreeRequest): UpdateNightPushAgreeResponse

    @GET("api/splash")
    suspend fun getSplashData(): GetSplashDataResponse

    @GET("api/notice")
    suspend fun getNotice(): GetNoticeResponse

    @GET("api/push/list")
    suspend fun getPushList(@Query("category") category: Int, @Query("page") page: Int): GetPushListResponse
}

object RemoteDataSource {
    /**
     * Caches one client per base URL. A new URL, such as a test server on a new port, builds a new
     * client, and repeat calls reuse it.
     */
    private val apis = HashMap<String, ApiService>()

    /**
     * Retrofit requires the base URL to end in "/"; relative paths like "api/splash" resolve
     * beneath it.
     */
    private val api: ApiService
        get() = System.getProperty("norrenia.api", "https://mb.shop.example/").let { url ->
            apis.getOrPut(url) { Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java) }
        }

    suspend fun updatePushAgree(context: Context, isAgree: Boolean) = try {
        // A missing device id or push token is sent as an empty string rather than null.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val token = PrefManager.preferences.getString("PUSH_TOKEN", "") ?: ""
        // The fifth request field is always null from here.
        UpdatePushAgreeResult.Success(api.updatePushAgree(UpdatePushAgreeRequest("AOS", deviceId, isAgree, token, null)))
    } catch (e: Exception) {
        UpdatePushAgreeResult.Error(e)
    }

    suspend fun updateNightPushAgree(isNightAgr: Boolean) =
        try { UpdateNightPushAgreeResult.Success(api.updateNightPushAgree(UpdateNightPushAgreeRequest(null, isNightAgr))) } catch (e: Exception) { UpdateNightPushAgreeResult.Error(e) }

    suspend fun getSplashData() = try { GetSplashDataResult.Success(api.getSplashData()) } catch (e: Exception) { GetSplashDataResult.Error(e) }

    suspend fun getNotice() = try { GetNoticeResult.Success(api.getNotice()) } catch (e: Exception) { GetNoticeResult.Error(e) }

    /**
     * Pages are numbered from 1 by PushListViewModel.
     */
    suspend fun getPushList(category: Int, page: Int) =
        try { GetPushListResult.Success(api.getPushList(category, page)) } catch (e: Exception) { GetPushListResult.Error(e) }
}
