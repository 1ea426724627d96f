// Stand-in for the PDF renderer android-pdf-viewer (its served build needs native pdfium, which cannot run here): see PDFView.
package com.github.barteksc.pdfviewer.listener;

/** Told, on the main thread, that a page could not be shown, and why. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
