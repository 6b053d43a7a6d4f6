/*
 * Observer-pattern contract: observers bind and unbind, and notify pushes a content string.
 */
package com.quabelix.com.InterFace

interface Subject {
    fun notify(content: String)

        fun bindObserver(observer: Observer)

    fun unbindObserver(observer: Observer)

}
