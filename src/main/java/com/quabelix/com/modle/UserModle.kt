/*
 * Carries an account profile as mutable Serializable properties; the nested mod class holds
 * another set of person fields and is serializable on its own.
 */
package com.quabelix.com.modle

import java.io.Serializable

class UserModle : Serializable {

    var account: String = ""
    var headImgUrl: String? = null
    var id: String? = null
    var imAccount: String? = null
    var imSecret: String? = null
    var isBindAlipay = false
    var isBindWechat = false
    var identity: String? = null
    var hzxm: String? = null
    var ryxz: String? = null
    var zhid: String? = null
    var imdAccount: String? = null

    /**
     * Serializing with this set also serializes that object, so its class must be serializable
     * too.
     */
    var user: DangAnModle? = null

    /**
     * Leaves out hzxm, ryxz, zhid and user, so those never show in the printed form.
     */
    override fun toString(): String {
        return "UserModle(id=$id, headImgUrl=$headImgUrl, account=$account, identity=$identity, imSecret=$imSecret, isBindWechat=$isBindWechat, isBindAlipay=$isBindAlipay, imAccount=$imAccount, imdAccount=$imdAccount)"
    }

    companion object {

        /**
         * Fixes the serialization version; changing it breaks reading instances serialized
         * earlier.
         */
        private val serialVersionUID = 20210617104400L

    }


    class mod : Serializable {
        var persontype = 0
        var zhid: String? = null
        var hzid: String? = null
        var hzxm: String? = null
        var hzxb: String? = null
        var sfzh: String? = null
        var csrq: String? = null
        var lxdh: String? = null
        var ynbh: String? = null
        var ybkh: String? = null
        var ryxz: String? = null
        var name: String = ""
        var gender = 1
        var birthdate = ""
        var idno = ""
        var ickh = ""
        var phone = ""
    }
}
