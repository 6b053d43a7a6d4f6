// Stand-in for China UMS's UnifyPayRequest: the channel ("01" WeChat, "04" Alipay) and the order
// data of a payment.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
