/*
 * Shows an evaluation screen for the GhModle passed in the intent. It builds a five-column grid of
 * star checkboxes from the model's level, picks a score label from its xing, and prefills a text
 * box with its earlier evaluation. onCreate fills the StarModle list first and then hands that
 * same list to DoctorAdapter, so the grid binds what the loop built. A TextWatcher keeps a length
 * counter in step with the text box, and the submit button closes the screen once the text is
 * non-empty.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.InterFace.MyGridDecorations
import com.quabelix.com.R
import com.quabelix.com.modle.ClientModle
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.StarModle
import com.vondear.rxtools.view.RxToast

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class EvaluateActs : HoleBaseActivity() {
    var adapter: DoctorAdapter? = null
    var scoret: Int? = 2
    var scorets: String? = "一分"
    var mod:GhModle?=null
    var id:String?=null
    var modle:ClientModle?=null
    /**
     * Filled in onCreate with one entry per level, and the adapter reads chose from each entry.
     */
    var list:ArrayList<StarModle>?=ArrayList<StarModle>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluate_acts)
          mod=intent.getSerializableExtra("modle") as GhModle
            // Runs level times. level must be non-null because of the !!, and a level of 0 gives
            // an empty range and no stars. For level 7, indices 0 to 4 come out chosen and 5 and 6
            // do not.
            for (i in 0..(mod?.level!!-1)){
                var modle=StarModle()
                modle.chose=false
                modle.scor=1
                // items at positions 0..4 are shown as chosen
                for (j in 0..4){
                    if (i==j){
                        modle.chose=true
                    }
                }
                list?.add(modle)
            }

        // A null xing, or any value outside 1 to 5, matches no branch and leaves the label as the
        // layout defines it.
        when(mod?.xing){
            1->{
                findViewById<TextView>(R.id.score).setText("一分")
            }
            2->{
                findViewById<TextView>(R.id.score).setText("二分")

            }
            3->{
                findViewById<TextView>(R.id.score).setText("三分")

            }
            4->{
                findViewById<TextView>(R.id.score).setText("四分")

            }
            5->{
                findViewById<TextView>(R.id.score).setText("五分")

            }
        }
        val img=findViewById(R.id.arrow_back) as ImageView
       // throttleFirst passes the first click in each window and drops the rest, so repeated taps
       // within the window call finish() only once.
       val throttleFirst=img.clicks().throttleFirst(2000, TimeUnit.MICROSECONDS).subscribeOn(AndroidSchedulers.mainThread())
        throttleFirst.subscribe {
            finish()
        }
        // Five columns, so at most five stars fit in one row.
        var manager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.Reycle).layoutManager = manager
        adapter = DoctorAdapter(R.layout.evalute_item, list)
        val decorations = MyGridDecorations()
        // Adding the decoration only when none is present keeps the spacing from stacking if this
        // runs again on the same view.
        if (findViewById<RecyclerView>(R.id.Reycle).itemDecorationCount==0) {
            findViewById<RecyclerView>(R.id.Reycle).addItemDecoration(decorations)
        }
        findViewById<RecyclerView>(R.id.Reycle).adapter = adapter
        adapter?.notifyDataSetChanged()
        findViewById<TextView>(R.id.content).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // Shows the current length over 100, for example "12/100" after twelve characters.
               findViewById<TextView>(R.id.zishu).setText(""+s?.length+"/100")
            }

            override fun afterTextChanged(s: Editable?) {

            }

        });
        // Set after the watcher is attached, so the counter also reflects the prefilled text. A
        // null evaluation becomes an empty string.
        findViewById<TextView>(R.id.content).setText(mod?.evaluation?:"")
        findViewById<Button>(R.id.tijiao).setOnClickListener {

            // Blank input shows a toast and keeps the screen open, while any non-empty text closes
            // it.
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.content).text)){
                RxToast.normal("请输入评价")
                return@setOnClickListener

            }

            finish()
        }
    }

    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<StarModle>?) : BaseQuickAdapter<StarModle, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: StarModle) {
              var box=  helper.getView(R.id.checkbox) as CheckBox
                // chose must be non-null here because of the !!. The loop in onCreate sets it on
                // every entry.
                box.isChecked=item.chose!!
        }

    }

}
