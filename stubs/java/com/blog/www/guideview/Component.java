// Stands in for the GuideView library (com.blog.www.guideview), written for this project from its
// callers.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown on the guide overlay, placed against the highlighted target.
 */
public interface Component {
    /**
     * getAnchor: the view sits above the target, its bottom edge on the target's top edge.
     */
    int ANCHOR_TOP = 0x02;
    /**
     * getFitPosition: the view is centred horizontally on the target.
     */
    int FIT_CENTER = 0x20;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /**
     * Horizontal shift in dp.
     */
    int getXOffset();

    /**
     * Vertical shift in dp; negative moves up.
     */
    int getYOffset();
}
