/*
 * Mutable holder of two strings, code and type, initially empty.
 */
package com.quabelix.com.InterFace

class MessageEventx {
    public var code: String = ""
    public var type: String = ""
}
