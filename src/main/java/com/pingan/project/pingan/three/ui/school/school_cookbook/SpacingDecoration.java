/*
 * Adds a fixed bottom gap under each RecyclerView row, the last one included.
 */
package com.pingan.project.pingan.three.ui.school.school_cookbook;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given pixels under each row.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so this decoration adds no space on the other sides of a row.
        outRect.bottom = space;
    }
}
