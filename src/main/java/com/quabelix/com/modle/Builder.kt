/*
 * Abstract builder: subclasses take cpu, memory and battery settings, then create returns the
 * assembled Phone.
 */
package com.quabelix.com.modle

abstract class Builder {
    abstract fun buildcpu(cpu:String)
    abstract fun buildmemory(memory:Int)
    abstract fun buildbattery(battery:String)
    abstract fun create(): Phone
}
