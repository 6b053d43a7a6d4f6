/*
 * Stands in for PdfRenderer and its Page: the constructor reads the whole file, rejects data
 * without the PDF header and counts page objects, getPageCount returns that count, and openPage
 * builds a Page whose shadow reports a fixed A4 size and draws nothing. close and finalize do
 * nothing, so no native resources are involved.
 */
package com.quabelix.com;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * PdfRenderer's native part does not run under Robolectric: this shadow reads the file's page
 * objects, refuses what is not a PDF, and hands out blank A4 pages.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The renderer this shadow belongs to, passed on to each Page it opens.
     */
    @RealObject
    private PdfRenderer real;
    /**
     * Page count found in the constructor; 0 until then.
     */
    private int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buffer = new byte[8192];
        // Copies the descriptor's bytes in 8 KB blocks until read returns no more.
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        // ISO-8859-1 keeps each byte as exactly one char, so binary content cannot break the text
        // search.
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("not a PDF");
        // "/Type/Page" and "/Type /Page>>" each count as a page; "/Type /Pages", the page tree
        // node, does not.
        Matcher page = Pattern.compile("/Type\\s*/Page\\b(?!s)").matcher(text);
        while (page.find()) pages++;
    }

    @Implementation
    protected int getPageCount() {
        return pages;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Calls Page's constructor through reflection; ShadowPage's constructor then runs in its
        // place and does nothing.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    /**
     * Pages have no native part: fixed size, nothing drawn.
     */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            // 595 by 842 is an A4 page in points, at 72 per inch.
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        /**
         * Leaves the destination bitmap as it was.
         */
        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
