// Stand-in for China UMS's UnifyPayListener: the result of a payment, as a code and a message.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
