/*
 * Plain four-string user profile that can be built from JSON through objectFromData and printed
 * through toString. Its fields are public and are also exposed by getters and setters.
 */
package com.quabelix.com.modle;

import com.google.gson.Gson;

public class UserWebInfo {

    public String openID;
    public String nickName;
    public String avatarUrl;
    public String remarkName;

    /**
     * Gson maps the JSON keys openID, nickName, avatarUrl and remarkName onto the same-named
     * fields. Absent keys leave the field null, a null input returns null, and malformed JSON
     * makes Gson throw.
     */
    public static UserWebInfo objectFromData(String str) {

        return new Gson().fromJson(str, UserWebInfo.class);
    }

    public String getOpenID() {
        return openID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    @Override
    public String toString() {
        // Null fields print as text inside the quotes, e.g. nickName='null'.
        return "UserWebInfo{" +
                "openID='" + openID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", remarkName='" + remarkName + '\'' +
                '}';
    }
}
