// Stand-in for the chat module's DemoHelper, over the EMClient stand-in. The chat service is not
// rebuilt: there are no contacts, no profiles to fetch and no conference calls.
package com.hyphenate.chatdemo;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
    }

    public Map<String, EaseUser> getContactList() {
        return new HashMap<>();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public UserProfileManager getUserProfileManager() {
        return new UserProfileManager();
    }

    public void goConference(String confId, String password, String extension) {
    }

    public static class UserProfileManager {
        public void asyncGetCurrentUserInfo() {
        }
    }
}
