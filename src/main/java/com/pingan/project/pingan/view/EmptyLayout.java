/*
 * Adds one centred TextView to the list's parent and registers it as the ListView's empty view.
 * From then on the ListView itself shows the TextView whenever the adapter has no rows. showEmpty
 * and showError change its text and whether a tap does anything.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表的空白/出错提示: shown in the list's place when it has no rows; a tap on the error retries.
 */
public class EmptyLayout {

    private final TextView tipView;
    private View.OnClickListener errorListener;

    public EmptyLayout(Context context, ListView listView) {
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(tipView);
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        errorListener = listener;
    }

    public void showEmpty() {
        tipView.setText("暂无数据");
        tipView.setOnClickListener(null);
    }

    public void showError() {
        tipView.setText("加载失败，点击重试");
        // Reads errorListener when this method is called, so setErrorButtonClickListener must be
        // called before showError to have any effect.
        tipView.setOnClickListener(errorListener);
    }
}
