/*
 * Binds each AttentionBean to an item_attention row, filling in four things: the avatar from its
 * URL or a default, a badge chosen by user_type_tag, the nickname, and a status button whose text,
 * color and background follow relation. A tap on the status button is passed, with the row
 * position, to the OnCancelListener set through setmListener. The adapter changes no data itself,
 * so the listener must be set before any row is tapped.
 */
package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.attention.OnCancelListener;
import com.pingan.project.lib_circle.bean.AttentionBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseAdapter<AttentionBean> {

    /**
     * Receives status-button taps; it stays null until setmListener is called, and onClick calls
     * it without a check.
     */
    private OnCancelListener mListener;

    public OnCancelListener getmListener() {
        return mListener;
    }

    public void setmListener(OnCancelListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The row layout is fixed here; the list is handed to the base class as given.
     */
    public AttentionAdapter(Context context, List<AttentionBean> datas) {
        super(context, datas, R.layout.item_attention);
    }

    @Override
    public void onBindData(BaseViewHolder viewHolder, List<AttentionBean> list, final int position) {
        CircleImageView avatar = (CircleImageView) viewHolder.retrieveView(R.id.ivAvatar);
        TextView name = (TextView) viewHolder.retrieveView(R.id.tvName);
        TextView status = (TextView) viewHolder.retrieveView(R.id.tvStatus);
        ImageView sign = (ImageView) viewHolder.retrieveView(R.id.ivSign);
        AttentionBean bean = list.get(position);
        // A null or empty URL sets default_avatar, so a recycled row never keeps the previous
        // user's picture.
        if (!TextUtils.isEmpty(bean.getAvatar_url())) {
            BaseImageUtils.setAvatarImage(mContext, bean.getAvatar_url(), avatar);
        } else {
            avatar.setImageResource(R.drawable.default_avatar);
        }

        // Only tags "1", "2" and "6" show a badge; any other value hides it. For example, tag "3"
        // passes the empty check and is made VISIBLE, then the final else sets it GONE.
        if (!TextUtils.isEmpty(bean.getUser_type_tag())) {
            sign.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getUser_type_tag())) {
                sign.setImageResource(R.drawable.iv_jiazhang);
            } else if ("2".equals(bean.getUser_type_tag())) {
                sign.setImageResource(R.drawable.iv_teacher);
            } else if ("6".equals(bean.getUser_type_tag())) {
                sign.setImageResource(R.drawable.iv_qiye);
            } else {
                sign.setVisibility(View.GONE);
            }
        } else {
            sign.setVisibility(View.GONE);
        }

        // A null or empty nickname sets "" to clear text left over from a recycled row.
        if (!TextUtils.isEmpty(bean.getNick_name())) {
            name.setText(bean.getNick_name());
        } else {
            name.setText("");
        }
        /*
         * relation:1代表已关注，2代表互相关注，0或3显示为关注
         */
        // A relation outside 1 and 2, empty included, is shown as follow, so a recycled row never
        // keeps the previous status text and style.
        if ("1".equals(bean.getRelation())) {
            status.setText("已关注");
            status.setTextColor(mContext.getResources().getColor(R.color.grey9));
            status.setBackgroundResource(R.drawable.bg_has_attention);
        } else if ("2".equals(bean.getRelation())) {
            status.setText("互相关注");
            status.setTextColor(mContext.getResources().getColor(R.color.grey9));
            status.setBackgroundResource(R.drawable.bg_has_attention);
        } else {
            status.setText("关注");
            status.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
            status.setBackgroundResource(R.drawable.bg_to_attention);
        }

        // The listener gets the position captured when this row was bound, not the row's adapter
        // position at tap time.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancel(position);
            }
        });
    }
}
