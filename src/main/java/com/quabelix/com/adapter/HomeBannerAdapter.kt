/*
 * Feeds a looping image banner to a ViewPager: it reports Int.MAX_VALUE pages and maps each
 * requested position back to a list entry by modulo, loading that entry's imgUrl with Glide and
 * keeping the list index in the page's tag. The adapter is each page's click listener and forwards
 * the view and that index to whatever OnBannerClicker setListener stored. A Palette helper can
 * sample a bitmap's status-bar strip and switch the status-bar icons between light and dark.
 */
package com.quabelix.com.adapter

import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.quabelix.com.InterFace.OnBannerClicker
import com.quabelix.com.R
import com.quabelix.com.View.AutoImageView
import com.quabelix.com.modle.KnowleModle

//首页轮播适配器
class HomeBannerAdapter(list: List<KnowleModle>?, activity:FragmentActivity) : PagerAdapter(),
    View.OnClickListener {
    private var mList: List<KnowleModle>? = null
    private lateinit var context: FragmentActivity
    private var listener: OnBannerClicker? = null

    init {
        mList=list
        context=activity
    }
    /**
     * Samples up to five colours, asynchronously, from the top strip of the bitmap that is
     * screenWidth wide and statusBarHeight tall, then keeps the swatch that covers the most
     * pixels.
     */
    private fun detectBitmapColor(bitmap: Bitmap) {
        Palette.from(bitmap)
            .maximumColorCount(5) // 指定取样颜色的数量
            .setRegion(
                0,
                0,
                screenWidth,
                statusBarHeight
            ) // 状态栏的位置，在这个矩形中提取颜色
            .generate(object : Palette.PaletteAsyncListener {
                override fun onGenerated(palette: Palette?) {
                    if (null != palette) {
                        // 获取状态栏颜色中，像素数最大的一个
                        var swatch: Palette.Swatch? = null
                        for (candidate in palette.swatches) {
                            swatch = if (swatch == null) {
                                candidate
                            } else if (candidate.population > swatch.population) {
                                candidate
                            } else {
                                swatch
                            }
                        }
                        if (null != swatch) {
                            // 通过色值计算该颜色的灰度值，如果灰度值过低，则判定为深色
                            if (ColorUtils.calculateLuminance(swatch.rgb) < 0.5) {
                                setDarkStatusBar()
                            } else {
                                setLightStatusBar()
                            }
                        }
                    }
                }
            })
    }

    private val screenWidth: Int
        get() {
            val metric = DisplayMetrics()
            context.getWindowManager().defaultDisplay.getMetrics(metric)
            return metric.widthPixels
        }

    private val statusBarHeight: Int
        get() {
            // getIdentifier returns 0 when the platform has no status_bar_height dimen, so the
            // height falls back to 0.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId>0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else 0
        }

    private fun setDarkStatusBar() {
        // The OR first makes sure the flag is set, so the XOR that follows always clears it. For
        // example, flags 0x0 become 0x2000 and then 0x0 again, while every other flag stays
        // untouched.
        val newUi = context.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        context.window.decorView.systemUiVisibility = newUi xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 设置状态栏为浅色模式（图标、字体为深色）
     */
    private fun setLightStatusBar() {
        context.window.decorView.systemUiVisibility = context.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun getCount(): Int {

        //返回一个超大的数，为的就是这东西能循环播放
        return Int.MAX_VALUE
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`//固定写法
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 取余，防止数组越界
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_banner, null)
        val mImageView= view.findViewById(R.id.fitimage) as AutoImageView
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY)
        // With an empty list no image is loaded and no tag is set, so onClick ignores taps on that
        // page. Example: with 3 entries, pager position 7 gives index 7 % 3 = 1.
        if(mList?.size!=0) {
            Glide.with(context).load(mList?.get(position % (mList?.size!!))?.imgUrl).error(R.drawable.home_banner)
                    .into(mImageView)
            view.tag = position % mList?.size!!
        }
        container.addView(view)
        view.setOnClickListener(this@HomeBannerAdapter)
        return view
    }

    override fun onClick(v: View) {
        if (listener != null && v.tag != null) {
            listener!!.onImageclick(v, v.tag as Int)
        }
    }

    fun setListener(listener: OnBannerClicker) {
        this.listener = listener
    }


}
