package com.quabelix.com.modle

//模拟腾讯视频云返回
class VideoUrlModle {
    /**
     * All fields start null and may stay null, so check them before use.
     */
    var osId: String? = null//账号服务 ID
    var id: String? = null//加密 ID 用于直播回调通知
    var url: String? = null
}
