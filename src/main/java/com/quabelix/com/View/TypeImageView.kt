package com.quabelix.com.View

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView drawn as a circle (type 0, the default) or as a rectangle with rounded corners
 * (type 1, the corner radius given in dp by setRoundRadius).
 */
open class TypeImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var type = 0
        set(value) {
            field = value
            invalidate()
        }
    private var roundRadius = 0f
    private val clip = Path()

    fun setRoundRadius(radius: Int) {
        roundRadius = radius * resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        clip.reset()
        if (type == 0) {
            clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW)
        } else {
            clip.addRoundRect(RectF(0f, 0f, w, h), roundRadius, roundRadius, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
