package com.quabelix.com.modle

class PayModle {
    /**
     * appointid : 84
     * billid : 113343
     * takeuser : 2
     * address : 阅读和回复
     * getway : alipay.trade.wap.pay.virtual
     * tradeType : APP
     */

    var appointid: String? = null
    /**
     * Every field is a nullable string, including ids such as billid.
     */
    var billid: String? = null
    var takeuser: String? = null
    var address: String? = null
    var phone: String? = null
    var getway: String? = null
    var tradeType: String? = null
}
