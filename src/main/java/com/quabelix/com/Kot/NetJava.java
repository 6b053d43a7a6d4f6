/*
 * Holds three public maps with no type parameters and a few small helper methods. getz returns a
 * fixed message for an empty string and an empty string for any other input.
 */
package com.quabelix.com.Kot;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

public class NetJava {
    public ConcurrentHashMap concurrentMap = new ConcurrentHashMap();
    public HashMap hashMap = new HashMap();
    public Hashtable syncTable = new Hashtable();


    public static void main(String[] args) {
        if (TextUtils.isEmpty("")) {
            System.out.println("kong");

        }
    }


    /**
     * message must not be null; min is never read.
     */
    public String getz(String message, int min) {
        if (message.length() == 0) {
            return "字符串为空";

        } else {
            return "";
        }
    }

    /**
     * Always returns 0; the array work below has no effect on the result.
     */
    public int Get(){
        int[] a = new int[]{1,2,4,5,7,10,2,2};
        int[]  p = new int[8];
        p[0]=p[0];
        p[1] =Math.max(a[0],a[1]);

        return 0;
    }

}
