/*
 * Builds a notice screen whose button opens KinguserAct and whose notice text has two green,
 * clickable ranges: one opens AgreeMentAct and the other opens PrivacyAct. The color and click
 * spans are set on a SpannableStringBuilder. LinkMovementMethod on the text view is what lets taps
 * on the ClickableSpan ranges reach their onClick methods.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import kotlinx.android.synthetic.main.elepay_card.*
import java.util.concurrent.TimeUnit

class ElePayCardAct : HoleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elepay_card)
        arrow_back.setOnClickListener { finish() }
        // throttleFirst keeps only the first click in each 1500 ms window, so a double tap starts
        // KinguserAct once.
        fire_button.clicks().throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe {
                    startActivity(Intent(this, KinguserAct::class.java))
                }

        var noticetext = "点击“同意协议并激活”代表您已同意并阅读《医保电子凭证用户协议》和《人脸识别认证服务须知》";
        var mSpannableString = SpannableStringBuilder(noticetext);
        // Offsets 20 to 32 cover the first 《…》 title, and 33 to the end cover the second. The
        // click spans below use the same ranges, so editing the text means updating all four
        // spans.
        mSpannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.home_green)),
                20, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.home_green)),
                33, mSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置代理用来响应点击事件
        content.movementMethod = LinkMovementMethod.getInstance();
        mSpannableString.setSpan(TextClick(), 20, 32,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(TextClickS(), 33, mSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.text = mSpannableString;
    }

    /**
     * updateDrawState skips the default link styling, so the text keeps the green from the
     * foreground span and has no underline.
     */
    internal inner class TextClick : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(this@ElePayCardAct, AgreeMentAct::class.java))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false;   // true带下划线，false不带下划线
        }
    }

    /**
     * Works like TextClick but for the second title range, and opens PrivacyAct.
     */
    internal inner class TextClickS : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(this@ElePayCardAct, PrivacyAct::class.java))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false;   // true带下划线，false不带下划线
        }
    }
}
