/*
 * RecyclerView decoration that gives every item equal vertical padding and can paint a background
 * colour. The top and bottom offsets both equal space, so two neighbouring items end up 2 × space
 * apart. For example, space 10 leaves a 20 px gap.
 */
package com.pingan.project.lib_answer_online;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space;
    private int color;

    public DividerItemDecoration2(int space) {
        this.space = space;
    }

    public DividerItemDecoration2(int space, int color) {
        this.space = space;
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 means no fill. The one-argument constructor leaves color at 0, so it never
        // paints the canvas.
        if (this.color != 0) {
            c.drawColor(this.color);
        }
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right are zeroed so items keep the full width; only the vertical gaps come from
        // space.
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = this.space;
        outRect.top = this.space;
    }
}
