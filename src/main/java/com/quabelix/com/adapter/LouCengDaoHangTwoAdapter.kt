/*
 * Renders one floor entry per row. It shows the floor label and nests a three-column grid that
 * lists the entry's room names through LouCengDaoHangThreeAdapter.
 */
package com.quabelix.com.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.LouCengDaoHangData

class LouCengDaoHangTwoAdapter(layoutResId: Int,data:List<LouCengDaoHangData.DataDTO.RoomsDTO>) :
        BaseQuickAdapter<LouCengDaoHangData.DataDTO.RoomsDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: LouCengDaoHangData.DataDTO.RoomsDTO?) {

        helper?.setText(R.id.tv_louceng,item?.floor)

        val mRecycler=helper?.getView<RecyclerView>(R.id.recycler_two)

        // With three columns, seven room names lay out as rows of 3, 3 and 1. The layout manager
        // and adapter are replaced on each bind, so the grid always reflects the floor being
        // shown.
        mRecycler?.layoutManager = GridLayoutManager(Myapplication.mcontext, 3)

        var mAdapter=
                LouCengDaoHangThreeAdapter(R.layout.lou_ceng_fen_bu_item_three,
                        item?.room!!
                )
        mRecycler?.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

}
