/*
 * Builds a home screen from four parts: an auto-advancing banner pager, a vertically flipping news
 * ticker, an eight-tile navigation grid and a three-tile service grid, and each part opens an
 * activity on tap. onCreateView wires the views and starts two RxJava requests, getZIXUN and
 * getBanner, whose results arrive on the main thread in listZIXUN and listBanner. The click
 * handlers later index those lists by position. The banner advances through a Handler message 0
 * that reposts itself; visibleToUser starts it, and inVisibleToUser, onInvisible and onDestroyView
 * remove it. Some launches go through launchManagerService, a java.lang.reflect.Proxy for
 * ILaunchManagerService whose LaunchInvocationHandler receives this fragment.
 */
package com.quabelix.com.Fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.paradoxie.autoscrolltextview.VerticalTextview
import com.quabelix.com.Activity.DepartSelectAct
import com.quabelix.com.Activity.DepartmentListAct
import com.quabelix.com.Activity.EleCardAct
import com.quabelix.com.Activity.EvaluateAct
import com.quabelix.com.Activity.NewsDetailAct
import com.quabelix.com.Activity.NewsListAct
import com.quabelix.com.Activity.PayServiceAct
import com.quabelix.com.Activity.SmartH5NewActivity
import com.quabelix.com.Activity.RemoteCliAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.InterFace.CallBackUtils
import com.quabelix.com.InterFace.CancleBack
import com.quabelix.com.InterFace.ILaunchManagerService
import com.quabelix.com.InterFace.LaunchInvocationHandler
import com.quabelix.com.InterFace.LoginFilter
import com.quabelix.com.InterFace.MyGridItemDecoration
import com.quabelix.com.InterFace.OnBannerClicker
import com.quabelix.com.R
import com.quabelix.com.Utils.TimeFormatUtils
import com.quabelix.com.View.AutoImageView
import com.quabelix.com.adapter.HomeBannerAdapter
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.KnowleModle
import com.quabelix.com.modle.LevelBean

import java.lang.reflect.Proxy

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands itself to HomeBannerAdapter as the banner click listener and to
 * CallBackUtils.setCancleBack, so code outside this class can call back into it.
 */
class HomeFragemnt : BaseLazyFragment() ,ILaunchManagerService,OnBannerClicker,CancleBack{

    /**
     * Holds the layout inflated in onCreateView, which is also the view onCreateView returns.
     */
    private var rootview:View?=null
    private var verticalTextview1: VerticalTextview?=null
    private var verticalTextview2: VerticalTextview?=null

    /**
     * Created over listBanner in onCreateView; while it is null, the refresh call in getBanner's
     * onNext is skipped.
     */
    private var homeadapter: HomeBannerAdapter?=null

    /**
     * Stays null until onCreateView builds the proxy, so calls through ?. before then do nothing.
     */
    private var launchManagerService: ILaunchManagerService?=null

    /**
     * Receives one page per news item from getZIXUN; setNewsClick maps the shown page back to
     * listZIXUN.
     */
    private var viewFlipper:ViewFlipper?=null

