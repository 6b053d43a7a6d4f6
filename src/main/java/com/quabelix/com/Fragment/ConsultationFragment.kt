/*
 * Fetches the user's consultation pairing and offers entry points to chat history, a doctor list
 * and a chat. lazyLoad calls getDoct, which sends ConstantViewMolde.token to the byTw call on an
 * IO thread and handles the reply on the main thread. A reply with code 0 and data shows the
 * success layout and stores the two IM accounts; any other reply shows the no-success layout. The
 * start-service button reads those stored accounts, so it stays inert until a successful reply has
 * arrived. The layout fields are set in onCreateView and used null-safely, so toggles made before
 * the view exists are skipped.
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
import com.quabelix.com.Activity.DoctorListActs
import com.quabelix.com.Activity.TwHisAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.ClientModle
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConsultationFragment : BaseLazyFragment() {
    private var rview:View?=null
    /**
     * Filled from data.docImAccount in getDoct; while null, the start-service click does nothing.
     */
    private var docIm:String?=null
    /**
     * Filled from data.resImAccount and sent to the chat screen as the userId extra.
     */
    private var resIm:String?=null
    private var noSuccessLayout:RelativeLayout?=null
    private var SuccessLayout:RelativeLayout?=null

    fun getDoct(){
        var token=ConstantViewMolde.token
        // With no token no request is sent, and both layouts keep the visibility given by the
        // layout file.
        if (token!=null){
            IpUrl.ins.instance!!.byTw(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HoleResponse<ClientModle>>{
                    override fun onError(e: Throwable?) {

                    }

                    override fun onCompleted() {

                    }

                    override fun onNext(t: HoleResponse<ClientModle>?) {
                        // Cases: a null reply, a non-zero code, or code 0 with null data all show
                        // the no-success layout; only code 0 with data shows the success layout.
                        if (t!=null&&t.code==0){
                            if (t!!.data!=null){
                                SuccessLayout?.visibility=View.VISIBLE
                                noSuccessLayout?.visibility=View.GONE
                                // The accounts can still be null here if the data fields are null,
                                // which leaves the start button inert.
                                resIm=t!!.data?.resImAccount
                                docIm=t!!.data?.docImAccount
                            }else{
                                SuccessLayout?.visibility=View.GONE
                                noSuccessLayout?.visibility=View.VISIBLE
                            }
                        }else{
                            SuccessLayout?.visibility=View.GONE
                            noSuccessLayout?.visibility=View.VISIBLE
                        }
                    }

                })
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rview=inflater.inflate(R.layout.consulta_fragment,null)
        val bottomText=rview!!.findViewById<TextView>(R.id.bottom_text)
        val bottomsText=rview!!.findViewById<TextView>(R.id.bottoms_text)
        // These casts throw if the ids are missing or are not RelativeLayouts.
        noSuccessLayout=rview?.findViewById<View>(R.id.layout) as RelativeLayout
        SuccessLayout=rview?.findViewById<View>(R.id.buttons) as RelativeLayout
        val button=rview!!.findViewById<Button>(R.id.button)
        val  startService=rview!!.findViewById<Button>(R.id.start_service)
        // Both history texts open the same screen.
        bottomText.setOnClickListener {
            startActivity(Intent(Myapplication.mcontext,TwHisAct::class.java))
        }
        bottomsText.setOnClickListener {
            startActivity(Intent(Myapplication.mcontext,TwHisAct::class.java))
        }
        button.setOnClickListener {
            var intent=Intent(Myapplication.mcontext,DoctorListActs::class.java)
            // The extra "type" is set to "0" for the doctor list screen.
            intent.putExtra("type","0")
            startActivity(intent)
        }
        startService.setOnClickListener {
            if(docIm!=null) {
                var intent = Intent(Myapplication.mcontext, ChatActivity::class.java)
                intent.putExtra("conversationId", docIm)
                // chatType 1 is passed with the doctor's IM account as the conversationId.
                intent.putExtra("chatType", 1)
                intent.putExtra("userId", resIm)
                startActivity(intent)
            }
        }
        return rview
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun lazyLoad() {
        // This is the only caller of getDoct in the shown code.
        getDoct()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
