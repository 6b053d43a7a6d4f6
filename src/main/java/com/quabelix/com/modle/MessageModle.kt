/*
 * Holds one page of messages: a total count and a list of MessageDetail entries, with every field
 * nullable.
 */
package com.quabelix.com.modle

import java.util.ArrayList

class MessageModle {

    /**
     * recordsTotal : 1
     */

    var recordsTotal: Int? = null
    var content: ArrayList<MessageDetail>? = null

    /**
     * Declared inner, so each MessageDetail keeps a reference to an outer MessageModle and can
     * only be created through one.
     */
    inner class MessageDetail {
        /**
         * id : 375696
         * noticeType : 0
         * messageType : 预约挂号
         * createTime : 1573798036000
         * title : 预约成功通知
         * client : 0
         * os : 2
         * operationParameters : AHF5550255
         */

        var id: String? = null
        var noticeContent: String? = null
        var noticeType: String? = null
        var messageType: String? = null
        var createTime: String? = null
        var title: String? = null
        var uid: String? = null
        var client: String? = null
        var os: String? = null
        var operationParameters: String? = null
    }
}
