package com.quabelix.com.Receiver

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A plain service; AboutUsAct only keeps a field of this type, and nothing starts or binds it.
 */
class ConService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
