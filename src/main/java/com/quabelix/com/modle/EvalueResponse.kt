/*
 * Pairs an appointment id with evaluation text and level, all defaulting to empty.
 */
package com.quabelix.com.modle

class EvalueResponse {
    var appointid: String = ""
    var evaluation: String = ""
    var level: String = ""
}
