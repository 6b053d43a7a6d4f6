package com.quabelix.com.View

import android.content.Context
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter

/**
 * The pages of a downloaded PDF. A bare file name is looked up in the cache folder, where
 * MyRemotePDFViewPager saves its download; close() releases the file.
 */
class MyPDFPagerAdapter(context: Context, fileName: String) : PDFPagerAdapter(context, fileName)
