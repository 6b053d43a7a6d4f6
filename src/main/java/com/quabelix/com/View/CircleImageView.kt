package com.quabelix.com.View

import android.content.Context
import android.util.AttributeSet

/**
 * A round image (avatars): a TypeImageView kept at its circle type.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : TypeImageView(context, attrs)
