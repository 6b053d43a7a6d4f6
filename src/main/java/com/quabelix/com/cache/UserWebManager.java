/*
 * Fetches a user's display names from the server through a Retrofit client and hands the result to
 * a UserCallback. getUserInfoAync sends the request with the token and the current user's IM
 * account read from ConstantViewMolde, and it calls the callback on each response or on an error.
 * The other static methods build or receive UserWebInfo objects locally without sending anything.
 */
package com.quabelix.com.cache;

import android.content.Context;

import com.quabelix.com.Base.IpUrl;
import com.quabelix.com.InterFace.RetrofitUrl;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.HoleResponse;
import com.quabelix.com.modle.NickModle;
import com.quabelix.com.modle.UserWebInfo;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserWebManager {
    public static void config(Context context, String appId, String appKey) {

    }

    public static void saveInfo(String userId) {
        // The result reaches only this local callback, which replaces a null info with an empty
        // UserWebInfo.
        getUserInfoAync(userId, new UserCallback() {
            @Override
            public void onCompleted(UserWebInfo info) {
                if(null == info){
                    info = new UserWebInfo();
                }
            }
        });
    }

    public static void getUserInfoAync(String userId, final UserCallback callback) {
        // Fallback result with only the id, delivered when the request fails
        final UserWebInfo info = new UserWebInfo();
        info.setOpenID(userId);

        RetrofitUrl retrofitUrl = IpUrl.ins.getInstance();
        // The request runs on Schedulers.io() and its results are observed on the Android main
        // thread, so the callback may touch UI.
        retrofitUrl.getNick(ConstantViewMolde.Companion.getToken(),userId, ConstantViewMolde.Companion.getUser().getImAccount()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<HoleResponse<NickModle>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is not passed on: the caller gets the fallback holding only the id, so
                // it cannot tell a failed request from a user without names.
                callback.onCompleted(info);
            }

            @Override
            public void onNext(HoleResponse<NickModle> nick) {
                UserWebInfo webUserInfo = new UserWebInfo();
                webUserInfo.setOpenID(userId);
                String name;
                // When data is null, the callback still receives an object with only the id set,
                // as on the error path.
                if (nick.getData() != null ) {
                    if((nick.getData().getResName()==null)){
                        name="";
                    }else {
                        name = nick.getData().getDocName();
                    }
                    webUserInfo.setNickName(name);

                    if((nick.getData().getResName()== null)){
                        name="";
                    }else {
                        name = nick.getData().getDocName();
                    }
                    webUserInfo.setRemarkName(name);
                }
                callback.onCompleted(webUserInfo);
            }
        });
    }

    public static void createUser(final String userId, final String nickName, final String avatarUrl, final String remarkName) {
        final UserWebInfo info = new UserWebInfo();
        info.setOpenID(userId);
        info.setNickName(nickName);
        info.setAvatarUrl(avatarUrl);
        info.setRemarkName(remarkName);
    }

    /**
     * A single-method callback so callers can pass an anonymous class; when invoked from
     * getUserInfoAync it runs on the main thread.
     */
    public interface UserCallback {
        void onCompleted(UserWebInfo info);
    }
}
