/*
 * Plain holder for identity card text fields, each starting as an empty string.
 */
package com.quabelix.com.modle

class AliIdCard {
    var name: String = ""
    var sex: String = ""
    var nationality: String = ""
    var birth: String = ""
    var address: String = ""
    var num: String = ""
}
