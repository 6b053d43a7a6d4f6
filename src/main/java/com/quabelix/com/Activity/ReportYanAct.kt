/*
 * Shows a PDF given by the intent's url in a pager. onCreate shows a loading dialog and creates a
 * RemotePager with the url, passing this activity as its DownloadFile.Listener. On success,
 * onSuccess builds a MyPDFPagerAdapter from the file name taken from the URL and swaps the pager
 * into the root layout. onDestroy closes that adapter.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import com.quabelix.com.View.MyPDFPagerAdapter
import com.quabelix.com.View.RemotePager
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PdfScale
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil

class ReportYanAct:HoleBaseActivity(),DownloadFile.Listener {
    override fun onSuccess(url: String?, destinationPath: String?) {
        PdfScale().setScale(0.5f)
        // The loading dialog is closed on both success and failure. It is created in onCreate
        // before the RemotePager, so it is non-null here.
        dialog!!.dismiss()
        try {
            adapter = MyPDFPagerAdapter(this@ReportYanAct, FileUtil.extractFileNameFromURL(url))
            remotePDFViewPager!!.setAdapter(adapter)
            updateLayout()
        } catch (e: Exception) {
            RxToast.normal("加载Pdf失败！")
        }
    }

    override fun onFailure(e: Exception?) {
        dialog!!.dismiss()
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }
    private var remotePDFViewPager: RemotePager? = null
    private var adapter: MyPDFPagerAdapter? = null
    var remotePDFView: RemotePager? = null
    var dialog: RxDialog?=null
    var url=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_yan)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        url=intent.getStringExtra("url").toString()
        dialog= RxDialog(this)
        dialog!!.setContentView(R.layout.dialog_loading)
        dialog!!.show()
        findViewById<PDFViewPager>(R.id.pdfViewPager).setScaleX(1.4f)
        findViewById<PDFViewPager>(R.id.pdfViewPager).setScaleY(1.4f)
        remotePDFViewPager = RemotePager(this, url, this)
        (remotePDFViewPager as RemotePager).setId(R.id.pdfViewPager)
    }
    override fun onDestroy() {
        super.onDestroy()
        if (adapter != null) {
            adapter!!.close()
        }
    }
    private fun updateLayout() {
        // Clears the root container so the remote pager becomes its only child, sized to wrap
        // content.
        findViewById<RelativeLayout>(R.id.remote_pdf_root).removeAllViewsInLayout()
        findViewById<RelativeLayout>(R.id.remote_pdf_root).addView(remotePDFViewPager, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
