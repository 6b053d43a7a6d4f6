package com.quabelix.com.View

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView whose height follows its image's aspect ratio at the width it is given, unless the
 * layout fixes the height.
 */
class AutoImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var ratio = 0f

    /** Width divided by height: the view keeps that shape whatever image it shows. */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = drawable
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (ratio > 0 && width > 0) {
            setMeasuredDimension(width, (width / ratio).toInt())
            return
        }
        if (image == null || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0 || width == 0
            || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(width, width * image.intrinsicHeight / image.intrinsicWidth)
    }
}
