/*
 * Shows a list of PeopleModle entries in a RecyclerView in which one row is marked as the default,
 * and opens AddAddressActivity from the add button. Eight generated entries are added after the
 * adapter is attached, and the first one is preselected. tempAddress holds the current selection,
 * so a tap can clear the old mark, set the new one and redraw every row. PeopleAdapter reads each
 * entry's isSelect to choose the checkbox state and the default label for that row.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import com.quabelix.com.modle.PeopleModle
import kotlinx.android.synthetic.main.address_act.*

class AddressAct : HoleBaseActivity() {
    // Rows and their isSelect flags live here, and the item click handler indexes this list by
    // adapter position.
    private var list = arrayListOf<PeopleModle>()
    //临时记录地址
    private var tempAddress: PeopleModle? = null
    private var adapter: PeopleAdapter? = null

    // Adds eight entries with ids 0 to 7, names z0 to z7 and fixed phone and idcard values. Entry
    // 0 is marked selected and stored in tempAddress, so the list opens with a default already
    // chosen.
    private fun initDate() {
        for (i in 0..7) {
            var model: PeopleModle = PeopleModle()
            model.id = i
            model.idcard = "000000200001010000"
            model.isSelect = false
            model.name = "z${i}"
            model.phone = "19900000000"
            if (i == 0) {
                model.isSelect = true
                tempAddress = model
            }
            list.add(model)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address_act)
        arrow_back.setOnClickListener {
            finish()
        }
        add.setOnClickListener {
            startActivity(Intent(this,AddAddressActivity::class.java))
        }
        //列表数据
        var linearLayoutManager = LinearLayoutManager(this)
        elec_recycle.layoutManager = linearLayoutManager
        adapter = PeopleAdapter(R.layout.address_item, list)
        elec_recycle.adapter = adapter
        adapter?.notifyDataSetChanged()
        // Runs after the adapter is created and set, so the notify calls inside initDate reach a
        // non-null adapter and the generated rows appear.
        initDate()
        //地址改变
        adapter?.setOnItemClickListener { adapter, view, position ->
            tempAddress?.isSelect = false
            // The previous default was cleared just above, so only the tapped row stays selected.
            // Tapping the row that is already selected clears and then re-sets the same entry, so
            // it stays selected.
            list.get(position).isSelect = true
            tempAddress = list.get(position)
            adapter.notifyDataSetChanged()
        }
    }

    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<PeopleModle>?) :
        BaseQuickAdapter<PeopleModle, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: PeopleModle) {
            var checkicon = helper.getView<CheckBox>(R.id.icon)
            var address = helper.getView<TextView>(R.id.address)
            var phone = helper.getView<TextView>(R.id.phone)
            phone.text = item.phone ?: ""
            address.text = item.idcard ?: ""
            var name = helper.getView<TextView>(R.id.name)
            name.text = item.name ?: ""
            var moren = helper.getView<TextView>(R.id.moren)

            // Rows are recycled, so both branches set all three properties: the checkbox, the
            // label colour (home_green or nnn) and the label text. Otherwise a reused row could
            // keep the look of the row it last showed.
            if (item.isSelect!!) {
                checkicon.isChecked = true
                moren.setTextColor(resources.getColor(R.color.home_green))
                moren.text = "已设为默认"
            } else {
                checkicon.isChecked = false
                moren.setTextColor(resources.getColor(R.color.nnn))
                moren.text = "设为默认"
            }

        }

    }

}
