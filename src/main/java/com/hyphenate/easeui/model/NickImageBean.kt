package com.hyphenate.easeui.model

/**
 * A chat user's nickname and avatar.
 */
class NickImageBean {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var userName: String? = null
        var nickName: String? = null
        var headPortrait: String? = null
    }
}
