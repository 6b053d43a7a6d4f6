/*
 * Data class pairing a mutable age with an animal; copy() is shallow, so copies share the same
 * animal.
 */
package com.quabelix.com.Kot

data class Modle(var age: Int, var an: animal) {
}
