/*
 * Shows two child fragments in a ViewPager under a TabLayout with custom tab views. InterAdapter
 * holds one ConsultationFragment at position 0 and one OnlineFragment at position 1. It takes its
 * page titles from setTitle, which is called before the adapter is attached. setupWithViewPager
 * creates one tab per page. Each tab then gets a custom layout, and a selection listener restyles
 * a tab's background, text colour and icon. The listener chooses the icon by comparing the tab's
 * name text with "视频问诊".
 */
package com.quabelix.com.Fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quabelix.com.R

class InteFragment : BaseLazyFragment() {
    private var rootview:View?=null
    /**
     * Each adapter creates its two child fragments once, in its field initialisers. getItem hands
     * back the same instances instead of building new ones.
     */
    class InterAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val onlineFragment = OnlineFragment()
        private val consultationFragment = ConsultationFragment()
        /**
         * setTitle must set this before any title is requested, with at least as many entries as
         * getCount, or the !! or the index throws.
         */
        var listitle: List<String>? = null
        override fun getItem(position: Int): Fragment {
            // Only positions 0 and 1 assign a fragment; any other position would throw on the !!,
            // and getCount keeps the pager within that range.
            var fragment: BaseLazyFragment? = null
            when (position) {
                0 -> fragment = consultationFragment
                1 -> fragment = onlineFragment

            }
            return fragment!!
        }

        override fun getCount(): Int {
            return 2
        }

        fun setTitle(list: List<String>) {
            listitle = list
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The title at index 0 labels the consultation page and the one at index 1 the online
            // page, matching getItem's order.
            return listitle!![position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            System.out.println("position Destory$position")
        }

        override fun instantiateItem(container: View, position: Int): Any {
            return super.instantiateItem(container, position)
        }

        override fun getItemPosition(`object`: Any):Int {
            return `object` as Int
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview=inflater.inflate(R.layout.inter_fragment,null)
        val viewpage=rootview!!.findViewById<ViewPager>(R.id.viewpagers)
        val tabLayout=rootview!!.findViewById<TabLayout>(R.id.consult_tabs)
        val consultationFragment = ConsultationFragment()
        val onlineFragment = OnlineFragment()
        var fragment= mutableListOf<Fragment>(consultationFragment,onlineFragment)
        val mAdapter = InterAdapter(childFragmentManager)
        // Titles are set before setAdapter, so getPageTitle finds listitle non-null when
        // setupWithViewPager builds the tabs.
        mAdapter.setTitle(listOf("图文问诊","视频问诊"))
        viewpage.setAdapter(mAdapter)
        mAdapter.notifyDataSetChanged()

        // The tabs are built from the adapter, one per page, so getTabAt(0) and getTabAt(1) exist
        // for the loop below.
        tabLayout.setupWithViewPager(viewpage)
        // The range 0..1 matches getCount, and each index gets the layout for its page.
        for (i in 0..1){
            val tab = tabLayout.getTabAt(i)
            if(i==0){
                tab?.setCustomView(R.layout.consulta_item)
            }else if(i==1){
                tab?.setCustomView(R.layout.online_item)
            }
        }
        // The listener is added after setupWithViewPager has selected the first tab, so that tab's
        // first look comes from its layout.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @RequiresApi(Build.VERSION_CODES.P)
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // This throws if the custom view has no TextView with id name. Both layouts set
                // above must provide one, along with an ImageView with id image.
                var tabVid=tab?.customView?.findViewById<TextView>(R.id.name)!!
                // Only the tab whose name text is "视频问诊" gets the inter_consalt icon. Every other
                // tab gets inter_zixun, so the result depends on the text in the custom layouts.
                if (tabVid.text=="视频问诊"){
                    tab?.customView?.setBackgroundResource(R.color.white)
                    var tabVide=tab?.customView?.findViewById<TextView>(R.id.name)!!
                    // Both branches give a selected tab the same white background and home_green
                    // text; only the icon differs.
                    tabVide.setTextColor(resources.getColor(R.color.home_green))
                    var imageView=tab?.customView?.findViewById<ImageView>(R.id.image)!!
                    imageView.setImageResource(R.drawable.inter_consalt)
                }else{
                    tab?.customView?.setBackgroundResource(R.color.white)
                    var tabText=tab?.customView?.findViewById<TextView>(R.id.name)!!
                    tabText.setTextColor(resources.getColor(R.color.home_green))
                    var imageView=tab?.customView?.findViewById<ImageView>(R.id.image)!!
                    imageView.setImageResource(R.drawable.inter_zixun)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // This mirrors onTabSelected with a transparent background, sss text colour and
                // the uninter_ icon variants, so a tab switch restyles both tabs.
                var tabVid=tab?.customView?.findViewById<TextView>(R.id.name)!!
                if (tabVid.text=="视频问诊"){
                    tab?.customView?.setBackgroundResource(R.color.color_transparent)
                    var tabVide=tab?.customView?.findViewById<TextView>(R.id.name)!!
                    tabVide.setTextColor(resources.getColor(R.color.sss))
                    var imageView=tab?.customView?.findViewById<ImageView>(R.id.image)!!
                    imageView.setImageResource(R.drawable.uninter_consalt)
                }else{
                    tab?.customView?.setBackgroundResource(R.color.color_transparent)
                    var tabText=tab?.customView?.findViewById<TextView>(R.id.name)!!
                    tabText.setTextColor(resources.getColor(R.color.sss))
                    var imageView=tab?.customView?.findViewById<ImageView>(R.id.image)!!
                    imageView.setImageResource(R.drawable.uninter_zixun)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        return rootview
    }

    override fun lazyLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
