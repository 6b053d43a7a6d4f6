/*
 * Lets the user pick one of two payment categories. Each row posts a sticky MessageLeiXingEvent
 * with a type code, "1" for the internet row and "0" for the internal-treatment row, then opens
 * RecipelistNewAct. The back arrow simply finishes.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.Utils.StatusBarUtil
import com.quabelix.com.modle.MessageLeiXingEvent

import org.greenrobot.eventbus.EventBus

class PaymentTypeSelectionAct :HoleBaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_type_selection_act_layout)
        StatusBarUtil.setStatusBarDarkTheme(this,false)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.internet_payment_rllayout).setOnClickListener {
            val event = MessageLeiXingEvent("1")
            // Posted sticky before startActivity so EventBus keeps the latest event of this type
            // and can still deliver it to a subscriber that registers after the new screen starts.
            EventBus.getDefault().postSticky(event)
            var intent = Intent(Myapplication.mcontext,RecipelistNewAct::class.java)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.internal_treatment_payment_rllayout).setOnClickListener {
            val event = MessageLeiXingEvent("0")
            EventBus.getDefault().postSticky(event)
            var intent = Intent(Myapplication.mcontext,RecipelistNewAct::class.java)
            startActivity(intent)
            launchManagerService?.startActivity(intent)
        }
    }
}
