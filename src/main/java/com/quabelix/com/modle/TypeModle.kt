/*
 * Pairs an integer code, zero by default, with an optional name.
 */
package com.quabelix.com.modle

class TypeModle {
    var code = 0
    var name: String? = null
}
