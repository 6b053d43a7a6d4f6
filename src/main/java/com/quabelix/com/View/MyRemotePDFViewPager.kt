/*
 * A RemotePDFViewPager that takes the PDF URL as the constructor's attrs string and starts its own
 * download into the app cache directory, named from the URL. Download callbacks come back to this
 * view. It relays failure and progress to downloadListener and success to the inherited listener.
 * The constructor needs a non-null URL and listener, since both are force-unwrapped.
 */
package com.quabelix.com.View

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import es.voghdev.pdfviewpager.library.R
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl
import es.voghdev.pdfviewpager.library.util.FileUtil
import java.io.File

open class MyRemotePDFViewPager(context: Context, attrs: String?, listener: DownloadFile.Listener?) :
    RemotePDFViewPager(context, attrs, listener) {
    private val contex: Context = context
     var downloadListener : DownloadFile.Listener
    init {
        // A null URL throws here. The download starts before downloadListener is assigned on the
        // next line.
        this.init(attrs!!)

       downloadListener= listener!!
    }

    /**
     * An empty URL starts no download, so no callback ever arrives.
     */
    private fun init(pdfUrl:String) {


        // The download reports back to this view, which forwards each callback to downloadListener.
        val  mDownloadFile: DownloadFile = DownloadFileUrlConnectionImpl(context, Handler(), this)

        //启动下载
        if (!TextUtils.isEmpty(pdfUrl)) {
            mDownloadFile.download(pdfUrl, File(contex.cacheDir, FileUtil.extractFileNameFromURL(pdfUrl)).absolutePath)
        }
    }

    /**
     * A listener whose callbacks all do nothing.
     */
    inner class NullListener : DownloadFile.Listener {
        override fun onSuccess(url: String?, destinationPath: String?) {}
        override fun onFailure(e: Exception?) {}
        override fun onProgressUpdate(progress: Int, total: Int) {}
    }

    override fun onFailure(e: Exception?) {
        downloadListener.onFailure(e)

    }

    override fun onProgressUpdate(progress: Int, total: Int) {
        downloadListener.onProgressUpdate(progress,total)
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        // Success goes to the inherited listener field, not to downloadListener.
        listener.onSuccess(url,destinationPath)
    }
    /**
     * Reads the string at index 1 of the PDFViewPager styleable. Only a non-empty value starts a
     * download, and the typed array is recycled either way.
     */
    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray = contex.obtainStyledAttributes(attrs, R.styleable.PDFViewPager)
        val pdfUrl = typedArray.getString(1)
        if (pdfUrl != null && pdfUrl.length > 0) init(pdfUrl)
        typedArray.recycle()
    }
}
