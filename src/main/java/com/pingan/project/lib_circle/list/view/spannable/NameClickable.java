/*
 * ClickableSpan that passes its stored position to an ISpanClick listener when tapped, and draws
 * its text in the tv_blue color with no underline or shadow.
 */
package com.pingan.project.lib_circle.list.view.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_comm.base.BaseApp;

public class NameClickable extends ClickableSpan implements View.OnClickListener {
    private final ISpanClick mListener;
    /**
     * Fixed at construction and passed unchanged on every click.
     */
    private int mPosition;

    public NameClickable(ISpanClick listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    @Override
    public void onClick(View widget) {
        // The listener must be non-null, since it is called without a check.
        mListener.onClick(mPosition);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The color is looked up through the application context on each draw rather than from the
        // widget.
        ds.setColor(BaseApp.getContext().getResources().getColor(R.color.tv_blue));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }


}
