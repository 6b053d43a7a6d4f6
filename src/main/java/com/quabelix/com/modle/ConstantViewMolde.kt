/*
 * Keeps the logged-in user and the access token as process-wide state. The user is cached in a
 * companion field and saved through FileUtils under the "LoginUser" key. The token lives in shared
 * preferences under "access_token". Login status is worked out from the cached user, and the token
 * is handed out only while that status is true.
 */
package com.quabelix.com.modle

import android.text.TextUtils
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.Utils.FileUtils

/**
 *  Keeps the logged-in user info and the access token.
 */
class ConstantViewMolde {

    companion object {
        var user: UserModle? = null
        var isLogin: Boolean? = null
        /**
         * Worked out again on every read. IsLogin() may first load the user from storage. If there
         * is no user, or its id is null, the result is an empty string even while a token is still
         * stored.
         */
        val token: String?
            @JvmName("token") get() =
                    if (IsLogin())
                        Myapplication.sp.getString("access_token", "")
                    else
                        ""

        fun getToken(): String? = token

        /**
         *  Get LoginUsermolde
         *  @return UserModle
         */
        fun GetUser(): UserModle? {
            // Once a user is cached, the file is not read again, so changes must go through
            // SetUser or clearUser to keep memory and storage in step.
            if (user != null) {
                return user
            } else {

                user = FileUtils.getObject(Myapplication.mcontext, "LoginUser") as UserModle?
                return user
            }
        }

        /**
         *  determine whether a user is logged in or not
         */
        fun IsLogin(): Boolean {
            GetUser()
            if (user == null) {
                isLogin = false;
            } else {
                // A user object whose id is null counts as logged out.
                if (user!!.id == null) {
                    isLogin = false
                } else {
                    isLogin = true;
                }
            }
            return isLogin!!
        }

        /**
         *  store userinfo
         *  @param userModle
         */
        fun SetUser(userModle: UserModle?) {
            FileUtils.saveObject(Myapplication.mcontext, "LoginUser", userModle)
            // Storage is written before the in-memory copy is replaced.
            user = userModle
        }

        /**
         *  clear  userinfo
         */
        fun clearUser() {
            FileUtils.saveObject(Myapplication.mcontext, "LoginUser", null)
            Myapplication.editor.putBoolean("isLogin", false).commit();
            user = null
        }

        /*  update  token   */
        fun setToken(token: String) {

            if (!TextUtils.isEmpty(token)){
                // A null or empty token is stored as "", so a later read returns "" either way.
                Myapplication.editor.putString("access_token", token).commit();
            } else {
                Myapplication.editor.putString("access_token", "").commit();
            }

        }
    }


}
