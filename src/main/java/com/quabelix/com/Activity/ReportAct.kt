/*
 * Offers two report categories, each opening its own list screen with a type extra, "0" for
 * ReportListActs and "1" for ReportYanlisActs.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle

import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.report_act.*

class ReportAct : HoleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_act)
        arrow_back.setOnClickListener {
            finish()
        }
        // throttleFirst keeps a quick double tap from opening the list screen twice within 1.5
        // seconds.
        report1.clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                var i = Intent(this@ReportAct, ReportListActs::class.java)
                i.putExtra("type", "0")
                startActivity(i)
            }
        // Same 1.5-second throttle as the first entry, but opening ReportYanlisActs.
        report2.clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                var i = Intent(this@ReportAct, ReportYanlisActs::class.java)
                i.putExtra("type", "1")
                startActivity(i)
            }
    }
}
