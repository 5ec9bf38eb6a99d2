/*
 * Binds teacher comments on homework to rows showing the avatar, the child's name, the teacher's
 * name, the comment text and a score icon chosen from the star level. Tapping a row passes the
 * bound comment and its position to the OnCommentClickListener given to setmOnCommentListener.
 */
package com.pingan.project.lib_homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_homework.R;
import com.pingan.project.lib_homework.bean.HomeworkCommentBean;
import com.pingan.project.lib_homework.homework.detail.OnCommentClickListener;

import java.util.List;

/**
* @brief 作业评论适配器
*/

public class HomeworkCommentAdapter extends BaseAdapter<HomeworkCommentBean> {
    private OnCommentClickListener mOnCommentListener;
    /**
     * These fields hold the views of the row bound most recently and are overwritten on every
     * bind; the click listener uses the captured bean, not these views.
     */
    private CircleImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvStuName;
    private TextView tvContent;
    private ImageView ivScore;
    private LinearLayout ll_item;

    public HomeworkCommentAdapter(Context context, List<HomeworkCommentBean> list) {
        // Rows are inflated from item_comment; the click listener is not set here and must be
        // supplied separately.
        super(context, list, R.layout.item_comment);
    }

    public void setmOnCommentListener(OnCommentClickListener mOnCommentListener) {
        this.mOnCommentListener = mOnCommentListener;
    }

    @Override
    public void onBindData(BaseViewHolder holder, final List<HomeworkCommentBean> list, final int position) {
        ivAvatar = (CircleImageView) holder.retrieveView(R.id.ivAvatar);
        tvNickname = (TextView) holder.retrieveView(R.id.tvNickname);
        tvStuName = (TextView) holder.retrieveView(R.id.tvStuName);
        tvContent = (TextView) holder.retrieveView(R.id.tvContent);
        ivScore = (ImageView) holder.retrieveView(R.id.ivScore);
        ll_item = (LinearLayout) holder.retrieveView(R.id.ll_item);

        final HomeworkCommentBean bean = list.get(position);

        //头像
        if (!TextUtils.isEmpty(bean.getAvatar_Url())) {
            // A missing avatar URL puts the default avatar back, so a reused row does not keep the
            // previous person's picture.
            BaseImageUtils.setAvatarImage(mContext, bean.getAvatar_Url(), ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.default_avatar);
        }
        // A missing name or content (null) clears the recycled row's text.
        //小孩名字
        tvStuName.setText(bean.getStu_name());
        //老师名字
        tvNickname.setText(bean.getNick_name());
        //老师内容
        tvContent.setText(bean.getCt_content());
        //评分
        if (!TextUtils.isEmpty(bean.getCt_star_level())) {
            // Only "1", "2" and "3" set a score icon; any other value clears it.
            switch (bean.getCt_star_level()) {
                case "1"://作业不合格
                    ivScore.setImageResource(R.mipmap.hw_bad_03);
                    break;
                case "2"://作业可以
                    ivScore.setImageResource(R.mipmap.hw_good_03);
                    break;
                case "3"://作业最佳
                    ivScore.setImageResource(R.mipmap.hw_best_03);
                    break;
                default:
                    ivScore.setImageDrawable(null);
                    break;
            }
        } else {
            // An empty or null star level also leaves the score icon blank.
            ivScore.setImageDrawable(null);
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap; it receives the bean and position
                // captured at this bind.
                mOnCommentListener.onItemClick(bean, position);
            }
        });
    }
}
