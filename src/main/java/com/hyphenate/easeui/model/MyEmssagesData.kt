package com.hyphenate.easeui.model

/**
 * One page of the chat history with a user, newest first; count is the number of all messages.
 */
class MyEmssagesData {
    var code: Int = 0
    var msg: String? = null
    var count: Int = 0
    var data: List<MyEmssages>? = null
}
