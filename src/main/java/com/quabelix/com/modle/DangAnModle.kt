/*
 * Serializable patient record. Most fields start as empty strings, the later ones as null.
 */
package com.quabelix.com.modle

import java.io.Serializable

class DangAnModle: Serializable {
    companion object{

        /**
         * Java serialization compares this value when reading an instance back, so changing it
         * breaks reading of objects already saved.
         */
        private val  serialVersionUID = 20210617104402L
    }

    var name: String = ""
    var gender = 1

    var patientid: String = ""

    var patientno: String = ""

    var birthdate: String = ""

    var idno: String = ""

    var ickh: String = ""

    var phone: String = ""

    var zhengJianLexingName: String = ""

    var zjlx: String = ""

    var zjhm: String = ""
    var csrq: String? = null
    var hzxm: String? = null
    var hzid: String? = null
    var hzxb: String? = null
    var zhid: String? = null
    var sfzh: String? = null
    /**
     * 人员性质
     */
    var ryxz: String? = null

    /**
     * 联系电话
     */
    var lxdh: String? = null

    /**
     * 医保卡号
     */
    var ybkh: String? = null

    /**
     * 院内编号
     */
    var ynbh: String? = null

    var persontype : Int = 0
    /**
     * true为身份证false为其他证件
     */
    var idTypeIsShenFenZheng : Boolean = false


}
