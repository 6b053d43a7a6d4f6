/*
 * Holds a person's name, id card, phone, id and selection flag.
 */
package com.quabelix.com.modle

class PeopleModle {
    /**
     * name : 阅读和回复
     */

    var name: String? = null
    var idcard: String? = null
    var phone: String? = null
    var id: Int? = 0
    var isSelect: Boolean? = false

}
