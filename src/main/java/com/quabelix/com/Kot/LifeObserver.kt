/*
 * Logs Lifecycle events through LogUtil under the tag lifeObserver once registered as an observer:
 * create at info level, and start, pause and stop at error level.
 */
package com.quabelix.com.Kot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baidu.ocr.sdk.utils.LogUtil

class LifeObserver : LifecycleObserver {

    /**
     * The lifecycle library dispatches by the event in each annotation, not by method name.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun ON_STOP() {
        LogUtil.e("lifeObserver", "ON_STOP")

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun ON_PAUSE() {
        LogUtil.e("lifeObserver", "ON_PAUSE")

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onstart() {

        LogUtil.e("lifeObserver", "ON_START")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun oncreate() {

        LogUtil.i("lifeObserver", "On_create")

    }
}
