/*
 * A Retrofit interface with two POST endpoints. Each sends the token as a query parameter and the
 * map as the request body, and returns the raw response as a String Observable.
 */
package com.quabelix.com.Base;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

//返回结果以String形式接收
public interface RetroUrl {

    @POST("/smartguide/getChronicInfo")
    Observable<String> Manbing(@Query("access_token") String accessToken, @Body Map<String, Object> body);

    @POST("/api-basis/smartguide/getIntelligenceQSInfo")
    Observable<String> SmartZiXun(@Query("access_token") String accessToken, @Body Map<String, Object> body);
}
