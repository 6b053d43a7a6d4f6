/*
 * Shows a vertical list of GhModle items and passes button taps, pull-to-refresh and load-more
 * gestures to a presenter along with the token from ConstantViewMolde. The presenter reports back
 * through the ILoginview callbacks, which toggle a loading dialog, change the shared list and stop
 * the SmartRefreshLayout animations.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Iview.ILoginview
import com.quabelix.com.R
import com.quabelix.com.adapter.MvpAdApter
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.present.LoginPresenter
import com.quabelix.com.present.Loginpresentcmpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import kotlinx.android.synthetic.main.mvp_layout.*

class MvpAct :HoleBaseActivity(),ILoginview {
    var loginPresenter: LoginPresenter? = null
    var dialog:RxDialog?=null
    // Handed to MvpAdApter in initRV; the update callbacks then change it in place and call
    // notifyDataSetChanged.
    var arrayLists=ArrayList<GhModle>()
    var adapter:MvpAdApter?=null
    // Sent unchanged with both refresh and load-more requests.
    var page=1
    override fun showToast() {
    }
    // Both outcomes show the message and close the loading dialog.
    override fun success(string: String) {
        RxToast.showToast(string)
        dialog?.dismiss()
    }

    override fun err(string: String) {
        RxToast.showToast(string)
        dialog?.dismiss()
    }

    // Builds a new dialog on each call and keeps only the latest one, which success, err and
    // dismissdialog close.
    override fun showdialog() {
        dialog= RxDialog(this)
        dialog?.setContentView(R.layout.dialog_loading)
        dialog?.show()
    }

    override fun dismissdialog() {
        dialog?.dismiss()
    }
    fun initRV(){
        val manager=LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        mvp_recycle.layoutManager=manager
        adapter=MvpAdApter(R.layout.mz_item, arrayLists)
        mvp_recycle.adapter=adapter
        adapter?.notifyDataSetChanged()
    }

    override fun update(arrayList: ArrayList<GhModle>) {
        arrayLists.addAll(arrayList)
        adapter?.notifyDataSetChanged()
    }
    // Replaces rather than appends: a list of 10 items followed by a 5-item result leaves 5 items.
    override fun updatere(arrayList: ArrayList<GhModle>) {
        arrayLists.clear()
        adapter?.notifyDataSetChanged()
        arrayLists.addAll(arrayList)
        adapter?.notifyDataSetChanged()
    }

    override fun loadmore(arrayList: ArrayList<GhModle>) {
        arrayLists.addAll(arrayList)
        adapter?.notifyDataSetChanged()
    }

    // Receives the layout that was passed to refresh and stops its refresh animation.
    override fun smartlayout(smart: SmartRefreshLayout) {
        smart.finishRefresh()
    }

    override fun loadlayout(smart: SmartRefreshLayout) {
        smart.finishLoadmore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvp_layout)
        loginPresenter=Loginpresentcmpl(this)
        initRV()
        button.setOnClickListener {
            // If the token is null, the tap sends no request.
            ConstantViewMolde.token?.let { it1 ->
                loginPresenter?.Request(it1)
            }
        }
        smart.setOnRefreshListener {
            ConstantViewMolde.token?.let { it1 -> loginPresenter?.refresh(it1, page,smart) }
        }
        smart.setOnLoadmoreListener {
            ConstantViewMolde.token?.let { it1 -> loginPresenter?.Loadmore(it1, page,smart) }
        }
    }
}
