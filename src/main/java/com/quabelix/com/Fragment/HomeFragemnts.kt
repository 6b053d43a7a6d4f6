/*
 * Runs the home screen: a looping banner pager, a four-cell service grid, two shortcut panels and
 * a flipper of news headlines, each of which opens another activity. Launches from the grid, the
 * panels and openNewsThroughLogin go through a dynamic proxy of ILaunchManagerService built in
 * onCreateView with LaunchInvocationHandler, while the banner and news clicks call startActivity
 * directly. loginsuccess, implemented here, starts an intent only once ConstantViewMolde holds a
 * user whose user field is set. getBanner and getZIXUN fetch on the io scheduler, handle results
 * on the main thread, and append into listBanner and listZIXUN, which the click handlers then
 * index by position. getZIXUN and mHadler read the fragment's view, so they need onCreateView to
 * have run and that view to still exist.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Activity.ElePaymentAct
import com.quabelix.com.Activity.NewsDetailAct
import com.quabelix.com.Activity.PaymentTypeSelectionAct
import com.quabelix.com.Activity.RemoteCliAct
import com.quabelix.com.Activity.ReportAct
import com.quabelix.com.Activity.SmartH5NewActivity
import com.quabelix.com.Activity.DepartSelectAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.InterFace.CallBackUtils
import com.quabelix.com.InterFace.CancleBack
import com.quabelix.com.InterFace.ILaunchManagerService
import com.quabelix.com.InterFace.LaunchInvocationHandler
import com.quabelix.com.InterFace.LoginFilter
import com.quabelix.com.InterFace.OnBannerClicker
import com.quabelix.com.R
import com.quabelix.com.Utils.TimeFormatUtils
import com.quabelix.com.View.AutoImageView
import com.quabelix.com.adapter.HomeBannerAdapter
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.KnowleModle
import com.quabelix.com.modle.LevelBean
import com.quabelix.com.modle.UserModle
import com.vondear.rxtools.view.RxToast

import java.lang.reflect.Proxy

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomeFragemnts : BaseLazyFragment(), ILaunchManagerService, OnBannerClicker, CancleBack {
    private var rootview: View? = null
    /**
     * Set once in onCreateView to the proxy, so every launch made through it is dispatched to
     * LaunchInvocationHandler rather than to this fragment's own ILaunchManagerService methods.
     */
    private var launchManagerService: ILaunchManagerService? = null
    private var homeadapter: HomeBannerAdapter? = null

    /**
     * Refreshes the cached user. With no token, nothing is requested. A response is stored through
     * ConstantViewMolde.SetUser only when its code is non-null and 0, and errors or other codes
     * leave the cached user as it was.
     */
    fun GetUser() {
        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.ins.instance!!.getUser(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<UserModle>> {

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onNext(userModleHoleResponse: HoleResponse<UserModle>) {
                            if (userModleHoleResponse.code != null && userModleHoleResponse.code!!.toInt() == 0) {

                                ConstantViewMolde.SetUser(userModleHoleResponse.data)
                            }
                        }

                    })

        }
    }

    /**
     * Cells 0 and 1 send an SP bundle with key set to true, and cells 2 and 3 send an empty SP
     * bundle. Positions outside 0 to 3 do nothing. All four go through the proxy, so
     * LaunchInvocationHandler decides what happens to each intent.
     */
    @LoginFilter
    private fun setGridClicks(grid: GridView) {
        grid.setOnItemClickListener { parent, view, position, id ->
            when (position) {
                // Positions 0 to 3 follow the order of serviceNames. Reordering that array changes
                // which activity each grid cell launches.
                0 -> {
                    var intent = Intent(Myapplication.mcontext, ElePaymentAct::class.java)
                    intent.putExtra("SP", Bundle().apply {
                        putBoolean("key",true)
                    })
                    launchManagerService?.startActivity(intent)
                }
                1 -> {
                    var intent = Intent(Myapplication.mcontext, SmartH5NewActivity::class.java)
                    intent.putExtra("SP", Bundle().apply {
                        putBoolean("key",true)
                    })
                    launchManagerService?.startActivity(intent)
                }
                2->{
                    var intent = Intent(Myapplication.mcontext, ReportAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
                3->{
                    var intent = Intent(Myapplication.mcontext, PaymentTypeSelectionAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
            }
        }
    }

    val fragment: HomeFragemnts? = null
    /**
     * Advances the banner by one page for each message whose what is 0; other codes are ignored.
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment, and view!! throws if a message arrives while the fragment has no view.
     */
    val mHadler=object :Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val homeBanner: ViewPager? = view!!.findViewById(R.id.home_banner)
                    if (homeBanner != null) {

                        // Wraps to 0 only at Integer.MAX_VALUE; starting from MAX_VALUE / 2 =
                        // 1073741823, that takes over a billion steps.
                        if (homeBanner.currentItem == java.lang.Integer.MAX_VALUE) {
                            homeBanner.setCurrentItem(0)
                        } else {
                            homeBanner.setCurrentItem(homeBanner.currentItem + 1)
                        }
                        println(TimeFormatUtils.ms2Date(System.currentTimeMillis()) + "时间")
                    }
                }
            }
        }
    }

    /**
     * Builds the grid data from serviceIcons and serviceNames, wires the two panels and the grid
     * to the launch proxy, and attaches the banner adapter to listBanner. The proxy is created
     * before any click listener is set, so every listener finds launchManagerService already
     * assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = layoutInflater.inflate(R.layout.home_fragment, null)
        val list: List<Int> = ArrayList()
        var serviceList: ArrayList<LevelBean> = ArrayList()
        var headpager = rootview?.findViewById<View>(R.id.home_banner) as ViewPager

        var health_layout: RelativeLayout?=rootview?.findViewById(R.id.health_layout)
        var fengcai_layout:RelativeLayout?=rootview?.findViewById(R.id.fengcai_layout)
        // Activity launches go through LaunchInvocationHandler via a dynamic proxy
        launchManagerService = Proxy.newProxyInstance(HomeFragemnts::class.java.classLoader, arrayOf(ILaunchManagerService::class.java),
                LaunchInvocationHandler(this, Myapplication.mcontext)) as ILaunchManagerService
        CallBackUtils.setCancleBack(this)
        // Builds exactly four cells, one for each entry in serviceIcons and serviceNames. Both arrays
        // must keep the same length and order, because setGridClicks maps the cell index to the
        // activity it opens.
        for (i in 0..3) {
            var bean = LevelBean()
            bean.iconid = serviceIcons[i]
            bean.desc = serviceNames[i]
            serviceList.add(bean)

        }
        // health_layout and fengcai_layout are force-unwrapped, so home_fragment must contain both
        // ids or this line throws.
        health_layout!!.setOnClickListener {
            var intent = Intent(Myapplication.mcontext, DepartSelectAct::class.java)
            intent.putExtra("SP", Bundle())
            launchManagerService?.startActivity(intent)
        }
        fengcai_layout!!.setOnClickListener {
            var intent = Intent(Myapplication.mcontext, RemoteCliAct::class.java)
            intent.putExtra("SP", Bundle())
            launchManagerService?.startActivity(intent)
        }
        var grid: GridView? = rootview?.findViewById<GridView>(R.id.grid)

        // A transparent selector hides the default pressed highlight on grid cells.
        grid!!.setSelector(R.color.color_transparent)
        val gridAdapter= GideAdapter(serviceList)
        grid!!.adapter = gridAdapter
        gridAdapter.notifyDataSetChanged()
        // The banner adapter receives listBanner itself; getBanner later adds into this same list
        // object and then notifies homeadapter.
        homeadapter = HomeBannerAdapter(listBanner, requireActivity())
        headpager.adapter = homeadapter
        homeadapter?.notifyDataSetChanged()
        // Starting at Integer.MAX_VALUE / 2 puts the pager far from index 0 and from the value at
        // which mHadler wraps.
        headpager.currentItem = Integer.MAX_VALUE / 2
        setGridClicks(grid)
        homeadapter?.setListener(this)

        return rootview
    }

    var listImage: List<Int>? = ArrayList()
    var listImages: Array<Int?>? = arrayOfNulls(5)

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun lazyLoad() {

    }

    /**
     * Filled only by getBanner, in response order; onImageclick reads it by banner position.
     */
    var listBanner: MutableList<KnowleModle>? = ArrayList()
    /**
     * Appends the fetched banners only when the response is non-null, has code 0 and carries
     * non-null data. Failures are ignored, without clearing or retrying.
     */
    fun getBanner() {
        IpUrl.ins.instance!!.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<List<KnowleModle>>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                        var isSuccess: Boolean = false
                        if (t == null || t!!.code == null || t!!.code != 0) {} else {
                            isSuccess = true
                        }


                        if (isSuccess) {
                            println()
                            if (t!!.data != null) {
                                if (listBanner != null) {

                                    listBanner!!.addAll(t!!.data!!)
                                }
                                homeadapter?.notifyDataSetChanged()
                            }

                        }
                    }
                })
    }


    /**
     * Flipper pages are built from this list in order, and setNewsClick reads it by the flipper's
     * displayedChild index.
     */
    var listZIXUN: ArrayList<KnowleModle>? = ArrayList()

    /**
     * On success, appends the fetched items and then adds one flipper page per item in listZIXUN.
     * Errors are only printed.
     */
    fun getZIXUN() {
        IpUrl.ins.instance!!.getZixun()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<List<KnowleModle>>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        println("$e" + "err")
                    }

                    override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                        var isSuccess: Boolean = false
                        if (t == null || t!!.code == null || t!!.code != 0) {} else {
                            isSuccess = true
                        }
                        if (isSuccess) {
                            if (t!!.data != null) {
                                if (listZIXUN != null) {
                                    listZIXUN!!.addAll(t!!.data!!)
                                }
                                // Each flipper page shows a title and the next one, wrapping to the first
                                for (i in 0..listZIXUN!!.size - 1) {
                                    // Example with titles A, B and C: the pages show A over B, B
                                    // over C, and C over A. With a single item both lines show it,
                                    // and an empty list adds no pages.
                                    var view = View.inflate(Myapplication.mcontext, R.layout.one_view, null)
                                    var text1: TextView = view.findViewById<TextView>(R.id.text1)
                                    var text2 = view.findViewById<TextView>(R.id.text2)
                                    text1.text = listZIXUN?.get(i)?.title
                                    if (i + 1 > listZIXUN!!.size - 1) {
                                        text2.text = listZIXUN?.get(0)?.title
                                    } else {
                                        text2.text = listZIXUN?.get(i + 1)?.title
                                    }
                                    // requireView throws if the response arrives after the
                                    // fragment's view is gone; the ?. only covers a layout without
                                    // viewFlipper.
                                    requireView().findViewById<ViewFlipper>(R.id.viewFlipper)?.addView(view)

                                    if (i == listZIXUN!!.size - 1) {
                                        break
                                    }
                                }
                            }

                        }
                    }
                })
    }
    /**
     * position indexes listBanner directly, so it must lie within that list or get throws. A
     * missing id sends an empty string.
     */
    override fun onImageclick(view: View?, position: Int) {
        var intent = Intent(Myapplication.mcontext, NewsDetailAct::class.java)
        intent.putExtra("id", listBanner?.get(position)?.id?.toString() ?: "")
        startActivity(intent)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Eight icons paired by index with the eight labels in gridNames.
     */
    var gridIcons = arrayOf(R.drawable.home_1, R.drawable.home_2, R.drawable.home_3, R.drawable.home_4, R.drawable.home_5, R.drawable.home_6, R.drawable.home_7, R.drawable.home_8)

    var serviceIcons = arrayOf(R.drawable.home_grid1,R.drawable.home_grid2,R.drawable.home_grid3,R.drawable.home_grid4)
    var gridNames = arrayOf("智能导诊","就诊指南","医院介绍","科室介绍","电子就诊卡","候诊叫号","报告查询","费用查询")
    var serviceNames = arrayOf("电子凭证","智能导诊","报告查询","处方结算")
    /**
     * For each LevelBean row, binds desc to the name view from the hms_library resources and
     * iconid to the image view.
     */
    inner class DepartAdapter(layoutResId: Int, data: List<LevelBean>?) : BaseQuickAdapter<LevelBean, BaseViewHolder>(layoutResId, data) {

        public override fun convert(holder: BaseViewHolder, item: LevelBean) {
            holder.setText(com.example.hms_library.R.id.name, item.desc)
                    .setImageResource(R.id.image, item.iconid)



        }
    }


    override fun StateChange(s: Int) {
    }

    /**
     * Opens the headline on the page now shown. listZIXUN?.get throws if displayedChild is not a
     * valid index into listZIXUN, and a missing id sends an empty string.
     */
    fun setNewsClick(view: ViewFlipper) {
        view.setOnClickListener {
            var intent = Intent(Myapplication.mcontext, NewsDetailAct::class.java)
            intent.putExtra("id",listZIXUN?.get(view.displayedChild)?.id?.toString() ?: "")
            startActivity(intent)
        }
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun inVisibleToUser() {
        super.inVisibleToUser()
    }

    /**
     * Starts the intent only if the stored user and its user field are both non-null; otherwise it
     * shows the activation toast and drops the intent.
     */
    override fun loginsuccess(intent: Intent?) {
        var user: UserModle? = ConstantViewMolde.GetUser()
        if (user?.user == null) {
            RxToast.normal("请先在电子凭证中激活身份识别")
        } else {
            startActivity(intent)
        }
    }

    /**
     * Plain BaseAdapter for the service grid, over the fixed list of LevelBean items built in
     * onCreateView.
     */
    class GideAdapter(arr:List<LevelBean>): BaseAdapter() {
        var list=arr
        override fun getCount(): Int {
            return list.size
        }
        /**
         * Inflates a fresh gide_item on every call and ignores convertView, so no cell view is
         * reused.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view=View.inflate(Myapplication.mcontext,R.layout.gide_item,null)
            val image: AutoImageView = view.findViewById(R.id.header)
            val text: TextView = view.findViewById(R.id.text)
            image.setImageResource(list.get(position).iconid)
            text.setText(list.get(position).desc)
            return view
        }

        /**
         * Item ids are just positions, so they change whenever the list order changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItem(position: Int): Any {
            return list.get(position)
        }

    }
    /**
     * Only logged-in users trigger a refresh, and GetUser still skips the request if no token is
     * stored.
     */
    override fun visibleToUser() {
        super.visibleToUser()
        if (ConstantViewMolde.IsLogin()) {
            GetUser()
        }
    }

    /**
     * Sends NewsDetailAct through the proxy with a classname string in the SP bundle. The banner
     * and flipper clicks differ: they start NewsDetailAct directly, with an id extra.
     */
    fun openNewsThroughLogin() {
        var intent = Intent(Myapplication.mcontext, NewsDetailAct::class.java)
        intent.putExtra("SP", Bundle().apply {
            putString("classname","通过登录传递的产品")
        })
        launchManagerService?.startActivity(intent)
    }
}
