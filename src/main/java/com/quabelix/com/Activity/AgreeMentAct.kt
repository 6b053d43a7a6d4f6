package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R

/**
 * The user agreement, from the string resources.
 */
class AgreeMentAct : HoleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.agreement_act)
        findViewById<TextView>(R.id.title).setText(R.string.agreement_title)
        findViewById<TextView>(R.id.content).setText(R.string.agreement_content)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
    }
}
