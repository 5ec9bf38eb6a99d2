/*
 * Builds the custom view and placement for an overlay from the guide view library, through that
 * library's Component interface. getView inflates the guide layout and empties its container. It
 * then adds one ImageView showing the drawable given to the constructor, and wires the layout's
 * skip image to the SkipListener. The remaining getters return fixed anchor, fit-position and
 * offset values that the library reads to place that view.
 */
package com.pingan.project.lib_comm.component;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.SkipListener;

public class GuideComponent implements Component {

    private Drawable drawable;
    private SkipListener skipListener;

    public GuideComponent(Drawable drawable, SkipListener skipListener){
        this.drawable = drawable;
        this.skipListener = skipListener;
    }

    @Override
    public View getView(LayoutInflater inflater) {

        // Inflated with no parent, so the returned view is detached and the caller decides where
        // it is attached.
        View view = inflater.inflate(R.layout.activity_float_guide, null);
        LinearLayout container = view.findViewById(R.id.llContainer);
        ImageView ivSkip = view.findViewById(R.id.ivSkip);
        TextView tv = new TextView(inflater.getContext());
        tv.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
        tv.setTextSize(20);
        ImageView ivFx = new ImageView(inflater.getContext());
        ivFx.setImageDrawable(drawable);
        // The skipListener passed to the constructor must be non-null, or tapping the skip image
        // throws a NullPointerException.
        ivSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipListener.skip();
            }
        });
        // Clears any children declared in the layout, so ivFx ends up as the container's only
        // child.
        container.removeAllViews();
        container.addView(ivFx);
        return view;
    }

    // raw anchor value of the guide view library
    @Override
    public int getAnchor() {
        return 2;
    }

    // raw fit position value of the guide view library
    @Override
    public int getFitPosition() {
        return 32;
    }

    /**
     * Only the vertical offset is non-zero, so the view sits at the anchor and fit position with
     * no horizontal shift.
     */
    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -20;
    }
}
