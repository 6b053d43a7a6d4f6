/*
 * Shows one message's title, creation time and content, fetched by the id passed in the launching
 * intent. onCreate stores that id in the field and then calls getMessDetial. getMessDetial sends
 * the request on the io scheduler and fills the three TextViews on the main thread. When the
 * response has no data or a nonzero code, it toasts the server msg instead.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageModle
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MessageDetialAct : HoleBaseActivity() {
    var id:String=""
    fun getMessDetial(string: String){
        IpUrl.ins.instance!!
            .GetMess(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<HoleResponse<MessageModle.MessageDetail>>{
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {

                }

                override fun onNext(t: HoleResponse<MessageModle.MessageDetail>?) {
                    if (t?.data!=null&&t?.code==0){
                        findViewById<TextView>(R.id.type).text=t?.data?.title?:""
                        findViewById<TextView>(R.id.time).text=t?.data?.createTime?:""
                        findViewById<TextView>(R.id.introduction).text = t?.data?.noticeContent?:""
                    }else{
                        RxToast.normal(t?.msg?:"")
                    }
                }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_act)
        // When the extra is missing, toString on the null result gives the text "null", and that
        // text is then used as the id.
        id= intent.getStringExtra("id").toString()
        getMessDetial(id)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
    }
}
