/*
 * Handles the booking response to DoctorDateAct.getZIXUN. Completion or error closes the loading
 * dialog. A nonzero or null code shows the server message as a toast. Code 0 opens OrderPayAct
 * with the activity's doctor plus the wu, time and money values that getZIXUN passed in.
 */
package com.quabelix.com.Activity

import android.content.Intent

import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import rx.Observer

class ZixunObserver(
    private val dialog: RxDialog,
    private val act: DoctorDateAct,
    private val wu: String,
    private val time: String,
    private val money: String
) : Observer<HoleResponse<GhModle>> {
    override fun onCompleted() {
        dialog.dismiss()
    }

    override fun onError(e: Throwable?) {
        dialog.dismiss()
    }

    override fun onNext(t: HoleResponse<GhModle>?) {
        if (t?.code != 0) {
            RxToast.normal(t?.msg ?: "")
        } else {
           // The extras match those set by DoctorDateAct.dialogShows, so OrderPayAct receives the
           // same keys on either path.
           act.startActivity(
                Intent(act, OrderPayAct::class.java)
                    .putExtra("doctor", act.doctModle)
                    .putExtra("wu", wu)
                    .putExtra("time", time)
                    .putExtra("money", money)
            )
        }
    }

}
