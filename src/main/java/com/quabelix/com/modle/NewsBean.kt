package com.quabelix.com.modle

class NewsBean {
    /**
     * type : 1
     * time : 2019-11-16 09:00
     * title : 天气预报
     * content : 今天阴天
     */

    var type: Int? = null
    var time: String? = null
    var title: String? = null
    var content: String? = null
    /**
     * Unlike the other fields, url is a non-null Int defaulting to 0.
     */
    var url: Int = 0


}
