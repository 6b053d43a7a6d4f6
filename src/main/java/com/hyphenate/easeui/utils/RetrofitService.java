/*
 * Declares the GET endpoints that NetBaseUtil's proxies implement. Each method returns an RxJava 1
 * Observable whose response body Gson decodes into the named model, or a plain Object for getTest.
 * Every argument is sent as a URL query parameter under its annotation name, with numbers such as
 * page and limit passed as strings.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.model.FriendRemark;
import com.hyphenate.easeui.model.MyEmssagesData;
import com.hyphenate.easeui.model.NickImageBean;
import com.hyphenate.easeui.model.RtcChannelInfoBean;
import com.hyphenate.easeui.model.RtcTokenBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitService {
    /**一般接口*/
    @GET("/api-basis/appoint/getdoctor")
    Observable<Object> getTest(
            @Query("regcode") String regcode);


    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * other paths start with "/" and replace any path in the base URL.
     */
    @GET("api-sms/easemobfriend/updateFriendsMsg")
    Observable<FriendRemark> updateRemark(@Query("friendName") String friendName,
                                           @Query("myName") String myName,
                                           @Query("friendNewName") String friendNewName);

    @GET("/api-sms/easemob/user/findFriendRemark")
    Observable<FriendRemark> getRemark(@Query("friendName") String friendName,
                                     @Query("myName") String myName);

    @GET("/api-sms/easemob/chatRecords/toAppHistoryMsg")
    Observable<MyEmssagesData> getMess(@Query("access_token") String access_token,
                                       @Query("userName") String userName,
                                       @Query("page") String page,
                                       @Query("limit") String limit);

    @GET("/api-primaryJydc/tplatformuser/getUserHeadPortrait")
    Observable<NickImageBean> getImageNick(@Query("access_token") String access_token,
                                         @Query("userName") String userName);


    /**
     * Sends the channel name, account and numeric id as strings; the response model carries the
     * issued token.
     */
    @GET("/api-im/agora/rtc/token")
    Observable<RtcTokenBean> getRtcToken(@Query("access_token") String access_token,
                                         @Query("channelName") String channelName,
                                         @Query("userAccount") String userAccount,
                                         @Query("agoraUid") String agoraUid);

    @GET("/api-im/agora/channel/info")
    Observable<RtcChannelInfoBean> getChannelInfo(@Query("access_token") String access_token,
                                            @Query("channelName") String channelName);
}
