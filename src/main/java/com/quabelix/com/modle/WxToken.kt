/*
 * Holds token fields; expires_in is a Long that reads as zero when never set.
 */
package com.quabelix.com.modle

class WxToken {
    var access_token: String? = null//接口调用凭证
    var expires_in = 0L
    var refresh_token: String? = null//用户刷新
    var openid: String? = null//普通用户的标识
    var scope: String? = null//用户授权的作用域
    var unionid: String? = null//用户统一标识。
}
