/*
 * Declares one operation, getBookList(), returning a read-only List of Dmoudle.
 */
package com.quabelix.com.Kot

import com.quabelix.com.modle.Dmoudle

interface IserMan {

    fun getBookList(): List<Dmoudle>
}
