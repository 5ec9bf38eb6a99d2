/*
 * Renders a list of TopicBean as one run of clickable text inside a FavortListView, not as
 * separate item views. Callers set the data with setDatas and the target with bindListView, then
 * call notifyDataSetChanged to rebuild the whole text. Each topic becomes a NameClickable span
 * carrying its index and the list view's span click listener. bindListView must come before
 * notifyDataSetChanged and before any span is built, because mListView is dereferenced without a
 * null check.
 */
package com.pingan.project.lib_circle.edit.topic;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.list.view.FavortListView;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;
import com.pingan.project.lib_circle.list.view.spannable.NameClickable;
import com.pingan.project.lib_comm.base.BaseApp;

import java.util.List;

public class TopicAdapter {

    private List<TopicBean> datas;
    private FavortListView mListView;

    public List<TopicBean> getDatas() {
        return datas;
    }

    public void setDatas(List<TopicBean> datas) {
        this.datas = datas;
    }

    public void bindListView(FavortListView mlistView) {
        this.mListView = mlistView;
    }

    /**
     * Returns 0 for both a null and an empty list.
     */
    public int getCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }

    }

    public Object getItem(int arg0) {
        // Returns null for a null list or an index at or past the end; a negative index still
        // reaches get and throws.
        if (datas != null && datas.size() > arg0) {
            return datas.get(arg0);
        } else {
            return null;
        }
    }


    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                TopicBean favortItem = datas.get(i);
                // Null entries are skipped, but the loop index is still used, so span positions
                // stay aligned with datas: for [A, null, B] the spans carry 0 and 2.
                if (favortItem != null) {
                    // For a tag named "math" the appended text is " #math#," with its leading
                    // space and trailing comma.
                    builder.append(setClickableSpan(" #" + favortItem.getTag_name() + "#,", i));
                }
            }
        }

        mListView.setText(builder);
        mListView.setMovementMethod(new CircleMovementMethod(R.color.grey));
    }

    private SpannableString setClickableSpan(String content, int position) {
        SpannableString tempSpannalbeString = new SpannableString(content);
        NameClickable nameClickable = new NameClickable(mListView.getSpanClickListener(), position);
        // The span covers the whole piece, so the space and the comma are also click targets.
        tempSpannalbeString.setSpan(nameClickable, 0, tempSpannalbeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tempSpannalbeString;
    }

    private SpannableString setImageSpan( ) {
        String heart = "  ";
        SpannableString heartSpan = new SpannableString(heart);
        ImageSpan imgspan = new ImageSpan(BaseApp.getContext(), R.mipmap.comment_headimg, ImageSpan.ALIGN_BASELINE);
        // Only the first of the two spaces carries the image; the second stays as a gap after it.
        heartSpan.setSpan(imgspan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return heartSpan;
    }
    private SpannableString setClickableImageSpan( ) {
        String heart = "  ";
        SpannableString heartSpan = new SpannableString(heart);
        Drawable drawable = BaseApp.getContext().getResources().getDrawable(R.drawable.ic_launcher);
        // A Drawable passed to ImageSpan is drawn at its bounds, which start empty, so a fixed
        // 50x50 box is set first.
        drawable.setBounds(0, 0, 50, 50);
        ImageSpan span=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
        heartSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return heartSpan;
    }

    /**
     * Uses the position itself as the id.
     */
    public long getItemId(int arg0) {
        return arg0;
    }
}
