/*
 * Launches a GlobalScope coroutine that prints text; main then sleeps one second so the coroutine
 * can run before the process exits.
 */
package com.quabelix.com.Kot

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// GlobalScope协程作用域，没有生命周期，需要再协程体对齐进行管理,缺点：比较危险
fun main() {
    GlobalScope.launch {
        print("协程 kotlin")
    }
    Thread.sleep(1000)
}
