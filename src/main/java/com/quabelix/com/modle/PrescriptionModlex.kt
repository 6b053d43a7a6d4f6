/*
 * Holds a prescription record in mutable property containers: an id and appointment id, a list of
 * Others entries, an optional Bills with its BillDetail line items, a diagnosis entry and an
 * optional BillExpress delivery record. Every value, prices and counts included, is stored as a
 * String, so any arithmetic needs parsing first. The nested classes implement Serializable, so one
 * of them can go through Java serialization together with the objects it references.
 */
package com.quabelix.com.modle

import java.io.Serializable

class PrescriptionModlex {
    var id: String = ""
    var appointid: String = ""
    /**
     * Starts as an empty list, but the nullable type lets it be set to null, so readers must
     * handle both empty and null.
     */
    var others: ArrayList<Others>? = ArrayList()
    var bills: Bills?=null
    /**
     * Typed as Others, not the nested Diags class, so a diagnosis here also carries the nested
     * others list and the other field.
     */
    var diags:Others?=null
    var billexpress:BillExpress?=null

    companion object {
        private const val serialVersionUID: Long = 20180617104600L
    }

    /**
     * Each Others holds a list of further Others, so entries can nest to any depth; each may also
     * point to one Other with its own id and name.
     */
    class Others:Serializable{
        var prdiagtype: String = ""//诊断类型
        var code = ""
        var num = ""
        var id: String = ""
        var mszd: String = ""
        var name: String = ""
        var zxlb: String = ""
        var others: ArrayList<Others>? = ArrayList()
        var other: Other?=null
    }

    class Bills:Serializable {
        var merorderid: String = ""
        var billtime: String = ""
        var appointid: String = ""
        var uname: String = ""
        var checkresult: String = ""
        var docid: String = ""
        var fee: String = ""
        var count: String = ""
        var regname: String = ""
        var cfts: String = ""
        var getway: String = ""
        var ischeck: String = ""
        var payedtime: String = ""
        var checkdocname: String = ""
        var billtype: String = ""
        var checkdocid: String = ""
        var refundtime: String = ""
        var paystatus: String = ""
        var docname: String = ""
        /**
         * Line items of this bill; starts empty but may be replaced with null.
         */
        var billDetails: ArrayList<BillDetail>? = ArrayList()

        companion object {
            private const val serialVersionUID: Long = 20180617104601L
        }
    }

    /**
     * No explicit serialVersionUID is declared, so the JVM derives one from the class structure,
     * and adding, removing or renaming fields changes it.
     */
    class BillDetail:Serializable{
        var freqname: String = ""
        var ypcd: String = ""
        var unitcount: String = ""
        var totalprice: String = ""
        var howtouse: String = ""
        var spec: String = ""
        var unit: String = ""
        var gytjname: String = ""
        var yfgg: String = ""
        var price: String = ""
        var gytj: String = ""
        var name: String = ""
        var yfdw: String = ""
        var percount: String = ""
        var yfbz: String = ""
        var ypxh: String = ""
        var type: String = ""
        var medcode: String = ""
        var advunit: String = ""
        var unittoadvunit: String = ""
        var code: String = ""
    }

    class Diags:Serializable{
        var prdiagtype: String = ""
        var code: String = ""
        var name: String = ""
        var id: String = ""
    }

    class BillExpress:Serializable{
        var expressid:String=""
        var phone: String = ""
        var senduser: String = ""
        var takeuser: String = ""
        var address: String = ""
        var express: String = ""
        var expressnum: String = ""
        companion object {
            private const val serialVersionUID: Long = 20180617104603L
        }
    }

    class Other:Serializable{
        var id: String = ""
        var name: String = ""
    }
}
