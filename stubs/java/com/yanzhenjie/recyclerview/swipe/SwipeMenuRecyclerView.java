// Stands in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe), written for
// this project from its callers.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that holds SwipeMenuAdapter rows (declared in layouts); it lays them out and scrolls
 * as a RecyclerView.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
