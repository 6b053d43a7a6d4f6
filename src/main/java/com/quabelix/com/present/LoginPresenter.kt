/*
 * Declares three token-based operations; two of them also take a page number and a
 * SmartRefreshLayout.
 */
package com.quabelix.com.present

import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface LoginPresenter {

    /**
     * 请求数据
     */
   fun  Request(token:String);
    /**
     * 加载更多
     */
    fun  Loadmore(token:String,page:Int,smart: SmartRefreshLayout);
    /**
     * 下拉刷新
     */
    fun refresh(token:String,page:Int,smart: SmartRefreshLayout)
}
