package com.quabelix.com.View

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * An on/off switch; the listener set with setmOnCheckedChangeListener hears each change.
 */
class SwitchButton(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {

    interface OnCheckedChangeListener {
        fun OnCheckedChanged(isChecked: Boolean)
    }

    fun setmOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        setOnCheckedChangeListener { _, isChecked -> listener?.OnCheckedChanged(isChecked) }
    }
}
