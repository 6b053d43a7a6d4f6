/*
 * Serializable record combining department, doc and res identity fields with order and payment
 * statuses, appointment, evaluation and timestamp fields, all held as nullable strings, plus a
 * list of Urls entries. toString prints the scalar fields as one line for logging.
 */
package com.quabelix.com.modle

import java.io.Serializable

class ClientModle : Serializable {
    var id: String? = null

    var category: String? = null

    var depId: String? = null //科室id

    var depCode: String? = null

    var depName: String? = null

    var docId: String? = null

    var docName: String? = null

    var docTitle: String? = null

    var docImAccount: String? = null

    var resId: String? = null

    var resSid: String? = null

    var resName: String? = null

    var resPhone: String? = null

    var resIdCard: String? = null

    var resImAccount: String? = null

    var orderStatus: String? = null

    var payStatus: String? = null

    var docStartOrderTime: String? = null

    var docCloseOrderTime: String? = null

    var diagnosis: String? = null

    var prescription: String? = null

    var makeAppointmentNo: String? = null

    var makeAppointmentPm: String? = null

    var makeAppointmentDate: String? = null

    var score: String? = null

    var comments: String? = null

    var evaluationTime: String? = null

    var createTime: String? = null

    var updateTime: String? = null

    /**
     * Starts as an empty list rather than null, so code can add entries without a null check,
     * although the type still allows assigning null.
     */
    var urls: ArrayList<Urls>? = ArrayList<Urls>()

    /**
     * Covers every field except urls, so the Urls entries do not appear in the printed text.
     */
    override fun toString(): String {
        return "ClientModle(id=$id, category=$category, depId=$depId, depCode=$depCode, depName=$depName, docId=$docId, docName=$docName, docTitle=$docTitle, docImAccount=$docImAccount, resId=$resId, resSid=$resSid, resName=$resName, resPhone=$resPhone, resIdCard=$resIdCard, resImAccount=$resImAccount, orderStatus=$orderStatus, payStatus=$payStatus, docStartOrderTime=$docStartOrderTime, docCloseOrderTime=$docCloseOrderTime, diagnosis=$diagnosis, prescription=$prescription, makeAppointmentNo=$makeAppointmentNo, makeAppointmentPm=$makeAppointmentPm, makeAppointmentDate=$makeAppointmentDate, score=$score, comments=$comments, evaluationTime=$evaluationTime, createTime=$createTime, updateTime=$updateTime)"
    }


    /**
     * Pairs a fid with a url string; both start null.
     */
    class Urls {

        var fid: String? = null

        var url: String? = null
    }
}
