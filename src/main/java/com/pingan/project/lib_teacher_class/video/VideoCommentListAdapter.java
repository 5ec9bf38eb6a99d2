/*
 * Fills one comment row from the item_video_comment layout with the avatar, nickname, text and
 * time. When a comment answers another user, its text is prefixed with that user's nickname.
 */
package com.pingan.project.lib_teacher_class.video;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.CommentBean;

import java.util.List;

/**
 * 评论列表
 */
public class VideoCommentListAdapter extends BaseAdapter<CommentBean> {

    public VideoCommentListAdapter(Context context, List<CommentBean> data) {
        super(context,data,R.layout.item_video_comment);
    }


    @Override
    public void onBindData(BaseViewHolder holder, List<CommentBean> data, int position) {

        CommentBean item = data.get(position);

        CircleImageView iv_comment_avatar = (CircleImageView) holder.retrieveView(R.id.iv_comment_avatar);
        TextView tv_comment_nickname = (TextView) holder.retrieveView(R.id.tv_comment_nickname);
        TextView tv_comment_content = (TextView) holder.retrieveView(R.id.tv_comment_content);
        TextView tv_comment_time = (TextView) holder.retrieveView(R.id.tv_comment_time);

        BaseImageUtils.setAvatarImage(mContext, item.getFrom_avatar_url(), iv_comment_avatar);
        tv_comment_nickname.setText(item.getFrom_nickname());
        // An empty or null to_uid marks a top-level comment. Otherwise the text becomes "回复" +
        // target nickname + ":" + comment, so nickname "A" and comment "ok" show as "回复A:ok".
        if(TextUtils.isEmpty(item.getTo_uid())) {
            tv_comment_content.setText(item.getComment());
        }else{
            tv_comment_content.setText("回复" + item.getTo_nickname() + ":" + item.getComment());
        }
        // The raw comment_time is passed to DateUtils with a minute-precision pattern, so seconds
        // are not shown.
        tv_comment_time.setText(DateUtils.getFormatData(item.getComment_time(), "yyyy-MM-dd HH:mm"));
    }

}
