/*
 * Runs the app's home screen: an auto-advancing banner pager, a flipping news ticker, an
 * eight-icon function grid and a three-item service grid, where each click opens a screen or a
 * WeChat mini program. onCreateView inflates the layout, shows a permission explanation dialog
 * when needed, tags crash reports, wires the adapters and listeners, and starts the banner, news
 * and user requests. Network results arrive on the main thread and are appended to listBanner and
 * listZIXUN, which the banner adapter, the flipper views and the click handlers all read by index.
 * Message 0 of mHadler advances the banner every 2.5 seconds; visibleToUser starts it, and the two
 * hide callbacks remove it. Several launches go through launchManagerService, a dynamic proxy
 * built over this fragment, while the rest call startActivity directly.
 */
package com.quabelix.com.Fragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solbero.common.MyEaseUserUtil
import com.solbero.common.util.Utils
import com.paradoxie.autoscrolltextview.VerticalTextview
import com.quabelix.com.Activity.AppointmentNoticeAct
import com.quabelix.com.Activity.BindCardAct
import com.quabelix.com.Activity.DepartmentListAct
import com.quabelix.com.Activity.EleCardDiscAct
import com.quabelix.com.Activity.LibraryAct
import com.quabelix.com.Activity.LoginAct
import com.quabelix.com.Activity.NewsDetailAct
import com.quabelix.com.Activity.NewsListAct
import com.quabelix.com.Activity.GuardAct
import com.quabelix.com.Activity.PaymentTypeSelectionAct
import com.quabelix.com.Activity.RemoteCliAct
import com.quabelix.com.Activity.ReportAct
import com.quabelix.com.Activity.SmartH5NewActivity
import com.quabelix.com.Activity.DepartSelectAct
import com.quabelix.com.Base.Constants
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
import com.quabelix.com.Utils.UniqueIdentifierUtil
import com.quabelix.com.View.AutoImageView
import com.quabelix.com.View.CustomDialog
import com.quabelix.com.adapter.HomeBannerAdapter
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DangAnModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.KnowleModle
import com.quabelix.com.modle.LevelBean
import com.quabelix.com.modle.MessageLeiXingEvent
import com.quabelix.com.modle.UserModle
import com.permissionx.guolindev.PermissionX
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vondear.rxtools.view.RxToast
import java.lang.reflect.Proxy
import org.greenrobot.eventbus.EventBus
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements ILaunchManagerService so onCreateView can wrap it in a proxy. OnBannerClicker
 * delivers banner taps to onImageclick, and CancleBack is registered with CallBackUtils during
 * setup.
 */
