/*
 * Extends the JPush JCommonService without overriding anything, giving the app its own service
 * class.
 */
package com.quabelix.com.Receiver

import cn.jpush.android.service.JCommonService

class PushService: JCommonService()
