/*
 * Binds one comment row per TextDetailBean: avatar, nickname, formatted time, and the text,
 * prefixed with the reply target when the comment answers someone. A delete control is shown only
 * when deleting is enabled for the list and the comment's author uid matches the local uid. Clicks
 * on it are reported through OnViewClickListener.onDelete with the row position, and the listener
 * can be attached after construction.
 */
package com.pingan.project.libparentschool.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.libparentschool.R;
import com.pingan.project.libparentschool.bean.TextDetailBean;

import java.util.List;

public class TextDetailAdapter extends BaseAdapter<TextDetailBean> {

    /**
     * Enables delete controls for the whole list. Even when true, a row shows the control only for
     * the local user's own comments.
     */
    private boolean isShowDelete;
    /**
     * Uid compared against each comment's from_uid to decide whose comments can be deleted.
     */
    private String localUid;

    public TextDetailAdapter(Context context, List<TextDetailBean> datas, String uid, boolean isDelete) {
        super(context, datas, R.layout.item_text_detail);
        this.localUid = uid;
        this.isShowDelete = isDelete;
    }

    @Override
    public void onBindData(BaseViewHolder viewHolder, List<TextDetailBean> mDatas,
                           int position) {
        TextDetailBean item = mDatas.get(position);
        CircleImageView iv_comment_avatar = viewHolder.retrieveView(R.id.iv_comment_avatar);
        TextView tv_comment_nickname = viewHolder.retrieveView(R.id.tv_comment_nickname);
        TextView tv_comment_content = viewHolder.retrieveView(R.id.tv_comment_content);
        TextView tv_comment_time = viewHolder.retrieveView(R.id.tv_comment_time);
        TextView tv_comment_delete = viewHolder.retrieveView(R.id.tv_comment_delete);

        BaseImageUtils.setAvatarImage(mContext, item.getFrom_avatar_url(), iv_comment_avatar);
        tv_comment_nickname.setText(item.getFrom_nickname());
        // An empty or null to_uid means a top-level comment shown as-is. Otherwise the text
        // becomes "回复" + to_nickname + ":" + comment, so target "A" and comment "ok" give
        // "回复A:ok".
        if (TextUtils.isEmpty(item.getTo_uid())) {
            tv_comment_content.setText(item.getComment());
        } else {
            tv_comment_content.setText("回复" + item.getTo_nickname() + ":" + item.getComment());
        }
        tv_comment_time.setText(DateUtils.getFormatData(item.getComment_time(), "yyyy-MM-dd HH:mm"));

        if (isShowDelete) {
            // TextUtils.equals counts two nulls as equal, so when both localUid and from_uid are
            // null the control is shown.
            if (TextUtils.equals(localUid, item.getFrom_uid())) {
                tv_comment_delete.setVisibility(View.VISIBLE);
            } else {
                tv_comment_delete.setVisibility(View.GONE);
            }
        } else {
            tv_comment_delete.setVisibility(View.GONE);
        }
        // The click handler keeps the position passed to this bind call. The listener is read only
        // at click time, so a listener set after binding still gets the click.
        tv_comment_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClickListener != null) {
                    onViewClickListener.onDelete(position);
                }
            }
        });
    }

    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement it and receive delete clicks.
     */
    interface OnViewClickListener {
        void onDelete(int postion);
    }
}
