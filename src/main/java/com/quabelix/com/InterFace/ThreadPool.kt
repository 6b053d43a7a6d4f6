/*
 * Builds ThreadPoolExecutor pools sized from the processor count, with up to twice that plus one
 * threads, a 1 ms keep-alive and a LinkedBlockingDeque queue. The instance getInstance() lazily
 * creates one pool per ThreadPool object, locking on that object. The companion getInstance()
 * returns a single shared pool held in the nested ThreadpoolSinton companion, which the JVM
 * creates the first time ThreadpoolSinton is used.
 */
package com.quabelix.com.InterFace

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPool {
    var threadPool: ThreadPoolExecutor? = null
    private val instanceCorePoolSize = Runtime.getRuntime().availableProcessors()
    /**
     * On 4 processors this gives 4 * 2 + 1 = 9. ThreadPoolExecutor only starts threads beyond the
     * core count once the queue refuses a task, and a LinkedBlockingDeque() has a capacity of
     * Int.MAX_VALUE.
     */
    private val instanceMaximumPoolSize = instanceCorePoolSize * 2 + 1
    private val instanceKeepAliveTime: Long = 1
    var threadFactory = ThreadFactory {
         run {
             createThread( it)
         }
    }

    //   实例化的线程池
    fun getInstance(): ThreadPoolExecutor {
        if (threadPool == null) {
            synchronized(this) {
                threadPool = ThreadPoolExecutor(
                    instanceCorePoolSize,
                    instanceMaximumPoolSize,
                    instanceKeepAliveTime,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingDeque()
                )
            }
        }
        return threadPool!!
    }

    companion object {
        //        半加载的单例模式
        private val corePoolSize = Runtime.getRuntime().availableProcessors()
        private val maximumPoolSize = corePoolSize * 2 + 1
        private val keepAliveTime: Long = 1

        fun getInstance(): ThreadPoolExecutor {
            return ThreadpoolSinton.threadpool
        }

        private fun createThread(runnable: Runnable): Thread? {
            val thread = Thread(runnable)
            // The name is a fixed prefix plus the Thread's hashCode, so names are not sequential
            // and are not guaranteed to be unique.
            thread.setName("线程池" + thread.hashCode())
            return thread
        }
        class ThreadpoolSinton {
            companion object {
                var threadpool = ThreadPoolExecutor(
                    corePoolSize,
                    maximumPoolSize,
                    keepAliveTime,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingDeque()
                )
            }
        }
    }
}
