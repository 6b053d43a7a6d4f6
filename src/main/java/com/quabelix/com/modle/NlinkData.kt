/*
 * Process-wide singleton exposing one observable string, which starts with no value.
 */
package com.quabelix.com.modle

import androidx.lifecycle.MutableLiveData

/**
 * description: 保存nlink数据的单例类
 */
object NlinkData {
    var data: MutableLiveData<String> = MutableLiveData<String>()
}
