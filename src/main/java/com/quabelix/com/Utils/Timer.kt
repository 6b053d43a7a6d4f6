package com.quabelix.com.Utils

import android.content.Context
import android.widget.TextView
import com.quabelix.com.View.MytImer

/**
 * The SMS-code button's countdown: View/MytImer under this name, counting down on the button and
 * putting back the text the button showed when the count began.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Timer(millisInFuture: Long, countDownInterval: Long, textView: TextView, context: Context): MytImer =
    MytImer(millisInFuture, countDownInterval, textView, textView.text.toString())
