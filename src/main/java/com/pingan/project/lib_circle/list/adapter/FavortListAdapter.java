/*
 * Renders a list of liker entries as one line of text in a FavortListView, where each user's name
 * becomes a clickable span tagged with its list index and names are joined with commas. setDatas
 * only stores the list, and the text changes only when notifyDataSetChanged runs. That call, like
 * the spans it builds, needs bindListView to have supplied the view first, since both read
 * mListView.
 */
package com.pingan.project.lib_circle.list.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.list.bean.FavortItem;
import com.pingan.project.lib_circle.list.view.FavortListView;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;
import com.pingan.project.lib_circle.list.view.spannable.NameClickable;
import com.pingan.project.lib_comm.base.BaseApp;

import java.util.List;

public class FavortListAdapter {
    private FavortListView mListView;
    private List<FavortItem> datas;

    public List<FavortItem> getDatas() {
        return datas;
    }

    public void setDatas(List<FavortItem> datas) {
        this.datas = datas;
    }

    public void bindListView(FavortListView listView) {
        mListView = listView;
    }

    public int getCount() {
        // Null and empty lists both give 0.
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }

    public Object getItem(int position) {
        // Returns null when no list is set or when position is at or past the end of the list.
        if (datas != null && datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebuilds the whole text from datas on every call rather than patching single names; with no
     * list or an empty one, the view is set to empty text.
     */
    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                FavortItem favortItem = datas.get(i);
                if (favortItem != null) {
                    // 设置可点击的昵称
                    SpannableString tempSpan = setClickableSpan(favortItem.getUser().getName(), i);
                    builder.append(tempSpan);
                    // The separator goes after every entry except the last index, so names A, B, C
                    // give "A, B, C".
                    if (i != datas.size() - 1) {
                        builder.append(", ");
                    }
                }
            }
        }
        mListView.setText(builder);
        mListView.setMovementMethod(new CircleMovementMethod(R.color.grey));//设置ListItem点击效果颜色
    }

    private SpannableString setImageSpan() {
        String fullName = "  ";
        SpannableString tempSpan = new SpannableString(fullName);
        tempSpan.setSpan(
                new ImageSpan(BaseApp.getContext(), R.mipmap.comment_headimg, DynamicDrawableSpan.ALIGN_BASELINE),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return tempSpan;
    }

    private SpannableString setClickableImageSpan() {
        String fullName = "  ";
        SpannableString tempSpan = new SpannableString(fullName);
        Drawable mDrawable = BaseApp.getContext().getResources().getDrawable(R.drawable.ic_launcher);
        mDrawable.setBounds(0, 0, 50, 50);
        tempSpan.setSpan(
                new ImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_BASELINE),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return tempSpan;
    }

    private SpannableString setClickableSpan(String contentStr, int position) {
        SpannableString tempSpan = new SpannableString(contentStr);
        // 只scope contentStr，不拆视为一个整体
        tempSpan.setSpan(
                new NameClickable(mListView.getSpanClickListener(), position),
                0,
                tempSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return tempSpan;
    }
}
