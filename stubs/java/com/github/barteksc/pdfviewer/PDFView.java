// Stand-in for the PDF renderer android-pdf-viewer (its served build needs native pdfium, which
// cannot run here): a View that reads the real document with PDFBox and shows one placeholder
// page at a time.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

/**
 * fromFile(file)...load() opens the file with PDFBox on a background thread. Then, on the main
 * thread: for a PDF, onPageChanged(defaultPage, its real page count); for anything else,
 * onPageError(defaultPage, the parse error). Pages are not rendered: the view draws a blank page
 * with "Page n of N". A fling (when swipe is enabled) turns the page and tells onPageChanged.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private int loadCount;
    private Configurator shown;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (shown == null || !shown.enableSwipe) {
                    return false;
                }
                float velocity = shown.swipeHorizontal ? velocityX : velocityY;
                showPage(velocity < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void showPage(int page) {
        if (page < 0 || page >= pageCount || page == currentPage) {
            return;
        }
        currentPage = page;
        invalidate();
        if (shown.onPageChangeListener != null) {
            shown.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        canvas.drawText("Page " + (currentPage + 1) + " of " + pageCount,
                getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    /** The settings of one document, applied by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private OnPageErrorListener onPageErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Accepted; nothing is rendered here. */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        /** Accepted; nothing is rendered here. */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /** Accepted; a fling always turns one page. */
        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            int thisLoad = ++loadCount;
            Thread thread = new Thread(() -> {
                int pages = 0;
                Throwable error = null;
                try (PDDocument document = PDDocument.load(file)) {
                    pages = document.getNumberOfPages();
                } catch (Exception e) {
                    error = e;
                }
                int count = pages;
                Throwable failure = error;
                // A later load replaces this one, so only the newest reports.
                mainHandler.post(() -> {
                    if (thisLoad == loadCount) {
                        loaded(count, failure);
                    }
                });
            }, "PDFView-load");
            thread.setDaemon(true);
            thread.start();
        }

        private void loaded(int pages, Throwable error) {
            if (error != null) {
                Log.w(TAG, "Cannot open " + file, error);
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(defaultPage, error);
                }
                return;
            }
            shown = this;
            pageCount = pages;
            currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
            invalidate();
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }
}
