/*
 * Error-result holder whose two public strings start empty rather than null, so the getters return
 * non-null values unless the fields are reassigned.
 */
package com.quabelix.com.modle;

public class WXbean {
    public String errcode= "";
    public String errStr= "";

    public String getErrcode() {
        return errcode;
    }

    public String getErrStr() {
        return errStr;
    }

    @Override
    public String toString() {
        return "WXbean{" +
                "errcode='" + errcode + '\'' +
                ", errStr='" + errStr + '\'' +
                '}';
    }
}