    @SuppressLint("HandlerLeak")
    val mHadler =object :Handler(){
        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            // Each pass posts message 0 again after 2500 ms, so one sendEmptyMessage(0) keeps the
            // loop running until removeMessages(0) clears it.
            if (msg.what == 0){
                // requireView throws IllegalStateException when the fragment has no view, which is
                // why each hiding or teardown callback removes message 0.
                if (requireView().findViewById<ViewPager>(R.id.home_banner)!=null){
                    // The pager starts at Int.MAX_VALUE/2 (1073741823), so wrapping back to 0
                    // takes about 1.07 billion steps of 2.5 s each.
                    if (requireView().findViewById<ViewPager>(R.id.home_banner).currentItem == Int.MAX_VALUE){
                        requireView().findViewById<ViewPager>(R.id.home_banner).setCurrentItem(0)
                    }else{
                        requireView().findViewById<ViewPager>(R.id.home_banner).setCurrentItem(requireView().findViewById<ViewPager>(R.id.home_banner).currentItem+1)
                    }
                    println(TimeFormatUtils.ms2Date(System.currentTimeMillis())+"时间")
                }
                sendEmptyMessageDelayed(0,2500)
            }else if (msg.what == 1){
                // Message 1 expects msg.obj to be an ArrayList<KnowleModle>; any other object
                // throws ClassCastException at this cast.
                val list = msg.obj as ArrayList<KnowleModle>
                for (i in 0..list.size-1){
                    val view = View.inflate(Myapplication.mcontext, R.layout.one_view, null)
                    val text1 = view.findViewById<TextView>(R.id.text1)
                    val text2 = view.findViewById<TextView>(R.id.text2)
                    text1.setText(list.get(i)?.title)
                    // Unlike getZIXUN, which shows the next title here, this branch shows fixed
                    // text: one string for the last item and another for the rest.
                    if (i+1>list.size-1){
                        text2.setText("123")
                    }else{
                        text2.setText("456")
                    }
                    viewFlipper?.addView(view)
                    println("viewFlipper"+list)

                }
            }

        }
    }

    /**
     * Gains one banner drawable per navigation tile in onCreateView, and nothing here clears it,
     * so each view creation adds eight more.
     */
    var listImage: MutableList<Int>? = ArrayList()

    /**
     * Paired by index with gridNames, and that order decides which activity each position opens in
     * setGridClicks.
     */
    var gridIcons = arrayOf(R.drawable.home_1, R.drawable.home_2, R.drawable.home_3, R.drawable.home_4, R.drawable.home_5, R.drawable.home_6, R.drawable.home_7, R.drawable.home_8)
    /**
     * Paired by index with serviceNames; in the service grid, only position 0 has a click action.
     */
    var serviceIcons = arrayOf(R.drawable.home_guahao, R.drawable.home_jiaofei, R.drawable.home_bingli)


    var gridNames = arrayOf("智能导诊","就诊指南","医院介绍","科室介绍"
        ,"电子就诊卡","候诊叫号","报告查询","费用查询")
    var serviceNames = arrayOf("门诊挂号","问诊缴费","云病历")



    var listImages: Array<Int?>? = arrayOfNulls<Int>(5)
    /**
     * The same list object is passed to HomeBannerAdapter, and onImageclick indexes it by banner
     * position.
     */
    var listBanner: MutableList<KnowleModle>? = ArrayList()
    /**
     * Its order must match the order of the flipper pages, because setNewsClick uses
     * displayedChild as the index.
     */
    var listZIXUN: ArrayList<KnowleModle>? = ArrayList()
    var lists = arrayListOf("123", "234", "345", "567")

     /**
      * Runs the request on an IO thread and handles the result on the main thread. onError is
      * empty, so on failure the banner keeps whatever items it already had. Only a response with
      * code 0 and non-null data changes listBanner.
      */
     fun getBanner(){
          IpUrl.ins.getInstance()!!.getBanner()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(object : Observer<HoleResponse<List<KnowleModle>>> {
                      override fun onCompleted() {
                      }

                      override fun onError(e: Throwable?) {
                      }

                      override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                          if (t?.code==0){
                              println()
                              if (t?.data!=null){
                                  if (listBanner!=null){
                                      // Replaces the items of the same list the banner adapter was
                                      // built with (a re-created view asks again), so notifying the
                                      // adapter is enough to show the new items.
                                      listBanner!!.clear()
                                      listBanner!!.addAll(t.data!!)
                                  }
                                  homeadapter?.notifyDataSetChanged()
                              }

                          }
                      }
                  })
    }
     /**
      * Uses the same threading as getBanner. On success it replaces listZIXUN and appends one
      * ViewFlipper page per item; on failure the error is only printed and no pages are added.
      */
     fun getZIXUN (){

        IpUrl.ins.getInstance()!!.getZixun()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<HoleResponse<List<KnowleModle>>>{
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        println(e.toString()+"err")
                    }

                    override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                        if (t?.code==0){
                            if (t?.data!=null){
                                if (listZIXUN!=null){
                                    // The answer replaces the items (a re-created view asks
                                    // again), and the loop below adds a page for each of them.
                                    listZIXUN?.clear()
                                    listZIXUN?.addAll(t.data!!)
                                }

                                // one flipper page per item: its own title plus the next one (wrapping to the first)
                                for (i in 0..listZIXUN!!.size-1){

                                    val view = View.inflate(Myapplication.mcontext, R.layout.one_view, null)
                                    val text1 = view.findViewById<TextView>(R.id.text1)
                                    val text2 = view.findViewById<TextView>(R.id.text2)
                                    text1.setText(listZIXUN?.get(i)?.title)
                                    // For three items A, B and C, the check at i = 2 is 3 > 2, so
                                    // that page shows C then A; i = 0 and i = 1 show A/B and B/C.
                                    if (i+1>listZIXUN!!.size-1){
                                        text2.setText(listZIXUN?.get(0)?.title)
                                    }else{
                                        text2.setText(listZIXUN?.get(i+1)?.title)
                                    }
                                    viewFlipper?.addView(view)


                                }

                            }

                        }
                    }
                })

    }
    /**
     * Removes only pending message 0, so the banner stops advancing while any queued message 1
     * stays in the queue.
     */
    override fun inVisibleToUser() {
        super.inVisibleToUser()
        mHadler?.removeMessages(0)
    }


    /**
     * A single listener covers the whole flipper and reads whichever page is showing when the tap
     * arrives.
     */
    fun setNewsClick(view:ViewFlipper){
        view.setOnClickListener {
            val intent = Intent(Myapplication.mcontext,NewsDetailAct::class.java)
            // displayedChild matches the index in listZIXUN only because pages are added in list
            // order. A missing item (no news loaded yet) or id sends an empty id.
            intent.putExtra("id", listZIXUN?.getOrNull(view.displayedChild)?.id?.toString()?:"")
            startActivity(intent)
        }
    }


    /**
     * Starts the intent it is handed with the fragment's own startActivity, which needs the
     * fragment to be attached to a host.
     */
    override fun loginsuccess(intent: Intent?) {
        startActivity(intent)
    }


    /**
     * Like the proxied launches in the grids, attaches a Bundle under "SP", but this one carries a
     * "classname" string, and it sends the intent through launchManagerService.
     */
    fun openNewsThroughLogin(){

        val intent = Intent(Myapplication.mcontext,NewsDetailAct::class.java)
        val bundle = Bundle()
        bundle.putString("classname", "通过登录传递的产品")
        intent.putExtra("SP",bundle)
        launchManagerService?.startActivity(intent)

    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // With a null parent, the root element's layout_ attributes are not applied at inflation.
        rootview = layoutInflater.inflate(R.layout.home_fragment,null)
        val list_home = ArrayList<LevelBean>()
        val list_other = ArrayList<LevelBean>()


        // If the view is missing, the as cast on a null result throws instead of leaving a null
        // field.
        verticalTextview1 = rootview?.findViewById<VerticalTextview>(R.id.scroll_text1) as VerticalTextview
        val viewPager = rootview?.findViewById<ViewPager>(R.id.home_banner) as ViewPager

        viewFlipper = rootview?.findViewById<ViewFlipper>(R.id.main_view_flipper) as ViewFlipper

        getZIXUN()

        val health_layout = rootview?.findViewById<RelativeLayout>(R.id.health_layout)
        val fengcai_layout = rootview?.findViewById<RelativeLayout>(R.id.fengcai_layout)

        // Every call on launchManagerService goes to LaunchInvocationHandler.invoke, which was
        // given this fragment and the application context.
        launchManagerService =Proxy.newProxyInstance(HomeFragemnt::class.java.classLoader, arrayOf<Class<*>>(ILaunchManagerService::class.java),
                LaunchInvocationHandler(this,Myapplication.mcontext)
        ) as ILaunchManagerService

        CallBackUtils.setCancleBack(this)

        setNewsClick(viewFlipper!!)



        // The range 0..7 relies on gridIcons and gridNames both holding 8 entries. One banner image is
        // added to listImage per tile.
        for (i in 0..7) {
            val levelBean = LevelBean()
            levelBean.iconid = gridIcons.get(i)
            levelBean.desc = gridNames.get(i)
            list_home.add(levelBean)
            listImage!!.add(R.drawable.home_banner)
        }



        // The range 0..2 relies on serviceIcons and serviceNames both holding 3 entries.
        for (i in 0..2) {
            val levelBean = LevelBean()
            levelBean.iconid = serviceIcons.get(i)
            levelBean.desc = serviceNames.get(i)
            list_other.add(levelBean)
        }

        // The two news sections open NewsListAct with types "3" and "4"; the navigation grid uses
        // "6" and "5" for its second and third tiles.
        health_layout!!.setOnClickListener {
            val intent = Intent(Myapplication.mcontext,NewsListAct::class.java)
            intent.putExtra("type","3")
            startActivity(intent)
        }

        fengcai_layout!!.setOnClickListener {
            val intent = Intent(Myapplication.mcontext,NewsListAct::class.java)
            intent.putExtra("type","4")
            startActivity(intent)
        }


        val online_layout = rootview?.findViewById<RelativeLayout>(R.id.online_layout)
        val xuanke_layout = rootview?.findViewById<RelativeLayout>(R.id.xuanke_layout)

        // Three columns match the three service entries, so the service grid fills a single row.
        val mLayoutManager = GridLayoutManager(Myapplication.mcontext, 3)
        val mMyGridItemDecoration = MyGridItemDecoration()

        val serviceGrid = rootview?.findViewById<RecyclerView>(R.id.gridView_other)
        serviceGrid!!.layoutManager = mLayoutManager
        serviceGrid.addItemDecoration(mMyGridItemDecoration)
        val mDepartAdapter = DepartAdapter(R.layout.item_home, list_other)
        serviceGrid.adapter = mDepartAdapter
        mDepartAdapter.notifyDataSetChanged()
        // Only position 0 has a case, so taps on the other two service tiles start nothing.
        mDepartAdapter.setOnItemClickListener { adapter, view, position ->
            when(position){

                0 -> {
                    val intent = Intent(Myapplication.mcontext,DepartSelectAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }

            }
        }
        online_layout!!.setOnClickListener {

        }
        xuanke_layout!!.setOnClickListener {

        }

        val homeGrid = rootview?.findViewById<GridView>(R.id.home_grid)
        // A transparent selector hides the GridView's default press highlight on the tiles.
        homeGrid!!.setSelector(R.color.color_transparent)
        val gridAdapter = GideAdapter(list_home)
        homeGrid.adapter = gridAdapter
        gridAdapter.notifyDataSetChanged()
        // activity!! throws if the fragment is detached; while onCreateView runs, a host activity
        // is present.
        homeadapter = HomeBannerAdapter(listBanner,activity!!)
        viewPager.adapter = homeadapter
        homeadapter?.notifyDataSetChanged()
        // start in the middle so the banner can scroll in both directions
        viewPager.setCurrentItem(Int.MAX_VALUE/2)

        getBanner()

        setGridClicks(homeGrid)

        // Routes banner taps to onImageclick, which reads listBanner at the tapped position.
        homeadapter?.setListener(this)




        return rootview
    }


    /**
     * Uses position directly as an index into listBanner, so get throws IndexOutOfBoundsException
     * when it is outside the list, unlike the getOrNull in setNewsClick. A missing id sends an
     * empty string.
     */
    override fun onImageclick(view: View?, position: Int) {
        val intent = Intent(Myapplication.mcontext,NewsDetailAct::class.java)
        intent.putExtra("id", listBanner?.get(position)?.id?.toString()?:"")
        startActivity(intent)
    }


    /**
     * A nested class rather than an inner one, so it keeps no reference to the fragment. getView
     * inflates a new view on every call and does not use convertView.
     */
    class GideAdapter(arr : List<LevelBean>):BaseAdapter() {
        var list: List<LevelBean> = arr

        override fun getCount(): Int = list.size

        override fun getItem(position: Int): Any = list.get(position)

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val inflate = View.inflate(Myapplication.mcontext, R.layout.gide_item, null)
            val img = inflate.findViewById<AutoImageView>(R.id.header)
            val text = inflate.findViewById<TextView>(R.id.text)
            img.setImageResource(list[position].iconid)
            text.setText(list[position].desc)
            return inflate
        }
    }

    /**
     * An inner class, so each instance holds its fragment. BaseQuickAdapter calls convert once for
     * each LevelBean it binds.
     */
    inner class DepartAdapter(layoutResId: Int, data: MutableList<LevelBean>?) :
            BaseQuickAdapter<LevelBean, BaseViewHolder>(layoutResId, data) {


        /**
         * setText returns the holder, which lets the icon call chain onto it.
         */
        override fun convert(holder: BaseViewHolder, item: LevelBean) {
            holder.setText(R.id.name, item.desc)
                    .setImageResource(R.id.image, item.iconid)
        }
    }


    /**
     * Positions follow the order of gridNames. Positions 0, 4 and 5 go through launchManagerService,
     * and the rest start their activity directly.
     */
    @LoginFilter
    private fun setGridClicks(gridView: GridView) {
        // The position follows the order of list_home, so it runs from 0 to 7; any other value
        // matches no case and does nothing.
        gridView.setOnItemClickListener { parent, view, position, id ->
            when(position){
                // The proxied cases put an empty Bundle under "SP" before handing the intent to
                // launchManagerService.
                0 -> {
                    val intent = Intent(Myapplication.mcontext,SmartH5NewActivity::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(Myapplication.mcontext,NewsListAct::class.java)
                    intent.putExtra("type","6")
                    startActivity(intent)
                }
                2 -> startActivity(Intent(Myapplication.mcontext,NewsListAct::class.java).putExtra("type","5"))
                3 -> startActivity(Intent(Myapplication.mcontext,DepartmentListAct::class.java))
                4 -> {
                    val intent = Intent(Myapplication.mcontext,EleCardAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
                5 -> {
                    val intent = Intent(Myapplication.mcontext,RemoteCliAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
                6 -> startActivity(Intent(Myapplication.mcontext,EvaluateAct::class.java))
                7 -> startActivity(Intent(Myapplication.mcontext,PayServiceAct::class.java))
            }

        }
    }
    override fun lazyLoad() {
    }

    override fun StateChange(s: Int) {
    }

    /**
     * Removes message 0 as inVisibleToUser does, so either hiding callback stops the banner loop.
     */
    override fun onInvisible() {
        super.onInvisible()
        mHadler?.removeMessages(0)
    }

    override fun onVisible() {
        super.onVisible()
    }

    /**
     * Sends message 0 without delay, so the banner advances once at once and then every 2500 ms.
     */
    override fun visibleToUser() {
        super.visibleToUser()
        mHadler?.sendEmptyMessage(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The auto-advance loop reads the view; onStart starts it again with the new one.
        mHadler.removeMessages(0)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }
    val fragment: HomeFragemnt? =null



}
