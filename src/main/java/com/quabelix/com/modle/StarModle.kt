/*
 * Pairs a nullable score with a nullable flag starting false; toString prints both.
 */
package com.quabelix.com.modle

class StarModle {
    var scor: Int? = null
    var chose: Boolean? = false

    override fun toString(): String {
        return "StarModle(scor=$scor, chose=$chose)"
    }

}
