/*
 * Gives every item the same inset on all four sides, so adjacent items end up two margins apart.
 */
package com.ixlarel.unitconverter.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same small margin around every row and grid cell.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginDecoration(Context context) {
        // Two density-independent pixels converted to pixels and rounded: at density 3.0 that is 6
        // px per side, so neighbours are 12 px apart.
        margin = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
