/*
 * Fills each item_my_comment row from a CommentBean. It shows the responder's avatar (loaded from
 * its URL, or a default drawable), nickname, comment text and formatted time, then the text of the
 * post the comment belongs to.
 */
package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.bean.CommentBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.List;

/**
 * Responses to me: who wrote what and when, above the post it answers.
 */
public class MyCommentAdapter extends BaseAdapter<CommentBean> {

    public MyCommentAdapter(Context context, List<CommentBean> datas) {
        super(context, datas, R.layout.item_my_comment);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<CommentBean> list, int position) {
        CommentBean bean = list.get(position);
        CircleImageView avatar = holder.retrieveView(R.id.ivAvatar);
        TextView name = holder.retrieveView(R.id.tvName);
        TextView comment = holder.retrieveView(R.id.tvDesc);
        TextView time = holder.retrieveView(R.id.tvTime);
        TextView content = holder.retrieveView(R.id.tvContent);
        // A null or empty URL falls back to default_avatar. The else branch also replaces a
        // recycled row's old picture, which would otherwise stay.
        if (!TextUtils.isEmpty(bean.getFrom_avatar_url())) {
            BaseImageUtils.setAvatarImage(mContext, bean.getFrom_avatar_url(), avatar);
        } else {
            avatar.setImageResource(R.drawable.default_avatar);
        }
        name.setText(bean.getFrom_nickname());
        comment.setText(bean.getComment());
        // Only a non-empty time goes to DateUtils.getCircleTime; a null or empty time shows as ""
        // and is never formatted.
        time.setText(TextUtils.isEmpty(bean.getComment_time()) ? "" : DateUtils.getCircleTime(bean.getComment_time()));
        // content is the text of the post that was responded to, not the response itself, which
        // went into tvDesc above.
        content.setText(bean.getContent());
    }
}
