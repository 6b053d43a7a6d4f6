/*
 * Holds one evaluation entry; every property is nullable, defaulting to empty or 0.
 */
package com.quabelix.com.modle

class EvalueModle {
    var resName: String? = ""
    var comments: String? = ""
    var score: Int? = 0
    var evaluationTime: String? = ""

}
