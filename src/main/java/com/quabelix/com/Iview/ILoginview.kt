/*
 * Declares callbacks for showing and dismissing a dialog, reporting success or error text, a
 * toast, handing over SmartRefreshLayout views, and delivering GhModle lists.
 */
package com.quabelix.com.Iview

import com.quabelix.com.modle.GhModle
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface ILoginview {
    fun showdialog()
    fun dismissdialog()
    fun success(msg: String)
    fun err(message: String)
    fun showToast()
    fun smartlayout(smart: SmartRefreshLayout)
    fun update(list: ArrayList<GhModle>)
    fun updatere(list: ArrayList<GhModle>)
    fun loadmore(list: ArrayList<GhModle>)
    fun loadlayout(smart: SmartRefreshLayout)
}
