// Stand-in for the PDF renderer android-pdf-viewer (its served build needs native pdfium, which cannot run here): see PDFView.
package com.github.barteksc.pdfviewer.listener;

/** Told, on the main thread, the page now shown (from 0) and the document's page count. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
