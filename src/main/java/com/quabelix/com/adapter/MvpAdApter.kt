/*
 * Binds one registration record per row: doctor name, fee wrapped as ￥…元, patient name, clinic
 * date with a morning or afternoon marker, address, and a Glide-loaded avatar with a placeholder.
 * The numeric status string then decides which action or label is visible among the evaluation
 * view, the cancel button and the cancelled or suspended text. Taps on the cancel and evaluation
 * views are registered as child clicks, so the owning screen's item-child click listener must
 * handle those ids.
 */
package com.quabelix.com.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.GhModle

import java.util.ArrayList

class MvpAdApter(layoutResId: Int, data: ArrayList<GhModle>?) :
    BaseQuickAdapter<GhModle, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GhModle) {
        helper.setText(R.id.doctname, item.doctname ?: "")
            .setText(R.id.service, "￥" + (item.fee ?: "") + "元")
        helper.getView<TextView>(R.id.faculty).text = item.doctname ?: ""
        helper.getView<TextView>(R.id.name).text = item.uname
        // A type of "1" marks a morning slot and any other non-empty value an afternoon slot. An
        // empty type leaves the period blank after the separator.
        if (!TextUtils.isEmpty(item.type)) {
            if (item.type == "1") {
                helper.getView<TextView>(R.id.time).text = item.clinicdate + " | 上午"
            } else {
                helper.getView<TextView>(R.id.time).text = item.clinicdate + " | 下午"
            }
        } else {
            helper.getView<TextView>(R.id.time).text = item.clinicdate + " |  "
        }
        helper.getView<TextView>(R.id.didian).text = item.clinicaddress ?: ""
        val tvEvaluate = helper.getView<TextView>(R.id.judge)
        val cancel_text = helper.getView<TextView>(R.id.judge2)
        val quitBooking = helper.getView<TextView>(R.id.tuihao)
        //退号
        helper.addOnClickListener(R.id.tuihao)
        //头像
        Glide.with(Myapplication.mcontext)
            .load(item.headima ?: "")
            .placeholder(R.drawable.green_user_header)
            .into(helper.getView<ImageView>(R.id.docImg))
        quitBooking.visibility = View.GONE
        if (!TextUtils.isEmpty(item.status)) {
            // At status 7 or above only the evaluation view is shown. Its selected state is true
            // while no evaluation text exists, so the layout can style the rate-this-visit prompt
            // differently from the view-evaluation link.
            if (Integer.parseInt(item.status) >= 7) {
                cancel_text.visibility = View.GONE
                tvEvaluate.visibility = View.GONE
                quitBooking.visibility = View.GONE
                tvEvaluate.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.evaluation)) {
                    tvEvaluate.isSelected = false
                    tvEvaluate.text = "查看评价"
                } else {
                    tvEvaluate.isSelected = true
                    tvEvaluate.text = "就诊评价"
                }
                //就诊评价
                helper.addOnClickListener(R.id.judge)
            } else {
                tvEvaluate.visibility = View.GONE
                cancel_text.visibility = View.GONE
                quitBooking.visibility = View.GONE
                // Below 7, status 3 offers the cancel button, 4 shows already cancelled, 6 shows
                // clinic suspended, and any other value leaves all three views hidden.
                if (item.status == "3") {
                    quitBooking.text = "退号"
                    quitBooking.visibility = View.VISIBLE
                } else if (item.status == "4") {
                    cancel_text.text = "已退号"
                    cancel_text.visibility = View.VISIBLE
                } else if (item.status == "6") {
                    cancel_text.text = "已停诊"
                    cancel_text.visibility = View.VISIBLE
                }
            }
        }
    }
}
