package com.quabelix.com.Base

/**
 * WeChat open-platform keys. These are placeholders: the app's real ones are not in the repository.
 */
class Constants {
    companion object {
        val APP_ID = "YOUR_WECHAT_APP_ID"
        val APP_SECRET_WX = "YOUR_WECHAT_APP_SECRET"
    }
}
