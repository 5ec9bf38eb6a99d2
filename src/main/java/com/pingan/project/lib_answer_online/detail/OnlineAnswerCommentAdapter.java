/*
 * Binds each answer row of a question detail list: author avatar and name, answer text, time, like
 * count and state, an optional picture grid and an adopt label or button. What the adopt and ask
 * views show depends on three flags: isConfirm, isSelf and isParent. Row clicks are not handled
 * here. Like, adopt and ask taps are forwarded with the row's bean and position to the one
 * OnViewClickListener set by the host, and until one is set they do nothing. setIsConfirm and
 * setStatus change the flags and redraw every row.
 */
package com.pingan.project.lib_answer_online.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_answer_online.MNineGridImageAdapter;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerCommentBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageViewAdapter;

import java.util.List;

public class OnlineAnswerCommentAdapter extends BaseAdapter<OnlineAnswerCommentBean> {
    /**
     * True once the question has an adopted answer; rows then show "已采纳" only on the adopted one,
     * and adopt taps are ignored.
     */
    private boolean isConfirm;
    /**
     * True when the viewer asked the question; only then, while nothing is adopted, does every row
     * offer the adopt button.
     */
    private boolean isSelf;
    /**
     * Controls only whether the ask link is shown; the constructor always overwrites this default.
     */
    private boolean isParent = true;
    /**
     * One picture-grid adapter is shared by all rows, since it is only set on the grid before the
     * row's URLs are passed in.
     */
    private NineGridImageViewAdapter<String> mAdapter;
    public OnViewClickListener mOnViewClickListener;

    /**
     * The layout for every row is fixed to item_online_answer_detail, so every view id looked up
     * in onBindData must exist in it.
     */
    public OnlineAnswerCommentAdapter(Context context,
                                      List<OnlineAnswerCommentBean> mDataList,
                                      boolean isConfirm,
                                      boolean isSelf,
                                      boolean isParent) {
        super(context, mDataList, R.layout.item_online_answer_detail);
        this.isConfirm = isConfirm;
        this.isSelf = isSelf;
        mAdapter = new MNineGridImageAdapter();
        this.isParent =isParent;
    }

    /**
     * Flipping the flag alone is not enough, because the adopt view of every row depends on it, so
     * the whole list is redrawn.
     */
    public void setIsConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
        notifyDataSetChanged();
    }

    /**
     * Called once the question detail arrives, because the adapter is built before the question's
     * status and owner are known.
     */
    public void setStatus(boolean isConfirm, boolean isSelf) {
        this.isConfirm = isConfirm;
        this.isSelf = isSelf;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every view of a recycled row, so each branch below sets visibility both ways;
     * leaving one out would let a row keep the state of a previous item.
     */
    @Override
    public void onBindData(BaseViewHolder holder, List<OnlineAnswerCommentBean> list, final int position) {
        CircleImageView avatarView = (CircleImageView) holder.retrieveView(R.id.iv_avatar);
        TextView nameView = (TextView) holder.retrieveView(R.id.tv_name);
        TextView confirmView = (TextView) holder.retrieveView(R.id.tv_confirm);
        TextView askView = (TextView) holder.retrieveView(R.id.tv_ask);
        TextView contentView = (TextView) holder.retrieveView(R.id.tv_content);
        NineGridImageView picsView = (NineGridImageView) holder.retrieveView(R.id.gv_pic);
        TextView timeView = (TextView) holder.retrieveView(R.id.tv_time);
        TextView likeView = (TextView) holder.retrieveView(R.id.tv_like);
        final OnlineAnswerCommentBean bean = list.get(position);
        BaseImageUtils.setAvatarImage(mContext, bean.getAvatar_url(), avatarView);
        nameView.setText(bean.getNick_name());
        contentView.setText(bean.getAns_content());
        timeView.setText(DateUtils.getFormatData(bean.getCreate_time(), "yyyy-MM-dd HH:mm"));
        likeView.setText(String.valueOf(bean.getSupport_num()));
        Drawable mLikeDrawable;
        // Only "1" counts as liked; null or any other value shows the grey unlike icon. For
        // example, support_num 5 with is_supported "1" shows "5" with the liked icon and colour.
        if (TextUtils.equals(bean.getIs_supported(), "1")) {
            mLikeDrawable = mContext.getResources().getDrawable(R.drawable.ic_like);
            if (mLikeDrawable != null) {
                // 这一步必须要做,否则不会显示.
                mLikeDrawable.setBounds(0, 0, mLikeDrawable.getMinimumWidth(),
                        mLikeDrawable.getMinimumHeight());
            }
            likeView.setTextColor(mContext.getResources().getColor(R.color.bg_recorder_one));
        } else {
            mLikeDrawable = mContext.getResources().getDrawable(R.drawable.ic_unlike);
            if (mLikeDrawable != null) {
                // 这一步必须要做,否则不会显示.
                mLikeDrawable.setBounds(0, 0, mLikeDrawable.getMinimumWidth(),
                        mLikeDrawable.getMinimumHeight());
            }
            likeView.setTextColor(mContext.getResources().getColor(R.color.grey9));
        }

        // Bounds set above are what make the icon visible; a null drawable here just leaves no
        // icon beside the count.
        likeView.setCompoundDrawables(mLikeDrawable, null, null, null);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.likeOrUnLike(bean, position);
                }
            }
        });
        String is_adopted = bean.getIs_adopted();
        // Adopted state wins over ownership: after adoption even the owner sees only the label on
        // the adopted row, and no buttons.
        if (isConfirm) {
            if (TextUtils.equals("1", is_adopted)) {
                confirmView.setVisibility(View.VISIBLE);
                confirmView.setText("已采纳");
            } else {
                confirmView.setVisibility(View.GONE);
            }

        } else {
            if (isSelf) {
                confirmView.setVisibility(View.VISIBLE);
                confirmView.setText("采纳答案");
            } else {
                confirmView.setVisibility(View.GONE);
            }
        }
        // Visibility only; the ask tap itself is wired for every row below.
        if (isParent) {
            askView.setVisibility(View.VISIBLE);
        } else {
            askView.setVisibility(View.GONE);
        }

        List<String> pic_url = bean.getPic_url();
        // A null or empty URL list hides the grid, so the shared adapter and image data are only
        // set when there is something to show.
        if (pic_url == null || pic_url.size() == 0) {
            picsView.setVisibility(View.GONE);
        } else {
            picsView.setVisibility(View.VISIBLE);
            picsView.setAdapter(mAdapter);
            picsView.setImagesData(pic_url);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shown after adoption uses this same view, so the tap must be dropped
                // while isConfirm holds or an adopted row could be adopted again.
                if (isConfirm) {
                    return;
                }
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.coonfirmAnswer(bean, position);
                }
            }
        });
        askView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.ask(bean, position);
                }
            }
        });

    }

    /**
     * Callbacks carry the row's position so the host can ask the presenter to act and later update
     * the same item in its list.
     */
    public interface OnViewClickListener {
        /**
         * Sent only while no answer is adopted; the host turns it into a server request.
         */
        void coonfirmAnswer(OnlineAnswerCommentBean bean, int position);

        void ask(OnlineAnswerCommentBean bean, int position);

        void likeOrUnLike(OnlineAnswerCommentBean bean, int position);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }
}
