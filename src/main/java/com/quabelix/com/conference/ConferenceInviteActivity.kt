/*
 * Activity for the conference invite screen; onCreate runs the base activity setup first and then
 * inflates the invite layout.
 */
package com.quabelix.com.conference

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import com.quabelix.com.R
import com.quabelix.com.ui.BaseActivity

class ConferenceInviteActivity : BaseActivity() {
    private var listView: ListView? = null
    private var startBtn: TextView? = null

    companion object {
        /**
         * Check states for an entry: 0 unchecked, 1 checked, 2 checked and locked against change.
         */
        val STATE_UNCHECKED = 0
        val TAG = "ConferenceInvite"
        val STATE_CHECKED = 1
        val STATE_CHECKED_UNCHANGEABLE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conference_invite)

    }

}
