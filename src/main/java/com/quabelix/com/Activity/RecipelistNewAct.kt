/*
 * Shows the fee list as two swipeable tabs, unpaid (未支付) and paid (已支付), each backed by its own
 * fragment class. onCreate registers for the sticky MessageLeiXingEvent before choosing the title,
 * so the event's value is already in messageLeixing. It then links a ViewPager to a SmartTabLayout
 * strip.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Fragment.UnpaidFeesFragment
import com.quabelix.com.Fragment.UnpaidFeesYiZhiFuFragment
import com.quabelix.com.R
import com.quabelix.com.modle.MessageLeiXingEvent
import kotlinx.android.synthetic.main.recopel_new_act.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecipelistNewAct : HoleBaseActivity() {
    var kong: View? = null
    var status = "0"
    var messageLeixing = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.recopel_new_act)
        arrow_back.setOnClickListener {
            finish()
        }
        // "0" gives the in-hospital payment title, "1" gives the internet payment title, and
        // anything else keeps the layout's title.
        if(messageLeixing.equals("0")){
            titles.text = "院内就诊缴费"
        }
        if(messageLeixing.equals("1")){
            titles.text = "互联网缴费"
        }
        // The pager builds each fragment from its class in tab order. setViewPager comes after the
        // adapter is attached so the tab strip can read the tab titles from it.
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, FragmentPagerItems.with(this)
                .add("未支付", UnpaidFeesFragment::class.java)
                .add("已支付", UnpaidFeesYiZhiFuFragment::class.java)
                .create())
        val viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        viewPager.adapter = adapter
        val viewPagerTab = findViewById<View>(R.id.viewpagertab) as SmartTabLayout
        viewPagerTab.setViewPager(viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLeiXingEvent) {
        messageLeixing = event.messageLeiXing
    }

    override fun onResume() {
        super.onResume()

    }

}
