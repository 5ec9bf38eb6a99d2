/*
 * Wraps one white ListView in a FrameLayout that starts hidden. show() and dismiss() change the
 * visibility and the public isShow flag together, so callers can test the flag instead of the
 * view. Rows and the adapter go in through getListview().
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 相册列表: the album list that drops over the picture grid, hidden until shown.
 */
public class ChoosePhotoListView extends FrameLayout {

    public boolean isShow;
    private final ListView listView;

    public ChoosePhotoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        addView(listView);
        // Hidden from construction, so isShow's default of false matches what is on screen.
        setVisibility(GONE);
    }

    public ListView getListview() {
        return listView;
    }

    public void show() {
        isShow = true;
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        isShow = false;
        setVisibility(GONE);
    }
}
