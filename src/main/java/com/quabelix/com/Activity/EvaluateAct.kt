/*
 * Screen for rating a consultation with one to five stars plus a written comment, then sending the
 * rating to the server. onCreate fills a shared list of five StarModle items with the first one
 * selected and shows them as a five-column grid through DoctorAdapter. Tapping a star rewrites the
 * list's chose flags, and the highest selected index becomes scoret and its label. Submit requires
 * non-empty text before postvalue sends the appointment id from the intent's GhModle, the comment
 * and scoret.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.InterFace.MyGridDecorations
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.EvalueResponse
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.StarModle
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import rx.Observer
import rx.schedulers.Schedulers

/**
 *问诊评分
 * **/
class EvaluateAct:HoleBaseActivity(){
    var adapter: DoctorAdapter? = null
    var list: java.util.ArrayList<StarModle>? = ArrayList()
    /**
     * Starts at 1 because the first star is preselected, so submitting without tapping any star
     * sends level 1.
     */
    var scoret: Int? = 1
    var scorets: String? = "0分"
    var modle:GhModle?=null
    var id:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluate_act)
        // The cast throws if the intent carries no "modle" extra.
        modle=intent.getSerializableExtra("modle") as GhModle
        for(i in 0 until 5){
            val modle = StarModle()
            modle.chose=false
            modle.scor=1
            if(i==0){
                modle.chose = true
            }
            list?.add(modle)
        }
        // throttleFirst drops further taps on the back arrow within 2000 ms of the first, so a
        // double tap does not finish twice.
        val observable = findViewById<ImageView>(R.id.arrow_back).clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
        observable.subscribe { finish() }
        val manager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.Reycle).layoutManager = manager
        adapter = DoctorAdapter(R.layout.evalute_item, list)
        val decorations = MyGridDecorations()
        // The decoration is added only when none exists, so spacing is not stacked if this runs
        // again on the same view.
        if (findViewById<RecyclerView>(R.id.Reycle).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.Reycle).addItemDecoration(decorations)
        }
        findViewById<RecyclerView>(R.id.Reycle).adapter = adapter
        adapter?.notifyDataSetChanged()
        // Net effect of both branches: tapping index p leaves exactly stars 0..p selected.
        // Example: with only star 0 selected, tapping 3 clears 3..4 at i=0, then i=1..3 are set
        // true, giving 0..3. With 0..3 selected, tapping 0 clears everything but star 0 once i
        // reaches 1.
        adapter?.setOnItemClickListener { adapter, view, position ->
           for(i in 0 until list!!.size){
                      if(list?.get(i)?.chose!!) {//选中状态
                          if(i==position &&position==0){//点击第一个的时候
                              list?.get(i)?.chose=false//点击的第一个的时候，不改动他的选中状态，保持原点然后把第一个选择
                              list?.get(0)?.chose=true
                          }else{
                              // Clears from the tapped index to the end while keeping star 0 on.
                              // Indexes below the tapped one that are still unselected are then
                              // turned on later in this loop.
                              if(position<=list!!.size-1){
                                  for(j in position until  list!!.size) {
                                      if(j==0){
                                          list?.get(0)?.chose =true
                                      }else{
                                          list?.get(j)?.chose=false
                                      }
                                      adapter.notifyDataSetChanged()
                                      if(j==list!!.size-1){
                                          break
                                      }
                                  }
                              }
                          }
                      }else{//没选中的状态
                          // Once an unselected star is met while star 0 is tapped, every later
                          // star is already cleared, so the loop can stop.
                          if(position==0){
                              break
                          }else{
                              if(i<=position) {//比如点击了3 前面的也变色。
                                  list?.get(i)?.chose = true
                                  adapter.notifyDataSetChanged()
                              }
                          }

                      }
                      adapter.notifyDataSetChanged()
                      if(i==list!!.size-1){
                           break
                      }
           }
            // scoret becomes one plus the highest selected index. For example, stars 0..3 selected
            // gives 4.
            for(i in 0 until  list!!.size){
                if(list!!.get(i).chose!!){
                    scoret=i+1
                }
                if(i==list!!.size-1){
                    break
                }
            }

            // Maps the numeric score to the label shown in the score TextView. Values outside 0..5
            // leave the previous label in place.
            when(scoret){
                0->{
                    scorets="0分"
                }
                1->{
                    scorets="一分"
                }
                2->{
                    scorets="二分"
                }
                3->{
                    scorets="三分"
                }
                4->{
                    scorets="四分"
                }
                5->{
                    scorets="五分"
                }
            }
            val infotext = findViewById<TextView>(R.id.score)
            infotext.text = scorets!!
        }
        findViewById<EditText>(R.id.content).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var infotext = findViewById<TextView>(R.id.zishu)
                // Shows the typed length against 100, for example "37/100". s?.length on null
                // produces "null".
                infotext.text = s?.length.toString() + "/" + 100

            }
        })
        //提交评价
        findViewById<Button>(R.id.tijiao).setOnClickListener {
            val editText = findViewById<EditText>(R.id.content)
            // Empty comments are rejected with a toast, so postvalue always runs with some text.
            if (TextUtils.isEmpty(editText.text)) {
                RxToast.normal("请输入评价")
            } else {
                 postvalue()
            }
        }
        findViewById<Button>(R.id.cancle).setOnClickListener { finish() }
        // Focuses the comment box and asks for the soft keyboard on entry.
        findViewById<EditText>(R.id.content).requestFocus()
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onResume() {
        super.onResume()
    }


    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<StarModle>?) : BaseQuickAdapter<StarModle, BaseViewHolder>(layoutResId, data) {
        public override fun convert(helper: BaseViewHolder, item: StarModle) {
            // The checkbox id comes from the com.taobao.sophix R class rather than the app's own
            // R.
            val checkBox = helper.getView<CheckBox>(com.taobao.sophix.R.id.checkbox)
            // Each checkbox mirrors its item's chose flag, so the click handler's
            // notifyDataSetChanged calls redraw the stars from the list.
            checkBox.isChecked=item.chose!!
        }


    }

    /**
     * Shows a loading dialog, then posts the rating on an io thread and handles the reply on the
     * main thread.
     */
    fun postvalue(){
       val dialog=RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        val  evalueResponse= EvalueResponse()
        // If modle or appointid is null, string concatenation turns this into the text "null".
        evalueResponse.appointid=modle?.appointid?.toString()+""
        val editText = findViewById<EditText>(R.id.content)
        evalueResponse.evaluation=editText?.text.toString()
        evalueResponse.level=scoret.toString()
        val token=ConstantViewMolde.token
        // The request is sent only when a token is present.
        if (token != null) {
            IpUrl.ins.instance!!.addValue(token,evalueResponse).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : Observer<HoleResponse<Int>>{
                // The dialog is dismissed on both completion and error, so it closes whether or
                // not the call succeeds.
                override fun onCompleted() {
                    dialog.dismiss()
                }

                override fun onError(e: Throwable?) {
                    dialog.dismiss()
                }

                override fun onNext(t: HoleResponse<Int>?) {
                     // Code 0 closes the screen, and code 1 shows the server's msg. Any other code
                     // leaves the screen open without feedback.
                     if(t?.code==0){
                         this@EvaluateAct.finish()
                     }else if(t?.code==1){
                         RxToast.normal(t?.msg ?: "")
                     }
                }

            })


        }

    }
}
