/*
 * Shows a three-page guide in a ViewPager and then moves on to MainActivity. The adapter holds the
 * activity's own list object, so pages added after the adapter is set appear once
 * notifyDataSetChanged runs. The scroll-state listener and the scroll listener share isPress: the
 * first records whether a finger is dragging, and the second uses that to detect a drag past the
 * last page.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.MainActivity
import com.quabelix.com.R
import com.quabelix.com.Utils.StatusBarUtil
import kotlinx.android.synthetic.main.guide_act.*

class GuiderAct : HoleBaseActivity() {
    // Each page view is its own key: instantiateItem returns the view it added, which is why
    // isViewFromObject can compare by identity.
    class MyViewpager(list:List<View>): PagerAdapter() {
        var list:List<View>?=null
        init {
            this.list=list
        }
        override fun getCount(): Int = list!!.size
        override fun isViewFromObject(view: View, any: Any): Boolean {
            // 标记当前界面是否一个视图
            return view == any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            container.addView(list?.get(position))
            return list!!.get(position)
        }
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Removes the view that instantiateItem added for this position.
            container.removeView(any as View)

        }
    }
    var list: MutableList<View> = java.util.ArrayList()
    // True only while the pager reports SCROLL_STATE_DRAGGING. Idle and settling both reset it.
    private var isPress=false
    private var isOpen=false//关闭
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        // Navigation bar setup runs only on devices that report having one.
        if(StatusBarUtil.NavigationBarUtil.hasNavigationBar(this)){
            StatusBarUtil.NavigationBarUtil.initActivity(findViewById(android.R.id.content))
            if (StatusBarUtil.NavigationBarUtil.hasNavigationBar(this)){
            }
        }
        StatusBarUtil.setStatusBarDarkTheme(this,true)
        setContentView(R.layout.guide_act)
        // The list is still empty here, so the pager starts with a count of 0.
        val pagerAdapter = MyViewpager(this.list)
        //使视图适配器
        viewpager.adapter = pagerAdapter
        //加载要显示的页面
        var view1: View = View.inflate(this, R.layout.guide_one,null)
        var view2: View = View.inflate(this, R.layout.guide_two,null)
        var view3: View = View.inflate(this, R.layout.guide_three,null)

        //将页面添加到显示集合中
        list.add(view1)
        list.add(view2)
        list.add(view3)
        // Needed because the list changed after the adapter was set. The count goes from 0 to 3.
        pagerAdapter.notifyDataSetChanged()
        viewpager.setOnPageChangeListener( object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                // dragging past the last page opens the main screen
                if (list.size  - 1 == position &&isPress&&positionOffsetPixels==0) {
                  startActivity(Intent(this@GuiderAct,MainActivity::class.java))
                  // Closing the guide keeps it out of the back stack behind MainActivity.
                  finish()
                }

            }
            override fun onPageSelected(position: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) {
                if (state==ViewPager.SCROLL_STATE_DRAGGING){
                    isPress=true
                }else{
                    isPress=false
                }
            }
        })
    }
}
