/*
 * Holds eight string fields, with source preset to "101" and every other field starting empty.
 */
package com.quabelix.com.modle

 class QuhaoBody {
    var regcode: String = ""
    var source:String="101"
    var doctid: String = ""
    var type: String = ""
    var regtype: String = ""
    var clinictime: String = ""
    var regname: String = ""
    var doctname: String = ""
}
