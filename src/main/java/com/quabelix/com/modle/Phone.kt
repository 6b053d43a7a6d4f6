/*
 * Holds cpu and battery text plus an integer memeory value.
 */
package com.quabelix.com.modle

class Phone {
    var cpu: String = ""
    var battery: String = ""
    var memeory: Int = 0

}
