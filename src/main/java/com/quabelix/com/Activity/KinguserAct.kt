/*
 * Shows the kinguser_act screen, where the back arrow closes the activity and the permiss button
 * is turned into a throttled click stream.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import java.util.concurrent.TimeUnit

class KinguserAct : HoleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kinguser_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        val button = findViewById<Button>(R.id.permiss)
        // throttleFirst lets the first click of each window through and drops every later click
        // until 1500 units of the given TimeUnit have passed.
        val button1 = button.clicks().throttleFirst(1500,TimeUnit.MICROSECONDS)
        // Clicks are throttled but nothing is done with them
        button1.subscribe {

        }
    }
}
