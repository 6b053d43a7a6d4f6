/*
 * Declares the single fly() operation that CF implements and animal delegates.
 */
package com.quabelix.com.Kot

interface Fly {
    fun fly()
}
