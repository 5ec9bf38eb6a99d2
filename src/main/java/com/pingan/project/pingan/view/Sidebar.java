/*
 * Draws the 27 index labels in equal-height slices and turns a touch's y position into one of
 * them. A touch has an effect only when a ListView has been set through setListView and its
 * adapter is a SectionIndexer. The first position of the matching section is then selected.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 字母索引: A–Z and # down the side of a list; touching a letter moves the list to the first row
 * of that letter (the list's adapter is a SectionIndexer of letters).
 */
public class Sidebar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal slice. Its baseline is the slice bottom raised by the descent,
        // e.g. a 540 px view gives 20 px slices, so label 0 sits at 20 minus the descent.
        float height = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slice by the same division, e.g. y 100 of 540 gives 100/540*27 = 5.0, which
        // is F. A drag past the bottom gives 27 or more, which is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (listView == null || index < 0 || index >= LETTERS.length || !(listView.getAdapter() instanceof SectionIndexer)) {
            // Returns true even when nothing is done, so the view keeps getting the rest of the
            // gesture.
            return true;
        }
        SectionIndexer indexer = (SectionIndexer) listView.getAdapter();
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            // Sections are compared to the label String with equals, so the adapter must use
            // String sections. If several sections match, each one sets the selection and the last
            // one wins.
            if (LETTERS[index].equals(sections[i])) {
                listView.setSelection(indexer.getPositionForSection(i));
            }
        }
        return true;
    }
}
