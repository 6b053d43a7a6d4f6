package com.hyphenate.easeui.model

/**
 * The answer of updateRemark and getRemark: data is the friend's remark name, null when none is set.
 */
class FriendRemark {
    var code: Int = 0
    var msg: String? = null
    var data: String? = null
}
