/*
 * Keeps one RetrofitUrl for the app's API and rebuilds it whenever ConfigUrlUtils reports a
 * different API address or log setting from the ones it was built with. The WeChat client is built
 * fresh on each call and never cached. Every client gets 20-second connect, read and write
 * timeouts, a Gson converter and an RxJava call adapter.
 */
package com.quabelix.com.Base

import com.fenvevan.hms_library.util.ConfigUrlUtils
import com.quabelix.com.InterFace.RetrofitUrl
import com.readystatesoftware.chuck.ChuckInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds RetrofitUrl on the address ConfigUrlUtils.getApiUrl() gives, and builds it again when that
 * address or the request-log setting changes. Kotlin reads `instance` or `getInstance()`, Java `IpUrl.ins.getInstance()`.
 */
class IpUrl {
    companion object ins {
        private const val WX_URL = "https://api.weixin.qq.com/sns/oauth2/"
        private var retrofitUrl: RetrofitUrl? = null
        private var baseUrl: String? = null
        private var httpLog: String? = null

        val instance: RetrofitUrl?
            @JvmName("instance") get() = getInstance()

        /**
         * Synchronized, so concurrent callers cannot each see a stale client and each build a new
         * one.
         */
        @Synchronized
        fun getInstance(): RetrofitUrl? {
            // Both settings are read on every call. For example, switching the log setting from
            // "0" to "1" makes the next call build a client with the Chuck interceptor.
            if (retrofitUrl == null || baseUrl != ConfigUrlUtils.getApiUrl() || httpLog != ConfigUrlUtils.getIsSetProxyAndHttpLog()) {
                baseUrl = ConfigUrlUtils.getApiUrl()
                httpLog = ConfigUrlUtils.getIsSetProxyAndHttpLog()
                retrofitUrl = create(baseUrl!!)
            }
            return retrofitUrl
        }

        /**
         * WeChat's OAuth API (GetWxtoken), at the "wx_url" setting of "SP".
         */
        fun getInstanceWx(): RetrofitUrl = create(Myapplication.sp.getString("wx_url", WX_URL)!!)

        private fun create(url: String): RetrofitUrl {
            val builder = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
            // 是否将网络请求信息展示在通知栏0:false，1:true
            if (ConfigUrlUtils.getIsSetProxyAndHttpLog() == "1") {
                builder.addInterceptor(ChuckInterceptor(Myapplication.mcontext))
            }
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(url)
                .build().create(RetrofitUrl::class.java)
        }
    }
}
