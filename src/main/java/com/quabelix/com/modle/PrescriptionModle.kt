/*
 * Holds one prescription or bill record as a plain mutable data object, with nested classes for
 * delivery details, item lines and diagnoses. Every scalar field starts as an empty string except
 * count, so a freshly built instance is fully usable before any field is filled in.
 */
package com.quabelix.com.modle

class PrescriptionModle {
    var id: String = ""
    var appointid: String = ""
    var uname: String = ""
    var regname: String = ""
    var billno: String = ""
    var clinictime: String = ""
    /**
     * count is the only nullable scalar, so null can tell "not set" apart from zero.
     */
    var count: Int? = null
    var fee: String = ""
    var ischeck: String = ""
    var checkresult: String = ""
    var checkdocname: String = ""
    var paystatus: String = ""
    var payedtime: String = ""
    var histradeno: String = ""
    var docid: String = ""
    var billtype: String = ""
    var docname: String = ""
    var getway: String = ""
    var transactionType: String = ""
    /**
     * Stays null when no delivery data is attached, unlike bills, which is never null.
     */
    var onlineBillExpress: OnlineBillExpress? = null
    /**
     * Starts as an empty mutable list, so items can be appended without a null check.
     */
    var bills: ArrayList<Bills> = arrayListOf()
    var onlineBillDiags: OnlineBilldiags? = null

    class OnlineBillExpress {
        var expressid: String = ""
        var phone: String = ""
        var senduser: String = ""
        var takeuser: String = ""
        var address: String = ""
        var express: String = ""
        var expressnum: String = ""
    }

    /**
     * Quantities and prices are stored as strings, so any arithmetic on them needs parsing first.
     */
    class Bills {
        var itemname: String = ""
        var itemcode: String = ""
        var faccode: String = ""
        var spec: String = ""
        var unit: String = ""
        var unitcount: String = ""
        var price: String = ""
        var totalprice: String = ""
        var howtouse: String = ""
        var freqname: String = ""
        var percount: String = ""
    }

    class OnlineBilldiags {
        var type: String = ""
        var diagname: String = ""
        var others: String = ""
    }

    /**
     * The nested objects are interpolated with the default Any.toString, since none of the nested
     * classes override it.
     */
    override fun toString(): String {
        return "PrescriptionModle(id='$id', appointid='$appointid', uname='$uname', regname='$regname', billno='$billno', clinictime='$clinictime', count=$count, fee='$fee', ischeck='$ischeck', checkresult='$checkresult', checkdocname='$checkdocname', paystatus='$paystatus', payedtime='$payedtime', histradeno='$histradeno', docid='$docid', billtype='$billtype', docname='$docname', getway='$getway', onlineBillExpress='$onlineBillExpress', bills=$bills, onlineBilldiags=$onlineBillDiags)"
    }


}
