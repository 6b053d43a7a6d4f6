/*
 * Holds current, nums, orderStatus and makeAppointmentNo for one appointment, all as nullable
 * strings.
 */
package com.quabelix.com.modle

class PaiModle {
    /**
     * current : 1
     * nums : 0
     * orderStatus : 0
     * makeAppointmentNo : proid1572921479828
     */

    var current: String? = null
    var nums: String? = null
    var orderStatus: String? = null
    var makeAppointmentNo: String? = null
}
