/*
 * Mutable request holder whose three fields all start empty.
 */
package com.quabelix.com.modle

class GhRequest {
    var appointid: String="" //预约流水号
    var tradeType: String="" //交易类型
    var regtype: String = ""
}
