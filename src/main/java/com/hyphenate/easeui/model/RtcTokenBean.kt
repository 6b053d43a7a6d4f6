package com.hyphenate.easeui.model

/**
 * The token for joining a video-call channel under the given account and uid.
 */
class RtcTokenBean {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var token: String? = null
        var channelName: String? = null
        var userAccount: String? = null
        var agoraUid: Int = 0
    }
}
