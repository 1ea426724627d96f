// Working replacement for recyclerview-flexibledivider (not served by the registry), written for this app from its callers.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/** What both dividers share: a solid colour and a thickness in pixels after each item. */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    protected final int size;

    FlexibleDividerDecoration(int color, int size) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.size = size;
    }
}
