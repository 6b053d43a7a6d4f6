/*
 * Mutable holder; most fields start null, and type and regtype start empty.
 */
package com.quabelix.com.modle

class DateModle {
    var date: String? = null
    var czbc: String? = null
    var czrq: String? = null
    var czfy: String? = null
    var count: String? = null
    var type: String = ""
    var regtype: String = ""
}
