// Stand-in for the Hyphenate chat SDK's EMClient (the served SDK needs Android-only native
// libraries). The chat service is not rebuilt: login succeeds at once through its callback and
// the managers hold no groups, conversations or blocked users.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private Context context;
    private String currentUser = "";

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = "";
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public GroupManager groupManager() {
        return new GroupManager();
    }

    public ChatManager chatManager() {
        return new ChatManager();
    }

    public PushManager pushManager() {
        return new PushManager();
    }

    public ContactManager contactManager() {
        return new ContactManager();
    }

    public static class GroupManager {
        public void loadAllGroups() {
        }
    }

    public static class ChatManager {
        public void loadAllConversations() {
        }
    }

    public static class PushManager {
        public void updatePushNickname(String nickname) {
        }
    }

    public static class ContactManager {
        public List<String> getBlackListUsernames() {
            return new ArrayList<>();
        }
    }
}
