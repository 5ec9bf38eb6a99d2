/*
 * A ListView adapter for a post's comments that shows each comment in a single TextView. A row
 * reads "from 回复 to : comment" with the names coloured, and the reply part appears only when a
 * recipient is named. Row views are recycled through a ViewHolder that keeps its own
 * CircleMovementMethod. A tap on the text goes to the OnCommentItemClickListener with the row
 * position, but only when that movement method's isPassToTv() reports true.
 */
package com.pingan.project.lib_circle.list.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.detail.OnCommentItemClickListener;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评
 *
 */
public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data is set.
     */
    private List<CommentItem> datasource = new ArrayList<CommentItem>();

    private OnCommentItemClickListener mListener;



    public CommentAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public OnCommentItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnCommentItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * A null list is ignored and the previous list stays; the given list is stored by reference,
     * not copied.
     */
    public void setDatasource(List<CommentItem> data) {
        if (data != null) {
            this.datasource = data;
        }
    }

    public List<CommentItem> getDatasource() {
        return datasource;
    }

    @Override
    public int getCount() {
        return datasource.size();
    }

    @Override
    public Object getItem(int arg0) {
        // An index outside the list throws.
        return datasource.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // The layout is inflated only for a new row view; the holder, including one movement
        // method per row view, is stored as the tag and reused on later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.im_social_item_comment, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.commentTv);
            viewHolder.movementMethod = new CircleMovementMethod(R.color.windowBackground2, R.color.bg_circle_comment_color);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentItem commentItem = datasource.get(position);
        // Null nicknames become "" so building the text never fails on them.
        String name = commentItem.getFrom_nickname() != null ? commentItem.getFrom_nickname() : "";
        String name2 ="";
        if( commentItem.getTo_nickname() != null ){
            name2 =commentItem.getTo_nickname();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(name, 0));
        // With from "A", to "B" and comment "ok", the text is "A 回复 B : ok"; without a recipient
        // it is "A : ok".
        if (!TextUtils.isEmpty(name2)) {
            builder.append(" 回复 ");
            builder.append(setClickableSpan(name2, 1));
        }
        builder.append(" : ");
        builder.append(commentItem.getComment() == null ? "" : commentItem.getComment());
        // A null sender clears the row even though the text was already built.
        if( commentItem.getFrom_nickname() != null ) {
            viewHolder.textView.setText(builder);
        } else {
            viewHolder.textView.setText("");
        }
        final CircleMovementMethod movementMethod = viewHolder.movementMethod;
        viewHolder.textView.setMovementMethod(movementMethod);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (movementMethod.isPassToTv()) {
                    // mListener is called without a null check, so setmListener must be called
                    // before rows can be tapped.
                    mListener.onItemClickListener(position);
                }
            }
        });

        return convertView;
    }

    private SpannableString setClickableSpan(String content, int position) {
        SpannableString tempSpannalbeString = new SpannableString(content);
        // Only a foreground colour is applied; this span itself handles no clicks.
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_blue));
        tempSpannalbeString.setSpan(span, 0, tempSpannalbeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tempSpannalbeString;
    }

    class ViewHolder {
        TextView textView;
        CircleMovementMethod movementMethod;
    }

    public interface ICommentItemClickListener {
        void onItemClick(int position);
    }

}
