/*
 * Shows a pull-to-refresh list of articles or guide entries, loaded from one of four backend calls
 * chosen by the "type" intent extra, and opens a detail, video or floor-guide screen when a row is
 * tapped. onCreate builds the RecyclerView and an adapter over the shared list, reads the type,
 * then starts a refresh. The refresh listener empties the list and calls InitData, which picks the
 * loader for that type. Each loader requests on the io scheduler, handles the result on the main
 * thread, appends into the same list, notifies the adapter, and stops the refresh spinner whether
 * the call completes or fails.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.InterFace.RetrofitUrl
import com.quabelix.com.R
import com.quabelix.com.View.AutoImageView
import com.quabelix.com.View.TypeImageView
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.KnowleModle
import com.vondear.rxtools.view.RxToast
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.newslist_act.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NewsListAct : HoleBaseActivity() {
    /**
     * The adapter is built over this same instance, so loaders change it in place and then call
     * notifyDataSetChanged instead of passing new data to the adapter.
     */
    var list: ArrayList<KnowleModle> = arrayListOf()

    private var newsadapter: NewsAdapter? = null

    /**
     * Filled from the intent extra in onCreate; "3", "4", "5" and "6" each select a loader, and
     * any other value, null included, matches no branch in InitData, so nothing is requested.
     */
    var type: String? = null

    /**
     * Sets the header title for types 3, 4 and 6 and leaves it unchanged for 5 before starting
     * that type's request.
     */
    private fun InitData(newsadapter: NewsAdapter) {
        when (type) {
            "6" -> {
                this.titley.text = "就诊指南"
                getJiuzhen()
            }
            "5" -> {
                getIntro()
            }
            "3" -> {
                this.titley.text = "健康资讯"
                getHealth()
            }
            "4" -> {
                this.titley.text = "名医风采"
                getInfomation()
            }
        }
    }

    /**
     * Rows are added only when the response is non-null, has code 0 and carries data; otherwise
     * the server msg is toasted, or an empty string if there is none. For example, code 0 with
     * three items appends three rows, while code 1 only toasts.
     */
    fun getHealth() {
        val url: RetrofitUrl = IpUrl.ins.instance!!
        url.getHealth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<HoleResponse<List<KnowleModle>>> {
                override fun onCompleted() {
                    // Ending the refresh in both onCompleted and onError means the spinner stops
                    // on success and on a network or parse failure alike.
                    smart.finishRefresh()
                }

                override fun onError(e: Throwable?) {
                    smart.finishRefresh()
                }

                override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                    if (t?.data != null && t != null && t.code == 0) {
                        list.addAll(t.data!!)
                        newsadapter?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    /**
     * Follows the same append, notify and toast rules as getHealth, using the getDoctorFeng call.
     */
    fun getInfomation() {
        val url: RetrofitUrl = IpUrl.ins.instance!!
        url.getDoctorFeng()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<HoleResponse<List<KnowleModle>>> {
                override fun onCompleted() {
                    smart.finishRefresh()
                }

                override fun onError(e: Throwable?) {
                    smart.finishRefresh()
                }

                override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                    if (t?.data != null && t != null && t.code == 0) {
                        list.addAll(t.data!!)
                        newsadapter?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    /**
     * This endpoint returns a single item rather than a list, so it is appended with add and a
     * refresh leaves exactly one row when it succeeds.
     */
    fun getIntro() {
        val url: RetrofitUrl = IpUrl.ins.instance!!
        url.getHospital()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<HoleResponse<KnowleModle>> {
                override fun onCompleted() {
                    smart.finishRefresh()
                }

                override fun onError(e: Throwable?) {
                    smart.finishRefresh()
                }

                override fun onNext(t: HoleResponse<KnowleModle>?) {
                    if (t?.data != null && t != null && t.code == 0) {
                        list.add(t.data!!)
                        newsadapter?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    /**
     * Same handling as getHealth using the getClinic call; the null and code checks come in a
     * different order but accept the same responses.
     */
    fun getJiuzhen() {
        val url: RetrofitUrl = IpUrl.ins.instance!!
        url.getClinic()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<HoleResponse<List<KnowleModle>>> {
                override fun onCompleted() {
                    smart.finishRefresh()
                }

                override fun onError(e: Throwable?) {
                    smart.finishRefresh()
                }

                override fun onNext(t: HoleResponse<List<KnowleModle>>?) {
                    if (t != null && t.code == 0 && t?.data != null) {
                        list.addAll(t.data!!)
                        newsadapter?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }


    /**
     * An inner class, so convert can pass the enclosing activity to Glide as its context.
     */
    inner class NewsAdapter : BaseQuickAdapter<KnowleModle, BaseViewHolder> {
        constructor(data: ArrayList<KnowleModle>?) : super(data) {
            // Every item is shown with the guide layout (type 6)
            setMultiTypeDelegate(object : MultiTypeDelegate<KnowleModle>() {
                override fun getItemType(javaBean: KnowleModle): Int {
                    return  6
                }
            })
            // Links each view type to a layout: 6 and 8 share the guide layout, and 4 and 5 share
            // newslist_item.
            multiTypeDelegate
                    .registerItemType(3, R.layout.newslist_items)
                    .registerItemType(4, R.layout.newslist_item)
                    .registerItemType(6, R.layout.item_jiuzhen_layout)
                    .registerItemType(5, R.layout.newslist_item)
                    .registerItemType(8, R.layout.item_jiuzhen_layout)
        }

        /**
         * Picks the binding from the view type of the holder; because the delegate above returns 6
         * for every item, rows are bound by the 6,8 branch, which sets only the title text and the
         * image.
         */
        override fun convert(helper: BaseViewHolder, item: KnowleModle) {

            when (helper.itemViewType) {
                3,4 -> {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.news_time, item.publishTime)

                    // Both news branches set a fixed type and a 10 radius on the header image
                    // before Glide loads the image URL into it.
                    val view = helper.getView<TypeImageView>(R.id.news_header)
                    view.type = 1
                    view.setRoundRadius(10)
                    Glide
                            .with(this@NewsListAct)
                            .load(item.imgUrl)
                            .into(view)

                }
                5->{
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.news_time, item.publishTime)

                    val view = helper.getView<TypeImageView>(R.id.news_header)
                    view.type = 1
                    view.setRoundRadius(10)
                    Glide
                            .with(this@NewsListAct)
                            .load(item.imgUrl)
                            .into(view)
                }
                6,8->{
                    helper.setText(R.id.text1,item.title)
                    // The picture for a guide row goes into the AutoImageView, which takes the
                    // item's image URL through Glide.
                    val view = helper.getView<AutoImageView>(R.id.message_chufang)
                    Glide.with(this@NewsListAct)
                            .load(item.imgUrl)
                            .into(view)

                }
            }
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.newslist_act)
        // Placeholder view that the adapter shows while the list is empty, for example before the
        // first load returns or after a failed one.
        val kong = View.inflate(this, R.layout.kong_view, null)
        val manage = LinearLayoutManager(this)
        newsRecycle.layoutManager = manage
        newsadapter = NewsAdapter(list)
        newsRecycle.adapter = newsadapter
        newsadapter?.setEmptyView(kong)
        newsadapter?.bindToRecyclerView(newsRecycle)

        newsadapter?.notifyDataSetChanged()
        // The type has to be set before the refresh below runs, because InitData reads it to
        // choose the request.
        type = intent.getStringExtra("type")
        smart.autoRefresh()
        smart.setOnRefreshListener {
            // Each loader appends to the list, so it is emptied first; without this every
            // pull-to-refresh would duplicate the previous entries. The adapter is told at once,
            // so no stale row is bound before the load returns.
            list.clear()
            newsadapter?.notifyDataSetChanged()
            InitData(newsadapter!!)
        }
        // The position is used directly as an index into the shared list. For contentType 1, a
        // title equal to the floor string opens the floor-guide screen and any other title opens
        // the detail screen with the id as a string; types 2 and 3 both open the video screen; any
        // other value does nothing.
        newsadapter?.setOnItemClickListener { adapter, view, position ->
            when (list[position].contentType) {
                1 -> {
                    if (list[position].title.equals("楼层分布")) {
                        startActivity(Intent(this, LouCengDaoHangAct::class.java))
                    } else {
                        val intent = Intent(this, NewsDetailAct::class.java)
                        intent.putExtra("id", list[position].id.toString())
                        startActivity(intent)
                    }
                }
                2 -> {
                    val intent = Intent(this, VideoPlayActivity::class.java)
                    intent.putExtra("id", list[position].id.toString())
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(this, VideoPlayActivity::class.java)
                    intent.putExtra("id", list[position].id.toString())
                    startActivity(intent)
                }
            }

        }
        // throttleFirst passes the first tap and ignores later ones for 2000 ms, so a burst of
        // taps on the back arrow reaches finish only once.
        val finish = arrow_back.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        finish.subscribe {
            finish()
        }

    }


}
