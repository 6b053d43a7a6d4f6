/*
 * Decides which of two layouts to show from the server's answer about a video consultation.
 * getDoct, run from lazyLoad, shows a loading dialog and queries with the token. A successful
 * response with data shows the buttons layout and stores resIm, docIm and id. Any other outcome
 * shows the other layout. The start_service button uses the stored id, so it acts only after a
 * call has returned data.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.quabelix.com.Activity.DoctorListAct
import com.quabelix.com.Activity.VideoWzActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.ClientModle
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.dialog.RxDialog
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OnlineFragment : BaseLazyFragment() {
    private var rootview: View? = null
    @JvmField
    var SuccessLayout: RelativeLayout? = null
    @JvmField
    var noSuccessLayout: RelativeLayout? = null
    @JvmField
    var resIm: String? = null
    @JvmField
    var docIm: String? = null
    @JvmField
    var id: String? = null

    /**
     * 查询问诊信息，根据结果切换显示的布局
     * <p>
     */
    fun getDoct() {
        // The dialog is closed in both onError and onCompleted, so it goes away whether the
        // request fails or finishes.
        var dialog = RxDialog(activity)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        ConstantViewMolde.token?.let {
            IpUrl.instance!!.byVideo(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ClientModle>> {
                        override fun onError(e: Throwable?) {
                            dialog.dismiss()
                        }

                        override fun onCompleted() {
                            dialog.dismiss()
                        }

                        override fun onNext(t: HoleResponse<ClientModle>?) {
                            // A null response, a non-zero code or null data all show the
                            // no-success layout. resIm, docIm and id are not cleared, so they keep
                            // the values of any earlier successful call.
                            if (t != null && t.code == 0) {
                                if (t!!.data != null) {
                                    var data = t!!.data
                                    SuccessLayout?.visibility = View.VISIBLE
                                    noSuccessLayout?.visibility = View.GONE
                                    resIm = data!!.resImAccount
                                    docIm = data!!.docImAccount
                                    id = data!!.id
                                } else {
                                    SuccessLayout?.visibility = View.GONE
                                    noSuccessLayout?.visibility = View.VISIBLE
                                }
                            } else {
                                SuccessLayout?.visibility = View.GONE
                                noSuccessLayout?.visibility = View.VISIBLE
                            }
                        }
                    })
        }
    }

    /**
     * The status is fetched again every time the base class calls lazyLoad, not only once.
     */
    override fun lazyLoad() {
        getDoct()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.online_fragment, null)
        // R.id.layout is the no-success view and R.id.buttons the success view; getDoct switches
        // between exactly these two.
        noSuccessLayout = rootview!!.findViewById(R.id.layout)
        SuccessLayout = rootview!!.findViewById(R.id.buttons)
        var button = rootview!!.findViewById<Button>(R.id.button)
        var startService = rootview!!.findViewById<Button>(R.id.start_service)
        var history = rootview!!.findViewById<TextView>(R.id.history)
        var historys = rootview!!.findViewById<TextView>(R.id.historys)
        button.setOnClickListener {
            var intent = Intent(Myapplication.mcontext, DoctorListAct::class.java)
            startActivity(intent)
        }
        history.setOnClickListener {

        }
        historys.setOnClickListener {

        }
        startService.setOnClickListener {
            // docIm is checked, but id is the value passed on. A tap before a successful getDoct
            // therefore does nothing.
            if (docIm != null) {
                var intent = Intent(Myapplication.mcontext, VideoWzActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
        }
        return rootview
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
