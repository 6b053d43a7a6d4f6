/*
 * Implements Fly by delegating to an anonymous object whose fly() does nothing, whatever CF is
 * passed in.
 */
package com.quabelix.com.Kot

class animal(cfly: CF) : Fly by object:Fly{
    override fun fly() {
    }
}
