/*
 * Implements Fly with a fly() that prints a fixed line to standard output.
 */
package com.quabelix.com.Kot

class CF : Fly{
    override fun fly() {
        println("I CAN FLY")
    }
}
