/*
 * Lists selectable environments with a multi-type adapter that registers only item type 0, mapped
 * to layout_item_qiehuanhuanjing. It writes each bean's huanjing text into proper_num.
 */
package com.quabelix.com.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.R
import com.quabelix.com.modle.QieHuanHuanJingBean

class MyHuanJingApapter(data: MutableList<QieHuanHuanJingBean>) : BaseMultiItemQuickAdapter<QieHuanHuanJingBean, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.layout_item_qiehuanhuanjing)
    }

    override fun convert(helper: BaseViewHolder?, item: QieHuanHuanJingBean?) {
        helper?.setText(R.id.proper_num,item?.huanjing)
    }

}
