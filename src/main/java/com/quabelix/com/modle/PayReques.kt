/*
 * Pairs a targetSys string with a nullable integer totalAmount that defaults to 0.
 */
package com.quabelix.com.modle

class PayReques {
    var targetSys: String = ""
    var totalAmount: Int? = 0

}
