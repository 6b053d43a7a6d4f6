/*
 * Holds the fields of an update record, all nullable, and prints every one of them through
 * toString.
 */
package com.quabelix.com.modle

class UpdateModle {
    /**
     * id : 1
     * sys : 1
     * client : 1
     * enable : 1
     * content : sfnh
     * versionNo :
     * versionCode : 012
     * url : 55
     */
    var id: Int? = null
    var sys: Int? = null
    var client: Int? = null
    var enable: Int? = null
    var content: String? = null
    /**
     * Unlike the other fields it starts as an empty string rather than null.
     */
    var versionNo: String? = ""
    var versionCode: String? = null
    var url: String? = null
    override fun toString(): String {
        return "UpdateModle(id=$id, sys=$sys, client=$client, enable=$enable, content=$content, versionNo=$versionNo, versionCode=$versionCode, url=$url)"
    }
}
