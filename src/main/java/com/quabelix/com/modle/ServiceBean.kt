/*
 * Holds a nullable id and two nullable strings, all null until set.
 */
package com.quabelix.com.modle

class ServiceBean {
    var id: Int? = null
    var content: String? = null
    var endTime: String? = null
}
