/*
 * Runs a Builder through the cpu, battery and memory steps in that order, then returns the Phone
 * it creates.
 */
package com.quabelix.com.modle

class Director constructor(builder: Builder) {

    var builder: Builder? = builder


    fun createPhone(cpu: String, battery: String, memory: Int): Phone {
        builder?.buildcpu(cpu)
        builder?.buildbattery(battery)
        builder?.buildmemory(memory)
        // Throws if builder has been set to null.
        return builder!!.create()

    }

}
