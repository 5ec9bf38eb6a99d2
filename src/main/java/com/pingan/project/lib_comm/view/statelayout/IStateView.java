package com.pingan.project.lib_comm.view.statelayout;

import android.view.View;

/**
 * Swaps a content view for a state view (loading, empty, error) in the same parent.
 */
public interface IStateView {

    /**
     * Puts the content view back.
     */
    void resetView();

    void showLayout(View view);

    void showLayout(int layoutId);
}
