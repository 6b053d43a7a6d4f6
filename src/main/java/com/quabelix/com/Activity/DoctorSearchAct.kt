/*
 * Shows a doctor search screen whose list is filled locally with 21 identical sample rows, with an
 * empty view for when the list has no items. The search button also acts as a cancel button: its
 * label, written by the text watcher, decides whether a tap closes the screen or shows a loading
 * dialog.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import com.quabelix.com.adapter.DoctorSearchAdapter
import com.quabelix.com.modle.ClientModle
import com.vondear.rxtools.view.dialog.RxDialog
import kotlinx.android.synthetic.main.doctorsear_act.*
import java.util.concurrent.ConcurrentHashMap

class DoctorSearchAct : HoleBaseActivity() {
    var kong:View? = null
    var map = ConcurrentHashMap<String, String>()
    var arrayList = ArrayList<ClientModle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doctorsear_act)
        // Inflated without a parent so the adapter can use it as its empty view.
        kong = View.inflate(this, R.layout.kong_view, null)
        search.setOnClickListener {
                // The tap compares the button's label, so its action follows whatever the text
                // watcher last wrote.
                if(search.text.equals("取消")){
                    finish()
                }else{
                    val rxDialog = RxDialog(this)
                     rxDialog!!.setContentView(R.layout.dialog_loading)
                     rxDialog.show()
                }
        }
        arrow_back.setOnClickListener {
            finish()
        }

        // Rows 0 through 20 all hold the same sample doctor; no request is made.
        for (i in 0 until 21) {
            val clientModle = ClientModle()
            clientModle.depName = "内科"
            clientModle.docTitle = "主治医师"
            clientModle.docName = "王大宝"
            arrayList.add(clientModle)
        }
        val gridLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        sear_recycle.layoutManager = gridLayoutManager
        val baseQuickAdapter = DoctorSearchAdapter(R.layout.item_doc, arrayList)
        baseQuickAdapter.setEmptyView(kong)
        // bindToRecyclerView sets the adapter on sear_recycle.
        baseQuickAdapter.bindToRecyclerView(sear_recycle)
        baseQuickAdapter.notifyDataSetChanged()
        baseQuickAdapter.setOnItemClickListener { adapter, view2, position ->
        }
        // An EditText calls beforeTextChanged, then onTextChanged, then afterTextChanged. After an
        // edit, the label is therefore the cancel text when the box is empty and the search text
        // otherwise. The label set in beforeTextChanged is always overwritten by onTextChanged.
        search_top.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    search.setText("取消")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (TextUtils.isEmpty(s)) {
                    search.setText("取消")
                } else {
                    search.setText("搜索")
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit makes the button visible.
                search.setVisibility(View.VISIBLE)
                search.setText("搜索")
            }
        })
    }
}
