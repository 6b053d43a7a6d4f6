/*
 * Builds one text tab per fragment in the bottom bar and shows one fragment at a time by hiding
 * the others; current holds the index of the shown tab. onCreate adds or recovers all fragments in
 * one transaction, leaves them hidden, then shows tab 0. showTab swaps the visible fragment and
 * colours the selected tab. Consent is asked while the "isagree" preference is false; agreeing
 * stores it and starts the SDKs.
 */
package com.quabelix.com

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.Fragment.BaseLazyFragment
import com.quabelix.com.Fragment.HomeFragemntz
import com.quabelix.com.Fragment.InteFragment
import com.quabelix.com.Fragment.MessageFragment
import com.quabelix.com.Fragment.MyFragments

/**
 * The main screen: the tab fragments under a bottom bar. On first start it asks for consent to the
 * user agreement and the privacy policy; the SDKs start only once the user agrees.
 */
class MainActivity : HoleBaseActivity() {
    private val titles = arrayOf("首页", "问诊", "消息", "我的")
    private val tabs = arrayOf<BaseLazyFragment>(HomeFragemntz(), InteFragment(), MessageFragment(), MyFragments())
    /**
     * Stays -1 until the first showTab, so that call hides nothing, and no tab index ever equals
     * it.
     */
    private var current = -1

    companion object {
        /** Brings the main screen to the front, from anywhere in the app. */
        @JvmStatic
        fun actionStart() {
            val intent = Intent(Myapplication.mcontext, MainActivity::class.java)
            // NEW_TASK is needed because the application context starts the activity, not another
            // activity. REORDER_TO_FRONT brings a running MainActivity forward instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            Myapplication.mcontext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bar = findViewById<LinearLayout>(R.id.main_tabs)
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { index, fragment ->
            // A rebuilt screen gets its tabs back from the fragment manager: they are added only once.
            val restored = supportFragmentManager.findFragmentByTag("tab$index") as BaseLazyFragment?
            if (restored != null) tabs[index] = restored else transaction.add(R.id.main_content, fragment, "tab$index")
            // Every tab starts hidden, restored ones included, so after a rebuild only showTab
            // decides which one is visible.
            transaction.hide(tabs[index])
            val tab = TextView(this)
            tab.text = titles[index]
            tab.gravity = android.view.Gravity.CENTER
            tab.setPadding(0, 24, 0, 24)
            tab.setOnClickListener { showTab(index) }
            bar.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // commitNow runs the adds before showTab begins its own transaction on the same fragments.
        transaction.commitNow()
        showTab(0)
        if (!Myapplication.sp.getBoolean("isagree", false)) askConsent()
    }

    fun showTab(index: Int) {
        // Tapping the tab already shown does nothing.
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        if (current >= 0) transaction.hide(tabs[current])
        transaction.show(tabs[index]).commitNow()
        val bar = findViewById<LinearLayout>(R.id.main_tabs)
        for (i in tabs.indices) {
            (bar.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.home_green else R.color.sss))
        }
        current = index
    }

    private fun askConsent() {
        AlertDialog.Builder(this)
            .setTitle(R.string.consent_title)
            .setMessage(R.string.consent_text)
            .setCancelable(false)
            .setPositiveButton(R.string.consent_agree) { _, _ ->
                Myapplication.editor.putBoolean("isagree", true).commit()
                // The SDKs start only after the agreement is stored. Declining just closes the
                // dialog and leaves isagree false, so the dialog appears again on the next
                // onCreate.
                Myapplication.initializeSDK()
                Myapplication.onPrivacyPolicyAgreed()
            }
            .setNegativeButton(R.string.consent_decline, null)
            .show()
    }
}
