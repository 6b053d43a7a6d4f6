package com.quabelix.com.View

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A bar as tall as the system status bar, at the top of screens that draw under a transparent
 * status bar; its background colours the bar.
 */
class StatusBarHeightView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}
