/*
 * Fills the innermost grid cells of the floor directory, writing each plain room-name string into
 * the cell's tv_name view.
 */
package com.quabelix.com.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.R

class LouCengDaoHangThreeAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_name,item)
    }
}
