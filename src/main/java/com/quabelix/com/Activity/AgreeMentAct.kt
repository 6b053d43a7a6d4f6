package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R

/**
 * The user agreement, from the string resources; the privacy policy and the qualification page are
 * the same page with their own texts.
 */
open class AgreeMentAct(
    private val titleText: Int = R.string.agreement_title,
    private val contentText: Int = R.string.agreement_content
) : HoleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.agreement_act)
        findViewById<TextView>(R.id.title).setText(titleText)
        findViewById<TextView>(R.id.content).setText(contentText)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
    }
}
