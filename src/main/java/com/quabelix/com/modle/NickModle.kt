/*
 * Pairs a doctor name with a department name, both defaulting to empty.
 */
package com.quabelix.com.modle

class NickModle {
    /**
     * resName : 内科/消化内科
     */

    var docName: String = ""
    var resName: String = ""
}
