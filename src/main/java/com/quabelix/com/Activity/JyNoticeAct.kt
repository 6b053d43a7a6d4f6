/*
 * Shows a fixed five-item consultation notice as styled HTML text. The back arrow closes the
 * screen.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.Html
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import kotlinx.android.synthetic.main.jynotice_act.*

class JyNoticeAct : HoleBaseActivity() {
    // Items are separated by br tags inside the font tags. The font tags with no text render
    // nothing.
    internal var str = "<font color='black'>1.</font>" +
            "<font color='#2c2c2c' size = '18'>远程问诊仅能针对复诊患者，目前根据相关法律法规无法接待初次就诊患者。</font>" +
            "<font color='#666666'></font>" +
            "<font color='#15B5FF'></font>" +
            "<font color='#666666'></font>" +
            "<font color = '#2c2c2c' size = '18'><br>2. 请您准备好历史病例和检查结果，便于接诊医生了解您的当前病情。</font>" +
            "<font color='#666666'></font>" +
            "<font color = '#2c2c2c' size = '18'><br>3. 拍摄照片时，请避免光线太亮或太暗，影响医生查看和判断。</font>" +
            "<font color = '#2c2c2c' size = '18'><br>4. 远程问诊更适合病情复查、报告解读、慢病开药等情况。</font>" +
            "<font color = '#2c2c2c' size = '18'><br>5. 请谨遵医嘱，必要时来院就诊。</font>"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jynotice_act)
            // Html.fromHtml turns the markup into styled text, so colours apply without a WebView.
            content.text = Html.fromHtml(str)
        arrow_back.setOnClickListener {
            finish()
        }


    }

}
