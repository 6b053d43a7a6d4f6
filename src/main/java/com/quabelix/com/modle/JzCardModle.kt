/*
 * Serializable record of one card: owner name, id card, phone, default flag and creation time.
 */
package com.quabelix.com.modle

import java.io.Serializable

class JzCardModle : Serializable {
    var id: String? = ""
    var ehrId: String? = ""
    var fullName: String? = ""
    var idCard: String? = ""
    var phone: String? = ""
    var defaultCard: Boolean? = false
    var createTime: String? = ""
}
