/*
 * Handles the response to DoctorDateAct.getBanci. Completion or error closes the loading dialog.
 * On code 0 it appends each DateModle to the activity's list and then refreshes doctorAdapter.
 */
package com.quabelix.com.Activity

import com.quabelix.com.modle.DateModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import rx.Observer

class BanciObserver(
    private val dialog: RxDialog,
    private val act: DoctorDateAct
) : Observer<HoleResponse<ArrayList<DateModle>>> {
    override fun onCompleted() {
        dialog.dismiss()
    }

    override fun onError(e: Throwable?) {
        dialog.dismiss()
    }

    override fun onNext(t: HoleResponse<ArrayList<DateModle>>?) {
        // A null response also counts as failure, since null != 0, and shows an empty toast.
        if (t?.code != 0) {
            RxToast.normal(t?.msg ?: "")
        } else {
           val data = t?.data
            data!!.forEach {
                act.list?.add(it)
            }
            act.doctorAdapter?.notifyDataSetChanged()
        }
    }

}
