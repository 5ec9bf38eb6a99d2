/*
 * Renders CommentItem rows: commenter avatar and nickname, a formatted time, and the comment body.
 * When the item has a to_nickname, the body is prefixed with a reply label and that nickname in
 * tv_blue. One CircleMovementMethod is shared by every row, and a tap on the body reaches
 * ICommentItemClickListener with the bound position only when that movement method reports
 * isPassToTv. Any exception while binding is printed, and the row keeps whatever was set before
 * the failure.
 */
package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.List;

/**
 * 评论列表的适配器
 */

public class CircleDetailAdapter extends BaseAdapter<CommentItem> {

    /**
     * Created once and shared by all rows; each row's click handler reads its isPassToTv result,
     * so this object decides whether a body tap reaches the listener.
     */
    private final CircleMovementMethod circleMovementMethod
            = new CircleMovementMethod(R.color.windowBackground2, R.color.bg_circle_comment_color);

    /**
     * Null until setCommentClickListener is called; the body click handler calls it without a
     * check.
     */
    private ICommentItemClickListener commentItemClickListener;

    public void setCommentClickListener(ICommentItemClickListener commentItemClickListener) {
        this.commentItemClickListener = commentItemClickListener;
    }

    public interface ICommentItemClickListener {
        void onItemClick(int position);
    }


    public CircleDetailAdapter(Context context, List<CommentItem> datas) {
        super(context, datas, R.layout.item_circle_detail_comment);
    }

    /**
     * Returns the base class count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<CommentItem> datas, final int position) {
        try {
            TextView comment = (TextView) holder.retrieveView(R.id.tvDesc);
            TextView name = (TextView) holder.retrieveView(R.id.tvName);
            TextView time = (TextView) holder.retrieveView(R.id.tvTime);
            ImageView img = (ImageView) holder.retrieveView(R.id.ivImg);
            CircleImageView head = (CircleImageView) holder.retrieveView(R.id.ivHead);

            // Only the first row shows ivImg; other rows use INVISIBLE, which hides it but still
            // reserves its space in the layout.
            if (position == 0) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }

            CommentItem bean = datas.get(position);
            if (!TextUtils.isEmpty(bean.getFrom_avatar_url())) {
                BaseImageUtils.setImage(mContext, bean.getFrom_avatar_url(), head);
            } else {
                head.setImageResource(R.drawable.default_avatar);
            }

            if (!TextUtils.isEmpty(bean.getFrom_nickname())) {
                name.setText(bean.getFrom_nickname());
            } else {
                name.setText("");
            }

            // An empty comment time clears the time view, so a recycled row does not keep its
            // earlier text.
            if (!TextUtils.isEmpty(bean.getComment_time())) {
                time.setText(DateUtils.getFormatData(bean.getComment_time()));
            } else {
                time.setText("");
            }

            // A null to_nickname becomes "", so the reply prefix is skipped. For example,
            // to_nickname "abc" with comment "ok" gives "回复 abc : ok" with only "abc" colored.
            String commentNickname = bean.getTo_nickname() == null ? "" : bean.getTo_nickname();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(commentNickname)) {
                builder.append("回复").append(" ");
                builder.append(setClickableSpan(commentNickname, 1));
                builder.append(" : ");
            }
            builder.append(bean.getComment() == null ? "" : bean.getComment());
            comment.setText(builder);

            // The shared movement method is attached on every bind so span touches are handled on
            // recycled views too.
            comment.setMovementMethod(circleMovementMethod);
            // Position is captured at bind time and passed to the listener only when the movement
            // method lets the tap through.
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (circleMovementMethod.isPassToTv()) {
                        commentItemClickListener.onItemClick(position);
                    }
                }
            });


        } catch (Exception e) {
            // Failures such as a wrong view cast are swallowed here, so a row can be left partly
            // filled from its earlier binding.
            e.printStackTrace();
        }
    }

    /**
     * 设置被回复者昵称的颜色
     */
    private SpannableString setClickableSpan(String str, int type) {
        // Colors the whole string tv_blue. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right
        // after it, such as " : ", from taking the color.
        SpannableString spanableInfo = new SpannableString(str);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_blue));
        spanableInfo.setSpan(foregroundColorSpan, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }


}