class HomeFragemntz : BaseLazyFragment(), ILaunchManagerService, OnBannerClicker, CancleBack {
    /**
     * Set by getUser: 1 when the fetched user has a record in its user field, and 0 when it has
     * none or the response code is not 0. It keeps its last value when the request fails or there
     * is no token.
     */
    var code =0
    /**
     * Record taken from the user response's user field when present; getUser never sets it back to
     * null.
     */
    var modle:DangAnModle?=null
    val fragment: HomeFragemntz? = null
    /**
     * Root view inflated in onCreateView and returned to the framework; every child lookup during
     * setup goes through it.
     */
    private var rootview: View? = null
    /**
     * Dynamic proxy created in onCreateView, so every launch called through it passes through
     * LaunchInvocationHandler. It is null until then, and the safe calls below do nothing if they
     * run earlier.
     */
    private var launchManagerService: ILaunchManagerService? = null
    private var verticalTextview1: VerticalTextview? = null
    private var verticalTextview2: VerticalTextview? = null
    /**
     * Holds one child view per listZIXUN entry, built by getZIXUN; setNewsClick maps
     * displayedChild back to the same list index.
     */
    private var viewFlipper: ViewFlipper? = null
    /**
     * Pager adapter over listBanner; getBanner notifies it after appending items.
     */
    private var homeadapter : HomeBannerAdapter?=null
    /**
     * Main-thread handler with two message kinds: 0 steps the banner and reschedules itself, and 1
     * fills the flipper from a list passed in obj.
     */
    val mHadler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
            0 -> {
                // Looks the pager up again on every tick, so the fragment's view must exist when
                // the message runs; inVisibleToUser and onInvisible remove pending message 0 when
                // the fragment is hidden.
                if(view!!.findViewById<ViewPager>(R.id.home_banner) != null){
                    // Adding 1 at Int.MAX_VALUE would overflow, so the pager jumps back to item 0
                    // instead.
                    if(view!!.findViewById<ViewPager>(R.id.home_banner)!!.currentItem==Int.MAX_VALUE){
                        view!!.findViewById<ViewPager>(R.id.home_banner)!!.setCurrentItem(0);
                    } else {
                        // Example: starting from Int.MAX_VALUE / 2 = 1073741823, the page set in
                        // onCreateView, each tick adds one, so about 1.07 billion ticks pass
                        // before the wrap above is reached.
                        view!!.findViewById<ViewPager>(R.id.home_banner)!!.setCurrentItem(view!!.findViewById<ViewPager>(
                            R.id.home_banner)!!.currentItem + 1);
                    }
                }
                // Reposting at the end keeps the loop going at a 2500 ms period; it stops only
                // when message 0 is removed.
                sendEmptyMessageDelayed(0, 2500);

            }
            1->{
                // The sender must put an ArrayList of KnowleModle in obj; any other object makes
                // this cast throw ClassCastException.
                val list = msg!!.obj as ArrayList<KnowleModle>
                //循环创建View并加入到ViewFlipper中
                val max = list.size -1
                for (i in 0..max) {
                     //new一个View，就是你要显示的那个啦
                    val view = View.inflate(Myapplication.mcontext, R.layout.one_view, null)
                    val textView1 = view.findViewById<TextView>(R.id.text1)
                    val textView2 = view.findViewById<TextView>(R.id.text2)

                    textView1.text = list!![i]?.title
                    // True only for the last index. With 3 items, i = 2 gives 3 > 2, so that view
                    // gets the first text and the other two views get the second.
                    if((i+1) >list.size-1){
                        textView2.text = "123"
                    }else {
                        textView2.text = "456"
                    }
                    // Views are appended rather than replacing existing children, so each message
                    // adds to what the flipper already shows.
                    viewFlipper?.addView(view)

                }
            }

        }
    }
}
    /**
     * Receives one home_banner drawable id per grid icon in onCreateView, which gives 8 entries
     * after one setup pass.
     */
    var listImage: MutableList<Int>?=ArrayList()
    var listImages: Array<Int?>?= arrayOfNulls<Int>(5)
    /**
     * Banner items appended by getBanner; onImageclick uses the pager's click position as an index
     * into this list.
     */
    var listBanner: MutableList<KnowleModle> ? =ArrayList()
    /**
     * News items appended by getZIXUN; the flipper children and setNewsClick depend on matching
     * indexes.
     */
    var listZIXUN: ArrayList<KnowleModle?>?= ArrayList()
    var lists: ArrayList<String> = arrayListOf("123","234","345","567")
    var gridIcons: Array<Int> = arrayOf(
        R.drawable.home_1, R.drawable.home_2,
        R.drawable.home_3, R.drawable.home_4,
        R.drawable.home_5, R.drawable.home_7, R.drawable.home_6, R.drawable.home_8
    )
    var serviceIcons: Array<Int> = arrayOf(R.drawable.home_guahao, R.drawable.home_jiaofei, R.drawable.home_bingli)
    var gridNames: Array<String> = arrayOf("智能导诊","就诊指南","医院介绍","科室介绍",  "个人档案", "报告查询", "延续护理","图书馆")
    var serviceNames: Array<String> = arrayOf("门诊挂号","缴费","电子医保")
    /**
     * Requests the Wi-Fi state, camera and storage permissions through PermissionX. When
     * PermissionX reports permissions that need an explanation, the rationale dialog set here is
     * shown, and any permissions still denied at the end are listed in a toast.
     */
    private fun  requestAppPermissions(){

        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "确定", "取消")
            }
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    // deniedList is concatenated using its default toString, so the toast shows
                    // the raw permission names inside brackets.
                    RxToast.normal("您拒绝了如下权限：" + deniedList)
                }
            }
    }
    /**
     * Dispatches grid clicks by position in gridNames order. Positions 0, 5, 6 and 7 launch
     * through the proxy with an empty SP bundle extra, while positions 1 to 4 call startActivity
     * directly.
     */
    @LoginFilter
    private fun setGridClicks(grid: GridView) {
        grid.setOnItemClickListener { adapterView, view, position, i ->
            when(position){
                0 -> {
                    val intent = Intent(Myapplication.mcontext, SmartH5NewActivity::class.java)
                    intent.putExtra("SP",Bundle())
                    launchManagerService?.startActivity(intent)

                }
                1 -> {
                    // NewsListAct receives its content type as a string: "6" here, "5" for
                    // position 2, and "3" and "4" from the two section layouts in onCreateView.
                    val intent = Intent(Myapplication.mcontext, NewsListAct::class.java)
                    intent.putExtra("type", "6")
                    startActivity(intent)
                }

                2 -> {
                    startActivity(Intent(Myapplication.mcontext, NewsListAct::class.java).putExtra("type", "5"))
                }
                3 -> {
                    startActivity(Intent(Myapplication.mcontext, DepartmentListAct::class.java))
                }
                4 -> {
                    // Position 4 has three outcomes. A user who is not logged in goes to login,
                    // and a logged-in user without a record goes to card binding. Otherwise the
                    // record is passed to EleCardDiscAct.
                    if (ConstantViewMolde.IsLogin()) {
                        val modle = ConstantViewMolde.GetUser()
                        // GetUser must return non-null whenever IsLogin is true, or the !! here
                        // throws.
                        if (modle!!.user==null) {
                            startActivity(Intent(Myapplication.mcontext, BindCardAct::class.java))

                        } else {

                            val intent = Intent(Myapplication.mcontext, EleCardDiscAct::class.java)
                            intent.putExtra("modle", modle!!.user)
                            startActivity(intent)
                        }

                    } else {
                        startActivity(Intent(Myapplication.mcontext, LoginAct::class.java))
                    }
                }
                5 -> {
                    val intent = Intent(Myapplication.mcontext, ReportAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
                6 -> {
                    val intent = Intent(Myapplication.mcontext, GuardAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)

                }

                7 ->{
                    val intent = Intent(Myapplication.mcontext, LibraryAct::class.java)
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Shows the explanation dialog only when at least one of camera, read storage and write
     * storage is missing. The Wi-Fi state permission that requestAppPermissions also asks for is
     * not checked here.
     */
    private fun showPermissionDescriptionDialog() {
        if (PermissionX.isGranted(context, Manifest.permission.CAMERA)
            && PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            && PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return
        }else{
            val dialog = CustomDialog(activity, R.style.customDialog, R.layout.permission_description_layout)
            dialog.show()
            // The dialog can't be dismissed by the back key or an outside touch, so the user has
            // to pick one of its two buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val textsign = dialog.findViewById<TextView>(R.id.textsign)
            val tvCancle = dialog.findViewById<TextView>(R.id.tv_cancl)
            val tvSubmit = dialog.findViewById<TextView>(R.id.tv_bind)
            textsign.text = "为了正常为您提供服务，我们需要申请如下权限\n1、存储权限:用于下载更新的安装包、存储图片、等\n2、相机、相册权限：用于更换头像、建档识别扫描"
            textsign.movementMethod = LinkMovementMethod.getInstance()
            tvCancle.setOnClickListener {
                dialog.dismiss()
            }
            tvSubmit.setOnClickListener {
                requestAppPermissions()
                dialog.dismiss()
            }
        }
    }

    /**
     * Fetches banner items on an IO thread and handles the result on the main thread. Each
     * response with code 0 and data is appended to listBanner, so two calls keep both batches.
     * Errors and other codes are ignored and leave the list unchanged.
     */
    fun getBanner(){
            IpUrl.ins.instance!!.getBanner().subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<HoleResponse<List<KnowleModle>>?> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                }

                override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
         if (t!=null&& t?.code!=null&&t?.code==0&&t!!.data!=null){
                     listBanner?.addAll(t!!.data!!)
                         // Notifying after the append lets the pager adapter pick up the new item
                         // count.
                         homeadapter?.notifyDataSetChanged()
         }
                }

            })
    }
    /**
     * Builds the crash-report device id from the device identifier, followed by the account when a
     * user with an account exists. Example: identifier "abc" and account "u1" give "abcu1"; with
     * no user or no account the result is just "abc".
     */
    fun getUniqueIdentifier() :String {
    var result = ""

    if (ConstantViewMolde.user != null) {
        result =
            UniqueIdentifierUtil.getAndroidUniqueIdentifier(context) + (if (ConstantViewMolde.user?.account != null) ConstantViewMolde.user?.account else "")
    } else {
        result = UniqueIdentifierUtil.getAndroidUniqueIdentifier(context)
    }
        return result
    }
    /**
     * Refreshes code and modle from the server using the stored token. With an empty or null token
     * no request is made, and both fields keep their values. Called from onCreateView and again on
     * every onVisible.
     */
    fun getUser(){
        if (!TextUtils.isEmpty(ConstantViewMolde.getToken())) {
            IpUrl.ins.instance!!.getUser(ConstantViewMolde.getToken()!!).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<HoleResponse<UserModle>?> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                }

                override fun onNext(t: HoleResponse<UserModle>?) {
                    if(t!=null&&t?.code!=null&&t.code==0){
                        var modle = t?.data
                       // data is dereferenced with !!, so a code-0 response must carry a body.
                       if(modle!!.user!=null){
                           code =1
                           this@HomeFragemntz.modle  = modle.user
                       }else{
                           code =0
                       }
                        // Registers the head image under the lowercased IM account; a missing
                        // headImgUrl is stored as an empty string.
                        MyEaseUserUtil.setHeadImageUrl(Utils.convertToLower(modle.imAccount),modle.headImgUrl ?: "")

                    }else{
                        // A non-zero or missing code resets code to 0 but leaves modle as it was.
                        code =0
                    }


                }

            })
        }
    }
    /**
     * Fetches news headlines, appends them to listZIXUN and then adds one flipper view per entry
     * of the whole list. Each view shows item i plus item i+1 as a preview, wrapping to item 0 for
     * the last one. Example with titles A, B, C: the views read A/B, B/C, C/A. Failures are only
     * printed.
     */
    fun getZIXUN()  {
        IpUrl.ins.instance!!.getZixun().subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
         ).subscribe(object : Observer<HoleResponse<List<KnowleModle>>?> {
        override fun onCompleted() {


        }

        override fun onError(e: Throwable?) {
            println("${e}"+"err")
        }

        override fun onNext(t: HoleResponse<List<KnowleModle>>?) {

            if(t!=null&&t?.data!=null){
                val code = t?.code
                if ((code != null && code == 0)){
                    listZIXUN?.addAll(t!!.data!!)
                    //循环创建View并加入到ViewFlipper中
                    val size = listZIXUN?.size!! -1
                    for (i in 0..size) {
                        //new一个View，就是你要显示的那个啦
                        val view = View.inflate(Myapplication.mcontext, R.layout.one_view, null)
                        val textView1 = view.findViewById<TextView>(R.id.text1)
                        val textView2 = view.findViewById<TextView>(R.id.text2)

                        textView1.text = listZIXUN?.get(i)?.title
                        if((i+1) > listZIXUN?.size!! - 1){
                            textView2.text = listZIXUN?.get(0)?.title//显示第一条数据
                        }else {
                            textView2.text = listZIXUN?.get(i+1)?.title
                        }
                        // Views are added in list order, so child index i matches listZIXUN index
                        // i; setNewsClick() depends on that.
                        viewFlipper?.addView(view)

                    }
                }
            }
        }
    })
}

    /**
     * Stops the banner auto-advance when the fragment is no longer visible to the user; removing
     * when no message is pending has no effect.
     */
    override fun inVisibleToUser() {
        super.inVisibleToUser()
        mHadler.removeMessages(0)
    }

    override fun loginsuccess(intent: Intent?) {
    }

    /**
     * Sends taps on the whole flipper to the child currently shown. displayedChild is used as the
     * listZIXUN index, and a missing id becomes an empty string extra.
     */
    fun setNewsClick(view: ViewFlipper) {
        view.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, NewsDetailAct::class.java)
            intent.putExtra("id",listZIXUN?.get(view.displayedChild)?.id?.toString()?:"")
            startActivity(intent)
        }
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against container.
        rootview = layoutInflater.inflate(R.layout.homez_fragment, null)
        // Runs on every view creation and returns at once when the three checked permissions are
        // already granted.
        showPermissionDescriptionDialog()
        var list : MutableList<LevelBean> = ArrayList()
        var serviceList : MutableList<LevelBean> = ArrayList()
        verticalTextview1 = rootview!!.findViewById(R.id.scroll_text1)
        var vp = rootview!!.findViewById<ViewPager>(R.id.home_banner)
        viewFlipper = rootview!!.findViewById<ViewFlipper>(R.id.viewFlipper)
        Log.e("CrashReport Build.MODEL","${Build.MODEL}")
        // Crash reports are tagged with the device model, then with the device id from
        // getUniqueIdentifier, and with the account as user id only when logged in.
        CrashReport.setDeviceModel(context,"${Build.MODEL}")
        Log.e("CrashReportUniqu", "${UniqueIdentifierUtil.getAndroidUniqueIdentifier(context)}")
        Log.e("CrashReportCompanion", "${ConstantViewMolde.user?.toString()?:""}")
        CrashReport.setDeviceId(context,getUniqueIdentifier())
        if(ConstantViewMolde.IsLogin()){
            CrashReport.setUserId(if (ConstantViewMolde.user!=null)(ConstantViewMolde.user)?.account?:"" else "")
        }
       // Created over listBanner before getBanner starts, so the notify call in the request's
       // callback reaches an adapter.
       homeadapter =  HomeBannerAdapter(listBanner,requireActivity())
        vp.setAdapter(homeadapter)
        homeadapter?.notifyDataSetChanged()
        // The banner starts mid-range, far from both ends of the index space that the handler
        // wraps at.
        vp.setCurrentItem(Int.MAX_VALUE / 2)
        // Both requests are asynchronous; the banner and the flipper fill in only when their
        // results arrive.
        getBanner()
        getZIXUN()
        var health_layout = rootview!!.findViewById<RelativeLayout>(R.id.health_layout)
        var home_zhenliao = rootview!!.findViewById<ImageView>(R.id.home_zhenliao)
        var home_guahao =rootview!!.findViewById<ImageView>(R.id.home_guahao)
        var fengcai_layout = rootview!!.findViewById<RelativeLayout>(R.id.fengcai_layout)
        var online_layout = rootview!!.findViewById<RelativeLayout>(R.id.online_layout)
        var shebao_layout = rootview!!.findViewById<RelativeLayout>(R.id.shebao_layout)
        var serviceGrid = rootview!!.findViewById<RecyclerView>(R.id.depart_grid)
        // Every ILaunchManagerService call on this proxy goes to a LaunchInvocationHandler built
        // with this fragment and the application context. It must exist before any listener that
        // launches through it can fire.
        launchManagerService = Proxy.newProxyInstance(HomeFragemntz::class.java.classLoader, arrayOf<Class<*>>(
            ILaunchManagerService::class.java), LaunchInvocationHandler(this, Myapplication.mcontext)) as ILaunchManagerService
        // Registers this fragment as the CancleBack receiver in CallBackUtils.
        CallBackUtils.setCancleBack(this)
        // Needs viewFlipper from the lookup above, or the !! throws.
        setNewsClick(viewFlipper!!)
        // gridIcons and gridNames are parallel: gridNames needs at least gridIcons.size entries, both
        // have 8. The grid click positions 0 to 7 in setGridClicks follow this order.
        for(i in 0..(gridIcons.size-1)){
            var modleInfo = LevelBean()
            modleInfo.iconid = gridIcons[i]
            modleInfo.desc = gridNames[i]
            list.add(modleInfo)
            listImage!!.add(R.drawable.home_banner)
        }
        // serviceIcons and serviceNames are parallel, with 3 entries each; positions 0 to 2 in the
        // DepartAdapter click listener follow this order.
        for (i in 0..(serviceIcons.size-1)){
            var modleInfo = LevelBean()
            modleInfo.iconid = serviceIcons[i]
            modleInfo.desc = serviceNames[i]
            serviceList.add(modleInfo)
        }
        // The two section layouts open NewsListAct with type "3" and type "4".
        health_layout!!.setOnClickListener {
            var intent =  Intent(Myapplication.mcontext, NewsListAct::class.java)
            intent.putExtra("type","3")
            startActivity(intent)
        }
        fengcai_layout!!.setOnClickListener {
            var intent =  Intent(Myapplication.mcontext, NewsListAct::class.java)
            intent.putExtra("type","4")
            startActivity(intent)
        }
        home_zhenliao!!.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, RemoteCliAct::class.java)
            intent.putExtra("SP", Bundle())
           launchManagerService?.startActivity(intent)
        }
        // Booking requires login. Before launching, a sticky MessageLeiXingEvent("1") is posted,
        // so a subscriber that registers later in the opened screen still receives it. The first
        // service item posts "0" in the same way.
        home_guahao!!.setOnClickListener {
                if(!ConstantViewMolde.IsLogin()) {
                    startActivity(Intent(Myapplication.mcontext, LoginAct::class.java))
                } else {
                    val intent = Intent(Myapplication.mcontext, AppointmentNoticeAct::class.java)
                    EventBus.getDefault().postSticky(MessageLeiXingEvent("1"))
                    intent.putExtra("SP", Bundle())
                    launchManagerService?.startActivity(intent)
                }
 }
        var homeGrid: GridView? = null
        homeGrid = rootview!!.findViewById<GridView>(R.id.home_grid)
        homeGrid!!.setSelector(R.color.color_transparent)
        var gridAdapter = GideAdapter(list)
        homeGrid!!.adapter = gridAdapter
        gridAdapter!!.notifyDataSetChanged()
        // Three columns for the three service items, which places them on a single row.
        val manager = GridLayoutManager(Myapplication.mcontext, 3)
        val decoration = MyGridItemDecoration()
        serviceGrid!!.layoutManager = manager
        //给RecyclerView设置布局管理器
        val serviceAdapter= DepartAdapter(R.layout.item_home, serviceList)
        serviceGrid!!.adapter = serviceAdapter
        serviceAdapter!!.notifyDataSetChanged()
        // Handles service item clicks in serviceNames order. Item 0 requires login and posts the
        // "0" event, item 1 opens payment selection through the proxy, and item 2 launches a
        // WeChat mini program.
        serviceAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (position) {
              0 ->{
                  if(!ConstantViewMolde.IsLogin()) {
                      startActivity(Intent(Myapplication.mcontext, LoginAct::class.java))
                  } else {
                  val intent = Intent(Myapplication.mcontext, DepartSelectAct::class.java)
                  intent.putExtra("SP", Bundle())
                      EventBus.getDefault().postSticky(MessageLeiXingEvent("0"))
                  launchManagerService?.startActivity(intent)
                  }
              }
              1-> {
                  var intent = Intent(Myapplication.mcontext, PaymentTypeSelectionAct::class.java)
                  intent.putExtra("SP", Bundle())
                      launchManagerService?.startActivity(intent)
              }
                2->{
                    // Creates a WeChat API instance with the app id on each tap. If the WeChat
                    // client is not installed, a toast is shown and the listener returns before
                    // any request is sent.
                    val api: IWXAPI = WXAPIFactory.createWXAPI(Myapplication.mcontext, Constants.APP_ID)
                    val req = WXLaunchMiniProgram.Req()
                    if (!api.isWXAppInstalled()) {
                        RxToast.normal("您还未安装微信客户端,不能查看 电子医保 小程序  ")
                        return@setOnItemClickListener
                    }
                    req.userName = "gh_000000000000"// 填小程序原始id

                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                    api.sendReq(req)
                }
          }
        }
        // Runs after all views are wired; its result only updates code and modle.
        getUser()
        // Wires the icon grid clicks; homeGrid must already hold its adapter from above.
        setGridClicks(homeGrid)
        // Registers this fragment for banner taps, which are handled in onImageclick.
        homeadapter?.setListener(this)
        return rootview!!
    }
        /**
         * Plain BaseAdapter over the grid items. getView inflates a new gide_item on every call
         * and ignores convertView, so no row view is reused.
         */
        class GideAdapter(arr: List<LevelBean>) : android.widget.BaseAdapter() {
            var list: List<LevelBean> = arr
            override fun getCount(): Int {
                return list!!.size
            }

            override fun getItem(position: Int): Any {
                return list!![position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val inflate = View.inflate(Myapplication.mcontext,R.layout.gide_item,null)
                val image = inflate.findViewById<AutoImageView>(R.id.header)
                val text = inflate.findViewById<TextView>(R.id.text)
                image.setImageResource(list!![position].iconid)
                text.text = list!![position].desc
                return inflate
            }
        }
    /**
     * Uses the click position directly as the listBanner index and passes the item's id as a
     * string extra, or an empty string when it is missing.
     */
    override fun onImageclick(view: View?, position: Int) {
        val intent = Intent(Myapplication.mcontext, NewsDetailAct::class.java)
        intent.putExtra("id",listBanner?.get(position)?.id?.toString()?:"")
        startActivity(intent)
    }

    /**
     * RecyclerView adapter for the service grid; because it is an inner class, it holds a
     * reference to this fragment.
     */
    inner class DepartAdapter(layoutResId: Int, data: List<LevelBean>?) : BaseQuickAdapter<LevelBean, BaseViewHolder>(layoutResId,data) {
        override fun convert(helper: BaseViewHolder, item: LevelBean) {
            // The text id comes from com.example.hms_library.R and the image id from this app's R;
            // item_home must contain both views.
            helper.setText(com.example.hms_library.R.id.name, item.desc)
                .setImageResource(R.id.image, item.iconid)
        }

    }

    /**
     * Removes message 0 here too, so the banner stops through either of the two hide callbacks.
     */
    override fun onInvisible() {
        super.onInvisible()
         mHadler.removeMessages(0)

    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Login state changes trigger nothing here; user data is refreshed only through onCreateView
     * and onVisible.
     */
    override fun StateChange(loginType: Int) {

    }

    /**
     * Refreshes code and modle each time the fragment becomes visible.
     */
    override fun onVisible() {
        super.onVisible()
        getUser()
    }

    /**
     * Starts the banner loop at once; handleMessage then reposts message 0 every 2500 ms until it
     * is removed.
     */
    override fun visibleToUser() {
        super.visibleToUser()
        mHadler.sendEmptyMessage(0)
    }

    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
