// Stands in for the GuideView library (com.blog.www.guideview), written for this project from its
// callers.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of one guide overlay. dismiss() closes the guide made by createGuide.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View mTargetView;
    int mAlpha = 150;
    int mGraphStyle;
    boolean mOverlayTarget;
    int mExitAnimationId = -1;
    boolean mOutsideTouchable;
    OnVisibilityChangedListener mListener;
    final List<Component> mComponents = new ArrayList<>();
    private Guide mGuide;

    public GuideBuilder setTargetView(View targetView) {
        this.mTargetView = targetView;
        return this;
    }

    /**
     * Darkness of the overlay, 0 (clear) to 255 (black).
     */
    public GuideBuilder setAlpha(int alpha) {
        this.mAlpha = alpha;
        return this;
    }

    /**
     * Shape of the clear hole over the target: 0 a rounded rectangle, any other value a circle.
     */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.mGraphStyle = style;
        return this;
    }

    /**
     * True darkens the target too; false leaves a clear hole over it.
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.mOverlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setExitAnimationId(int animationId) {
        this.mExitAnimationId = animationId;
        return this;
    }

    /**
     * A tap on the overlay always closes it. True lets that tap also reach the screen below.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.mOutsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        mGuide = new Guide(this);
        return mGuide;
    }

    public void dismiss() {
        if (mGuide != null) {
            mGuide.dismiss();
        }
    }
}
