/*
 * Holds one image's id, url and osId, each nullable and unset.
 */
package com.quabelix.com.modle

class ImageModle {

    /**
     * id : 600733
     * osId : ZVMOVR.jpg
     */

    var id: String? = null
    var url: String? = null
    var osId: String? = null
}
