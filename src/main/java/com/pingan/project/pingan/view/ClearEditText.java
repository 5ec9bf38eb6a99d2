/*
 * An AppCompatEditText that puts a clear icon in its right compound-drawable slot only while it
 * holds text. It empties itself when a touch is released over that icon. A text watcher calls
 * updateClearIcon after every change, so the icon follows the content. onTouchEvent checks that
 * the slot is filled before it clears anything, so a touch on the right edge of an empty field
 * does nothing extra.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.pingan.project.lib_comm.SimpleTextWatcher;

/**
 * 带清除按钮的输入框: the clear icon at its end shows while it holds text, and a tap on it clears it.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Gives the icon square bounds with the text size as its side, e.g. 16 px text gives
        // 16×16. setCompoundDrawables draws with the bounds already set, and the touch test uses
        // this width.
        clearIcon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        // Runs once here because the watcher only fires on later changes, so text set from XML
        // during construction also gets its icon.
        updateClearIcon();
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Accepts only a released touch whose x lies within the icon's width of the right padding
        // edge, e.g. width 400, padding 20, icon 30 gives x > 350. The event then still goes to
        // super.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
