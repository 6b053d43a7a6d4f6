/*
 * Renders a building-floor directory. Each row shows a buildingType heading and hosts its own
 * vertical RecyclerView, which lists that entry's rooms through LouCengDaoHangTwoAdapter.
 */
package com.quabelix.com.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.LouCengDaoHangData

class LouCengDaoHangOneAdapter(layoutResId: Int,data: MutableList<LouCengDaoHangData.DataDTO>):
        BaseQuickAdapter<LouCengDaoHangData.DataDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: LouCengDaoHangData.DataDTO?) {

        helper?.setText(R.id.tv_bumen,item?.buildingType)
        val mRecycler=helper?.getView<RecyclerView>(R.id.recycler_one)
        mRecycler?.layoutManager = LinearLayoutManager(Myapplication.mcontext)

        // A fresh child adapter is built on every bind, so a recycled row never keeps the previous
        // entry's rooms. notifyDataSetChanged then redraws the nested list.
        var mAdapter=
                LouCengDaoHangTwoAdapter(R.layout.lou_ceng_fen_bu_item_two,
                    item?.rooms!!
                )
        mRecycler?.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }
}
