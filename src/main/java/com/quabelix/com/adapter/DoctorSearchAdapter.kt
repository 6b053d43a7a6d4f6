/*
 * Shows doctor search results, writing each ClientModle's docName, depName and docTitle into the
 * row's name, address and tv_hospital views through one chained setText call.
 */
package com.quabelix.com.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.hms_library.R
import com.quabelix.com.modle.ClientModle

import java.util.ArrayList

class DoctorSearchAdapter(layoutResId:Int, data:ArrayList<ClientModle>?) :BaseQuickAdapter<ClientModle, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ClientModle?) {
        helper?.setText(R.id.name,item?.docName)
                ?.setText(com.quabelix.com.R.id.address,item?.depName)
                ?.setText(R.id.tv_hospital,item?.docTitle)
    }


}
