/*
 * Holds two nullable Ints and two nullable Strings, all null until assigned.
 */
package com.quabelix.com.modle

class SecendData {
    var divide: Int? = null
    var id: Int? = null
    var name: String? = null
    var url: String? = null
}
