package com.hyphenate.easeui.model

/**
 * The accounts that have joined a video-call channel.
 */
class RtcChannelInfoBean {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var channelName: String? = null
        var users: List<User>? = null
    }

    class User {
        var userAccount: String? = null
        var agoraUid: Int = 0
    }
}
