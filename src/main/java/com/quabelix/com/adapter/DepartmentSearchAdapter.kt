/*
 * Fills each department search row by writing the item's regname into the name view, once per row
 * the list binds.
 */
package com.quabelix.com.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.hms_library.R
import com.quabelix.com.modle.DepartModle

class DepartmentSearchAdapter(layoutResId:Int, data:List<DepartModle>) :BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder?, item: DepartModle?) {
        helper?.setText(R.id.name,item?.regname)
    }


}
