/*
 * Tracks one touch gesture at a time on a TextView's text. On ACTION_DOWN it finds the
 * ClickableSpan under the finger, keeps it in pressedSpan and highlights its range. On ACTION_UP
 * or ACTION_CANCEL it fires the span only if the finger lifts on that same span, then removes the
 * highlight and the selection. passToTv is set on each down; onTouchEvent returns its inverse, and
 * isPassToTv reports it until the next down.
 */
package com.pingan.project.lib_circle.list.view.spannable;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pingan.project.lib_comm.base.BaseApp;

/**
 * Clicks the span under a touch and colours it while pressed. A touch that hits no span is left to
 * the TextView's own click listener, which asks isPassToTv() first.
 */
public class CircleMovementMethod extends LinkMovementMethod {
    private final int spanPressedColor;
    /**
     * Background of the whole text while it is pressed outside a span; 0 for none.
     */
    private final int textPressedColor;
    private boolean passToTv = true;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBackground;

    public CircleMovementMethod(int spanPressedColorRes) {
        this(spanPressedColorRes, 0);
    }

    public CircleMovementMethod(int spanPressedColorRes, int textPressedColorRes) {
        // Both colours are looked up once, here, through BaseApp's context. A text resource id of
        // 0 is not looked up.
        spanPressedColor = BaseApp.getContext().getResources().getColor(spanPressedColorRes);
        textPressedColor = textPressedColorRes == 0 ? 0 : BaseApp.getContext().getResources().getColor(textPressedColorRes);
    }

    /**
     * Whether the last touch hit no span, so the TextView's click is meant.
     */
    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            // Up and cancel leave this flag as it is, so it still describes the finished gesture
            // when the TextView's click listener reads it.
            passToTv = pressedSpan == null;
            if (pressedSpan != null) {
                pressedBackground = new BackgroundColorSpan(spanPressedColor);
                // The highlight covers exactly the pressed span's start to end, and up or cancel
                // removes this same object through pressedBackground.
                buffer.setSpan(pressedBackground, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (textPressedColor != 0) {
                widget.setBackgroundColor(textPressedColor);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancel, or an up that lands off the span or on a different span, only clears the
            // pressed state.
            if (pressedSpan != null && action == MotionEvent.ACTION_UP && pressedSpan == spanAt(widget, buffer, event)) {
                pressedSpan.onClick(widget);
            }
            if (pressedBackground != null) {
                buffer.removeSpan(pressedBackground);
                pressedBackground = null;
            }
            if (textPressedColor != 0) {
                widget.setBackgroundColor(Color.TRANSPARENT);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // The event is consumed only when the gesture began on a span. Moves inside such a gesture
        // are consumed too, with no other effect.
        return !passToTv;
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates are moved into the layout's frame: minus total padding, plus scroll.
        // Example: x 120 with 16 left padding and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // getOffsetForHorizontal clamps to the line's last character, so without this check a tap
        // in the blank space after a short line would hit a span that ends the line.
        if (x > layout.getLineRight(line)) {
            return null;
        }
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
