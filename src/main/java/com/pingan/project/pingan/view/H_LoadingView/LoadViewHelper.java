/*
 * Swaps a view for a centred message TextView in the same parent slot, and swaps it back again.
 * The message view is created on the first showEmpty call and reused after that, so later calls
 * only change its text. restore is harmless before any showEmpty.
 */
package com.pingan.project.pingan.view.H_LoadingView;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts a message in a view's place (an empty list) and the view back.
 */
public class LoadViewHelper {

    private final View view;
    private TextView messageView;

    public LoadViewHelper(View view) {
        this.view = view;
    }

    public void showEmpty(String message) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (messageView == null) {
            messageView = new TextView(view.getContext());
            messageView.setGravity(Gravity.CENTER);
            // Inserted at the view's own index with its layout params, so it takes the view's
            // place and size in the parent.
            parent.addView(messageView, parent.indexOfChild(view), view.getLayoutParams());
        }
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    public void restore() {
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }
}
