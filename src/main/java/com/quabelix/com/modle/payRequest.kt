/*
 * Collects payment result fields; strings start empty rather than null, while totalAmount may stay
 * null.
 */
package com.quabelix.com.modle

class payRequest {

    var totalAmount: Int? = null          //交易总额
    var errCode: String = ""             //错误码
    var responseTimestamp: String = ""    //拉卡拉系统响应时间
    var merOrderId: String = ""           //商户订单号
    var tid: String = ""                  //拉卡拉终端号
    var mid: String = ""                  //商户号
    var merName: String = ""              //商户名
    var targetSys: String = ""            //目标系统,  2拉卡拉3银联
    /**
     * Typed as Any?, so it can hold a payload of any shape.
     */
    var appPayRequest: Any? = null

    override fun toString(): String {
        return super.toString()
    }
}
