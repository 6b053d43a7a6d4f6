package com.quabelix.com.modle

import android.content.Intent

import java.io.Serializable

/**
 * description: 页面跳转数据封装
 */
class JumpParm<T> : Serializable {
    /**
     * Holds one payload of type T and an optional Intent, both initially null.
     */
    var Ob: T? = null
    var toIntent: Intent? = null

}
