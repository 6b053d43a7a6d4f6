/*
 * Holds one record of nullable strings plus a single Boolean. Unlike RecipeModle, it does not
 * implement Serializable.
 */
package com.quabelix.com.modle

class RemoteMdole {

    var am: String? = null
    var dqjh: String? = null
    var ghid: String? = null
    var headima: String? = null
    var hzxm: String? = null
    var jyjzsj: String? = null
    var jzfs: String? = null
    var jzlx: String? = null
    var jzrq: String? = null
    var jzsj: String? = null
    var ksbm: String? = null
    var ksid: String? = null
    var ksmc: String? = null
    var pm: String? = null
    var ysid: String? = null
    var ysxm: String? = null
    var yszc: String? = null
    var yyhm: String? = null
    /**
     * This is the only non-null field and starts false, so an unset value reads as false, not
     * null.
     */
    var yyzt: Boolean = false
    var zhid: String? = null

}
