/*
 * Binds each OnlineAnswerListBean to a question card. The card shows up to two tag labels, an
 * answer count, the question text, the asker's avatar and nickname, the formatted creation time
 * and an optional image grid. Taps on the answer count and on the text go to the one
 * OnViewClickListener set by the owner. Each optional view has its visibility set on every bind,
 * so a reused row never keeps the state of the previous bean.
 */
package com.pingan.project.lib_answer_online.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_answer_online.MNineGridImageAdapter;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageViewAdapter;

import java.util.List;

public class OnlineAnswerListAdapter extends BaseAdapter<OnlineAnswerListBean> {

    public OnViewClickListener mOnViewClickListener;
    /**
     * One grid adapter instance is shared by every row's NineGridImageView.
     */
    private NineGridImageViewAdapter<String> mAdapter;

    public OnlineAnswerListAdapter(final Context mContext, List<OnlineAnswerListBean> mList, boolean isTeacher) {
        super(mContext, mList, R.layout.item_list_online_answer);
        mAdapter = new MNineGridImageAdapter();
    }

    @Override
    public void onBindData(BaseViewHolder holder, final List<OnlineAnswerListBean> mList,
                           final int position) {

        final OnlineAnswerListBean mBean = mList.get(position);


        TextView tvSubject = (TextView) holder.retrieveView(R.id.tv_subject);
        TextView tvSchool = (TextView) holder.retrieveView(R.id.tv_school);
        TextView tvOnlineQuickAnswer = (TextView) holder.retrieveView(R.id.tv_online_answer_num);
        TextView tvOnlineContent = (TextView)
                holder.retrieveView(R.id.tv_online_answer_content);
        NineGridImageView gvOnlinePic = (NineGridImageView)
                holder.retrieveView(R.id.gv_online_pic);
        CircleImageView ivOnlineAvatar = (CircleImageView)
                holder.retrieveView(R.id.iv_online_answer_avatar);
        TextView tvOnlineNickName = (TextView)
                holder.retrieveView(R.id.tv_online_answer_nickname);
        TextView tvOnlineTime = (TextView) holder.retrieveView(R.id.tv_online_answer_time);
        List<String> tag_list = mBean.getTag_list();
        // A null tag list counts as zero tags.
        int size = tag_list != null ? tag_list.size() : 0;
        // One tag fills only the subject label. Two tags fill subject and school in order, so
        // ["A","B"] shows A, then B. Zero tags, or more than two, hide both labels.
        if (size == 1) {
            tvSubject.setText(tag_list.get(0));
            tvSubject.setVisibility(View.VISIBLE);
            tvSchool.setVisibility(View.GONE);
        } else if (size == 2) {
            tvSubject.setText(tag_list.get(0));
            tvSchool.setText(tag_list.get(1));
            tvSubject.setVisibility(View.VISIBLE);
            tvSchool.setVisibility(View.VISIBLE);
        } else {
            tvSubject.setVisibility(View.GONE);
            tvSchool.setVisibility(View.GONE);
        }

        int answer_num = mBean.getAnswer_num();

        // The count is substituted into the online_answer_how_many_person format string; for
        // example, 3 answers puts 3 in place of its placeholder.
        tvOnlineQuickAnswer.setText(String.format(mContext
                        .getString(R.string
                                .online_answer_how_many_person),
                answer_num));
        tvOnlineQuickAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // Passes the bean as well as the position, so the listener needs no list
                    // lookup for the question id.
                    mOnViewClickListener.quckAnswer(mBean, position);
                }
            }
        });

        tvOnlineContent.setText(mBean.getQues_content());
        tvOnlineContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // Only the position goes out; the fragment's listener looks the bean up in its
                    // own data list.
                    mOnViewClickListener.onItem(position);

                }
            }
        });
        BaseImageUtils.setAvatarImage(mContext, mBean.getAvatar_url(), ivOnlineAvatar);
        tvOnlineNickName.setText(mBean.getNick_name());
        // The create time is formatted by DateUtils with the pattern year-month-day hour:minute.
        tvOnlineTime.setText(DateUtils
                .getFormatData(mBean.getCreate_time(), "yyyy-MM-dd HH:mm"));
        List<String> picList = mBean.getPic_list();
        // Null and empty picture lists both hide the grid; otherwise the shared adapter is
        // attached before the images are set.
        if (picList == null || picList.size() == 0) {
            gvOnlinePic.setVisibility(View.GONE);
        } else {
            gvOnlinePic.setVisibility(View.VISIBLE);
            gvOnlinePic.setAdapter(mAdapter);
            gvOnlinePic.setImagesData(picList);
        }

    }



    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;

    }

    public interface OnViewClickListener {
        void quckAnswer(OnlineAnswerListBean bean, int position);
        void onItem(int position);
    }


}
