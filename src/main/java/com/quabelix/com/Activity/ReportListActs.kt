/*
 * Presents the patient's reports in three tabs, each backed by a ReportlisFragment. onCreate
 * builds InterAdapter and gives it the titles before attaching it to the ViewPager. It then links
 * the TabLayout to the pager, so tab labels come from getPageTitle. The header shows the logged-in
 * user's name and patient number.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Fragment.ReportlisFragment
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.ReportResponse

class ReportListActs:HoleBaseActivity(){
    var type:String?=null
    /**
     * Order matters: entry i labels page i, which pairs 一月, 三月 and 半年 with the fragments created
     * with "1", "3" and "6".
     */
    var titles = arrayListOf("一月", "三月", "半年")
    var doctorList=ArrayList<ReportResponse>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reportlist_acts)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
         val adapter = InterAdapter(supportFragmentManager)
                        // setTitle must run before the pager or tabs ask for titles, because
                        // getPageTitle dereferences listitle with !!.
                        adapter.setTitle(titles)
                        findViewById<ViewPager>(R.id.viewpager).setAdapter(adapter)
                        // A limit of 2 on either side of any of the 3 pages covers every page, so
                        // all three stay instantiated while switching tabs.
                        findViewById<ViewPager>(R.id.viewpager).setOffscreenPageLimit(2)
                         adapter.notifyDataSetChanged()
                         findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
                         adapter.notifyDataSetChanged()
                         findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object :
                             TabLayout.OnTabSelectedListener {
                             override fun onTabReselected(tab: TabLayout.Tab?) {
                             }
                             override fun onTabSelected(tab: TabLayout.Tab?) {
                             }
                             override fun onTabUnselected(tab: TabLayout.Tab?) {
                             }
                         })

        // GetUser() must return non-null here. Its user, name and patientno may be null and then
        // show as empty text.
        findViewById<TextView>(R.id.username).setText(ConstantViewMolde.GetUser()!!.user?.name?:"")
        findViewById<TextView>(R.id.number).setText(ConstantViewMolde.GetUser()!!.user?.patientno?:"")
        type=intent.getStringExtra("type")


    }
    /**
     * Holds the three fragments as fields, created once per adapter, so getItem returns the same
     * instance for a position each time.
     */
    class InterAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val myFragment1: Fragment = ReportlisFragment("1")
        private val myFragment2: Fragment = ReportlisFragment("3")
        private val myFragment3: Fragment = ReportlisFragment("6")
        var listitle:MutableList<String>?=null
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            when (position) {
                0 -> fragment = myFragment1
                1 -> fragment = myFragment2
                2 -> fragment =  myFragment3
            }
            // getCount is 3, so only positions 0 to 2 are requested; any other position would
            // leave fragment null and throw at the !!.
            return fragment!!
        }
        override fun getItemPosition(`object`: Any): Int {
            return `object` as Int
        }
        override fun getCount(): Int {
            return 3
        }
        override fun getPageTitle(position: Int): CharSequence? {
            return listitle!![position]
        }
        override fun instantiateItem(container: View, position: Int): Any {
            return super.instantiateItem(container, position)
        }
        fun setTitle(list:MutableList<String>){
            listitle=list
        }
    }
}
