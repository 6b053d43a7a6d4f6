/*
 * A plain data holder that keeps one record's values as mutable properties and implements
 * java.io.Serializable so it can be passed on whole; its only behaviour is toString. The nullable
 * String properties start as null and the non-null ones start as an empty string, so readers must
 * null-check the first group but can use the second directly.
 */
package com.quabelix.com.modle

import java.io.Serializable

/**
 * Every property type here (String, Int, Boolean) is itself serializable, so an instance can go
 * through Java object serialization with no custom code.
 */
class GhModle : Serializable {
    var cjsj: String? = null
    var ghid: String? = null
    var hzxm: String? = null
    var jzdd: String? = null
    var jzfs: String? = null
    var jzrq: String? = null
    var jzsj: String? = null
    var ksbm: String? = null
    var ksid: String? = null
    var ksmc: String? = null
    var ysid: String? = null
    var ysxm: String? = null
    var yszc: String? = null
    var zhid: String? = null
    var pm: String? = null
    var ghf: String? = null
    var zfsj: String? = null
    var am: String? = null
    var jyjzsj: String? = null
    var jzlx: String? = null
    var yyhm: String? = null
    /**
     * Unlike the String fields around it, this flag is non-null and starts false.
     */
    var yyzt: Boolean =false
    /**
     * From here the non-null Strings default to "", so an empty value cannot be told apart from
     * one that was never assigned.
     */
    var appointRegTime: String = ""
    var retrievalTime: String = ""
    var current: String = ""
    var linenum: String = ""
    var headima: String? = null
    var dqjh: String? = null
    var wdpdh: String? = null
    var wzztTxt: String? = null
    var wzzt: Int = 0
    var pjid: String? = null
    /**
     * Declared nullable but initialised to 0, so it only reads null after a caller sets it to
     * null.
     */
    var xing: Int? = 0
    var pingjia: String? = null
    var pjsj: String? = null
    var kqx: Boolean = false
    var kqh: Boolean = false
    var ghztTxt: String? = null
    var sfrq: String? = null
    var id: String = ""
    var uid: String = ""
    var patientid: String = ""
    var uname: String = ""
    var doctid: String = ""
    var doctname: String = ""
    var regcode: String = ""
    var regname: String = ""
    var clinictime: String = ""
    var clinicdate: String = ""
    var type: String = ""
    var appointid: String = ""
    var fee: String = ""
    var histradeno: String = ""
    var clinicaddress: String = ""
    var allowreg: String = ""
    var allowcancle: String = ""
    var status: String = ""
    var regtype: String = ""
    var createtime: String = ""
    var updatetime: String = ""
    var imraccount: String = ""
    var imdaccount: String = ""
    /**
     * Non-null Int that stays 0 until assigned.
     */
    var level: Int = 0
    var evaluation: String = ""
    var appointtime: String = ""
    var orderid: String = ""
    var headPortrait: String = ""

    /**
     * Non-null Strings are wrapped in single quotes while nullable ones print bare, so an unset
     * nullable field shows as null; appointRegTime, retrievalTime and headPortrait do not appear
     * in the output.
     */
    override fun toString(): String {
        return "GhModle(cjsj=$cjsj, ghid=$ghid, hzxm=$hzxm, jzdd=$jzdd, jzfs=$jzfs, jzrq=$jzrq, jzsj=$jzsj, ksbm=$ksbm, ksid=$ksid, ksmc=$ksmc, ysid=$ysid, ysxm=$ysxm, yszc=$yszc, zhid=$zhid, pm=$pm, ghf=$ghf, zfsj=$zfsj, am=$am, jyjzsj=$jyjzsj, jzlx=$jzlx, yyhm=$yyhm, yyzt=$yyzt, current='$current', linenum='$linenum', headima=$headima, dqjh=$dqjh, wdpdh=$wdpdh, wzztTxt=$wzztTxt, wzzt=$wzzt, pjid=$pjid, xing=$xing, pingjia=$pingjia, pjsj=$pjsj, kqx=$kqx, kqh=$kqh, ghztTxt=$ghztTxt, sfrq=$sfrq, id='$id', uid='$uid', patientid='$patientid', uname='$uname', doctid='$doctid', doctname='$doctname', regcode='$regcode', regname='$regname', clinictime='$clinictime', clinicdate='$clinicdate', type='$type', appointid='$appointid', fee='$fee', histradeno='$histradeno', clinicaddress='$clinicaddress', allowreg='$allowreg', allowcancle='$allowcancle', status='$status', regtype='$regtype', createtime='$createtime', updatetime='$updatetime', imraccount='$imraccount', imdaccount='$imdaccount', level=$level, evaluation='$evaluation', appointtime='$appointtime', orderid='$orderid')"
    }

}
