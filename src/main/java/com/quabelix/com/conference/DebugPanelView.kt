/*
 * Custom LinearLayout for a debug panel, built from code or inflated from XML through the three
 * standard view constructors. A lazily created click handler checks whether the clicked view is
 * the close button and, if so, logs it and forwards the event to the listener set through
 * setOnButtonClickListener.
 */
package com.quabelix.com.conference

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.quabelix.com.R

class DebugPanelView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle)

    /**
     * Stays null until a listener is set; a close click then only logs.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    interface OnButtonClickListener {
        fun onCloseClick(v: View)
    }

    private val onClickListener by lazy {
        // The close button is looked up in this view's hierarchy on every click, so a match needs
        // the panel's content to contain btn_close.
        OnClickListener { v ->
            if (v == findViewById<ImageButton>(R.id.btn_close)) {
                Log.e(TAG, "btn_close clicked.")
                onButtonClickListener?.onCloseClick(findViewById<ImageButton>(R.id.btn_close))
            }
        }
    }

    companion object {
        val TAG = "DebugPanelView"
    }
}
