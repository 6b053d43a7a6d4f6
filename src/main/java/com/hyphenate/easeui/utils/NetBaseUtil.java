/*
 * Builds and caches two Retrofit proxies of RetrofitService. Each has its own OkHttpClient with
 * 20-second connect, read and write timeouts, JSON decoding through the shared Gson, and RxJava
 * Observable return types. getInstance targets the URL from ConfigUrlUtils, while getTestInstance
 * targets a fixed address. Call setContent before either getter: the debuggable check reads
 * mContext when a proxy is first built, and with no context, body logging and the Chuck inspector
 * stay off for that cached proxy's whole lifetime.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.fenvevan.hms_library.util.ConfigUrlUtils;
import com.hjq.gson.factory.GsonFactory;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetBaseUtil {
    private static RetrofitService retrofitService;
    private static RetrofitService retrofitServiceTest;
    public static SharedPreferences mSharedPreferences;
    public static Context mContext;
    private static String BaseUrl = "https://api.hospital.example/";
    private static String BaseUrlt = "http://test.hospital.example/";
    public static String picture = "/download?filePath=";
    public static String newlogin = "/user/userLogin"; //后台登录接口

    /**
     * Read only once, when the main proxy is first built, so a later change to the configured URL
     * does not reach the cached instance.
     */
    public static String getBase(){
        return ConfigUrlUtils.getApiUrl();
    }
    private NetBaseUtil() {

    }

    /**
     * True only when a context has been set and the app's ApplicationInfo flags contain the
     * FLAG_DEBUGGABLE bit.
     */
    private static boolean isDebuggable() {
        return mContext != null
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Lazily builds the main proxy on the first call and returns the same instance afterwards, so
     * its base URL and debug interceptors are fixed at that moment.
     */
    public static RetrofitService getInstance() {
        if (retrofitService == null) {
            // Both getters lock the same class object, so their builder blocks never run at the
            // same time.
            synchronized (RetrofitService.class) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Each logged line goes out at error level under one fixed tag.
                        Log.e("OKHttp-----", message);
                    }


                });
                // BODY logs headers and full bodies of requests and responses; NONE lets traffic
                // pass through unlogged.
                interceptor.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                //添加OkHttpClient并设置超时时间
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(interceptor);
                if (isDebuggable()) {
                    // Added only when isDebuggable() is true, which also guarantees mContext is
                    // non-null here.
                    builder.addInterceptor(new ChuckInterceptor(mContext));// 拦截器
                }
                // Lets OkHttp retry a request itself after connectivity failures, on top of the
                // 20-second timeouts.
                OkHttpClient client = builder
                        .retryOnConnectionFailure(true)
                        .build();
                // Gson turns response bodies into the model types, and the RxJava adapter makes
                // each interface method return an unsubscribed Observable.
                retrofitService = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(client)
                        .baseUrl(getBase())
                        .build().create(RetrofitService.class);

            }

        }
        return retrofitService;
    }

    /**
     * Same construction as getInstance, but cached in its own field with a fixed base URL, so the
     * test and main proxies can exist side by side.
     */
    public static RetrofitService getTestInstance() {
        if (retrofitServiceTest == null) {
            synchronized (RetrofitService.class) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.e("OKHttp-----", message);
                    }


                });
                interceptor.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                //添加OkHttpClient并设置超时时间
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(interceptor);
                if (isDebuggable()) {
                    builder.addInterceptor(new ChuckInterceptor(mContext));// 拦截器
                }
                OkHttpClient client = builder
                        .retryOnConnectionFailure(true)
                        .build();
                retrofitServiceTest = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(client)
                        .baseUrl("http://203.0.113.10:1812/") //测试地址
                        .build().create(RetrofitService.class);

            }

        }
        return retrofitServiceTest;
    }

    /**
     * Must run before the first getter call for debug logging and the Chuck inspector to be
     * enabled.
     */
    public static void setContent(Context context, SharedPreferences sharedPreferences) {
        mContext = context;
        mSharedPreferences = sharedPreferences;
    }
}
