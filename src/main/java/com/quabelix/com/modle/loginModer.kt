/*
 * Holds a single name, empty by default so it is never null.
 */
package com.quabelix.com.modle

class loginModer {
    var name: String = ""
}
