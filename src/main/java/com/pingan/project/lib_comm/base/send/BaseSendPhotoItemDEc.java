package com.pingan.project.lib_comm.base.send;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for the photo grid: spacing (dp) between columns and between rows, none on the outer
 * edges. For example 5 columns with 10dp give each cell 8dp of horizontal offsets in total.
 */
public class BaseSendPhotoItemDEc extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public BaseSendPhotoItemDEc(Context context, int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
