/*
 * Shows prescription records in two tabs, each backed by its own fragment, inside a ViewPager
 * driven by a SmartTabLayout. A sticky EventBus subscription stores the string carried by
 * MessageLeiXingEvent in messageLeixing.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Fragment.ChuFangBingLiHuLianWangFragment
import com.quabelix.com.Fragment.ChuFangBingLiYuanNeiFragment
import com.quabelix.com.R
import com.quabelix.com.modle.MessageLeiXingEvent
import org.greenrobot.eventbus.Subscribe

class ChuFangBingLiListAct : HoleBaseActivity() {
    var kong: View? = null
    var status = "0"
    var messageLeixing = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recopel_new_act)

        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }

        // Tab order follows the add calls, so the first tab is ChuFangBingLiHuLianWangFragment and
        // the second is ChuFangBingLiYuanNeiFragment.
        val adapter: FragmentPagerItemAdapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems.with(this)
                .add("互联网处方", ChuFangBingLiHuLianWangFragment::class.java)
                .add("院内处方", ChuFangBingLiYuanNeiFragment::class.java)
                .create()
        )
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = adapter

        val viewPagerTab = findViewById<SmartTabLayout>(R.id.viewpagertab)
        // Binds the tab strip to the pager after the adapter is set, so the titles come from the
        // adapter's items.
        viewPagerTab.setViewPager(viewPager)


    }



    /**
     * Because the subscription is sticky, the most recently posted MessageLeiXingEvent is
     * delivered when this activity registers, even if the event was posted earlier.
     */
    @Subscribe(sticky = true)
    fun onMessageEvent(messageLeiXingEvent: MessageLeiXingEvent) {
        messageLeixing = messageLeiXingEvent.messageLeiXing
    }

    override fun onResume() {
        super.onResume()
    }
}
