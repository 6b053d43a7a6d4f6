/*
 * Holds three nullable strings, osId, fid and url, all null until set.
 */
package com.quabelix.com.modle

/**
 * 腾讯视频签名
 */
class UrlResponse {
    var osId: String? = null
    var fid: String? = null
    var url: String? = null
}
