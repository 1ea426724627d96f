// Stand-in for the PDF renderer android-pdf-viewer (its served build needs native pdfium, which cannot run here): see PDFView.
package com.github.barteksc.pdfviewer.util;

/** How a page is fitted into the view. */
public enum FitPolicy {
    WIDTH
}
