/*
 * An ImageView the user can drag. A down event records the touch point, and each move shifts the
 * view by the gap between the new point and that recorded one, using view offsets.
 */
package com.quabelix.com.View

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

class Myscrollima : ImageView{
    var lastx = 0
    var lasty = 0
    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, 0)


    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        var action :Int?=null
        var x:Int? = null
        var y:Int? = null
        if (motionEvent != null) {
            x = motionEvent.getX().toInt()

        }
        if (motionEvent != null) {
            y = motionEvent.getY().toInt()

        }
        if (motionEvent != null) {
            action = motionEvent.getAction()

        }

        // A null event leaves action null, so it matches no branch.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastx = x!!
                lasty = y!!
            }
            MotionEvent.ACTION_MOVE -> {
                // Touch coordinates are relative to the view, which moved by the last offset, so
                // the down point stays the reference. For example, a down at x 40 and a move to 55
                // shift the view 15 px.
                val offsetx: Int = x!! - lastx
                val offsety: Int = y!! - lasty
                this.offsetLeftAndRight(offsetx)
                this.offsetTopAndBottom(offsety)


            }

        }
        // The down event is taken even when the view is not clickable, or no move would follow.
        return super.onTouchEvent(motionEvent) || action == MotionEvent.ACTION_DOWN

    }
}
