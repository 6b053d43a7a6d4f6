/*
 * Lets the user filter a department list fetched once from the server and pick one to open the
 * doctor selection screen. getZIXUN fills yuanArrayList, the full source list, and
 * performFuzzyMatch copies the matching entries into arrayList, the list the adapter shows. The
 * list stays empty until the user searches, because loading the data does not refresh arrayList.
 * The search button closes the screen when its label reads 取消 and otherwise runs the filter, and a
 * text watcher switches that label and re-filters on every edit.
 */
package com.quabelix.com.Activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solbero.common.SoftInputHandler
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.adapter.DepartmentSearchAdapter
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import java.util.concurrent.ConcurrentHashMap
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DepartmentSearchSelectAct : HoleBaseActivity() {
    var adapter: DepartmentSearchAdapter? = null
    var map = ConcurrentHashMap<String, String>()
    var kong: View? = null
    var arrayList = mutableListOf<DepartModle>()
    var yuanArrayList = mutableListOf<DepartModle>()

    fun getZIXUN() {
        // With no token the method returns before showing the loading dialog, so yuanArrayList
        // stays empty and every search matches nothing.
        val token = ConstantViewMolde.token ?: return
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()

        IpUrl.ins.instance!!.SelectDepart(token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<ArrayList<DepartModle>>> {
                override fun onError(e: Throwable?) {
                    // A failed request only closes the dialog, with no message, and keeps any
                    // previously loaded list.
                    dialog.dismiss()
                }

                override fun onNext(model: HoleResponse<ArrayList<DepartModle>>?) {
                    // Data is accepted only when it is non-null and code is 0; otherwise the
                    // server message, or an empty string, is shown as a toast.
                    if (model?.data != null && model.code == 0) {
                        // Clearing before addAll replaces the source list instead of appending to
                        // it. The shown list is not touched, so results appear on the next filter.
                        yuanArrayList.clear()
                        yuanArrayList.addAll(model.data!!)
                    } else {
                        RxToast.normal(model?.msg ?: "")
                    }

                }

                override fun onCompleted() {
                    dialog.dismiss()
                }
            })
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.department_search_select_act)
        getZIXUN()
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.sear_recycle).layoutManager = manager
        // The adapter is given arrayList, which performFuzzyMatch edits in place and then
        // notifies, so the list object must not be reassigned.
        adapter =
            DepartmentSearchAdapter(R.layout.item_department_search, arrayList)
        adapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.sear_recycle))
        adapter!!.notifyDataSetChanged()
        adapter!!.setOnItemClickListener(
            BaseQuickAdapter.OnItemClickListener { _, _, i ->
                startActivity(Intent(this, DoctorSelectAct::class.java).apply {
                    // The row index is read from the filtered arrayList, so the extras belong to
                    // the row the user tapped.
                    putExtra("depId", arrayList[i].regcode)
                    putExtra("depName", arrayList[i].regname)
                })
            }
        )
        setListener()
        SoftInputHandler(findViewById<EditText>(R.id.search_top)).showSoftInput()

    }

    /**
     * 实现模糊匹配的方法
     * @param inputText 输入的文字
     */
    fun performFuzzyMatch(inputText: String) {
        // Matching is a case-insensitive substring test on regname, keeping source order: "card"
        // matches "Cardiology". An empty input matches every item, because every string contains
        // "".
        val matchedItems = ArrayList<DepartModle>()
        for (item in yuanArrayList) {
            if (item.regname.contains(inputText, ignoreCase = true)) {
                matchedItems.add(item)
            }
        }
        arrayList.clear()
        arrayList.addAll(matchedItems)
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置button事件
     */
    fun setListener() {
        val search = findViewById<TextView>(R.id.search)
        search.setOnClickListener {
            // The watcher sets this label to 取消 whenever the field is empty, so a tap then closes
            // the screen instead of searching.
            if (findViewById<TextView>(R.id.search).text == "取消") {
                finish()
                return@setOnClickListener
            }

            val editText = findViewById<EditText?>(R.id.search_top)
            val inputText = editText!!.getText().toString().trim()
            // Blank input after trimming leaves the current results unchanged.
            if (TextUtils.isEmpty(inputText)) {
                return@setOnClickListener
            }

            performFuzzyMatch(inputText)
        }

        findViewById<ImageButton?>(R.id.search_clear)?.setOnClickListener {
            val search_top = findViewById<EditText?>(R.id.search_top)
            if (search_top != null) {
                search_top.setText("")
            }
        }
        findViewById<EditText?>(R.id.search_top)?.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            //判断是否是“完成”键
            Log.e("输入完点击确认执行该方法", "输入结束")
            // Only the Done action filters. Returning false lets the editor's default handling
            // still run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                performFuzzyMatch(findViewById<EditText?>(R.id.search_top)!!.text.toString().trim())
            }
            false
        })
        findViewById<EditText?>(R.id.search_top)?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // s is the text before the edit, so this label is provisional; onTextChanged and
                // afterTextChanged set it again for the new text.
                if (TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.search).text = "取消"
                } else {
                    findViewById<TextView>(R.id.search).text = "搜索"
                }
                Log.e("输入前确认执行该方法", "开始输入")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.search).visibility = View.VISIBLE
                findViewById<TextView>(R.id.search).text = "搜索"
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageButton>(R.id.search_clear).visibility = View.GONE
                } else {
                    findViewById<ImageButton>(R.id.search_clear).visibility = View.VISIBLE
                }
                // When the last character is deleted, this call matches every item, but
                // afterTextChanged then clears arrayList, so an empty field shows an empty list.
                performFuzzyMatch(s.toString().trim())
                Log.e("输入过程中执行该方法", "文字变化")
            }

            override fun afterTextChanged(s: Editable) {
                // Deleting the last character shows how the label is set: onTextChanged sets 搜索,
                // then this check sets 取消 for the now empty field.
                if (TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.search).text = "取消"
                }
                Log.e("输入结束执行该方法", "输入结束")
                if (s.isEmpty()) {
                    arrayList.clear()
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }
}
