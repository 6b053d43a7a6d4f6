/*
 * Holds one knowledge article's metadata and content, with numeric fields as nullable Ints and
 * text fields as nullable Strings.
 */
package com.quabelix.com.modle

class KnowleModle {
    override fun toString(): String {
        // Prints all twelve properties, including the full content text, so the output can be
        // long.
        return "KnowleModle(id=$id, category=$category, position=$position, contentType=$contentType, status=$status, title=$title, ftitle=$ftitle, imgUrl=$imgUrl, author=$author, source=$source, content=$content, publishTime=$publishTime)"
    }

    /**
     * id : 1
     * category : 11
     * position : 1
     * contentType : 1
     * status : 0
     * title : 测试
     * ftitle : 测试标题
     * imgUrl : https://imgsa.baidu.com/baike/w%3D268%3Bg%3D0/sign=4ae9f6c8583494eef66a930ade33cc6f/eac4b74543a98226930059ca8e82b9014a908f6b.jpg
     * source : 医疗部
     * content : ## 测试测试
     * publishTime : 2019-11-19 20:54:20
     */

    var id: Int? = null
        /**
         * Readable anywhere but settable only inside this class, which never assigns it, so id
         * stays null unless it is written reflectively.
         */
        private set
    var category: Int? = null
    var position: Int? = null
    var contentType: Int? = null
    var status: Int? = null
    var title: String? = null
    var ftitle: String? = null
    var imgUrl: String? = null
    var author: String? = null
    var source: String? = null
    var content: String? = null
    var publishTime: String? = null
}
