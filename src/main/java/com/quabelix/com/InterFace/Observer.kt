/*
 * Callback contract: implementers receive each update as a single string.
 */
package com.quabelix.com.InterFace

interface Observer{
    fun  update(updatecontent:String)
}
