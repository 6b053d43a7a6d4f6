// Stand-in for PdfViewPager's PdfScale (not served): a page zoom factor.
package es.voghdev.pdfviewpager.library.adapter;

public class PdfScale {
    private float scale = 1f;

    public PdfScale setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
