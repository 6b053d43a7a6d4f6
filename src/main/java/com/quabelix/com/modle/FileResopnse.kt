/*
 * Wraps a single url that stays null until assigned, so readers must check it.
 */
package com.quabelix.com.modle

class FileResopnse {
    var url: String?=null
}
