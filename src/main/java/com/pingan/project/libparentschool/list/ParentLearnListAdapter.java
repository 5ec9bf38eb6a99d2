/*
 * Binds each article bean to the item_parent_learn row, showing the cover image, title, abstract
 * and three counters.
 */
package com.pingan.project.libparentschool.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.libparentschool.R;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;

import java.util.List;

public class ParentLearnListAdapter extends BaseAdapter<ParentLearnListBean> {

    public ParentLearnListAdapter(Context context, List<ParentLearnListBean> dataList) {
        super(context, dataList, R.layout.item_parent_learn);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<ParentLearnListBean> list, int position) {
        // The list passed in is the fragment's mDataList, so position matches the index used by
        // its click handler.
        ParentLearnListBean mBean = list.get(position);

        ImageView mIvLogo = (ImageView) holder.retrieveView(R.id.iv_parent_learn_logo);
        TextView mTvTitle = (TextView) holder.retrieveView(R.id.tv_parent_learn_title);
        TextView mTvDes = (TextView) holder.retrieveView(R.id.tv_parent_learn_des);
        TextView mTvRead = (TextView) holder.retrieveView(R.id.tv_parent_learn_read);
        TextView mTvLike = (TextView) holder.retrieveView(R.id.tv_parent_learn_like);
        TextView mTvComment = (TextView) holder.retrieveView(R.id.tv_parent_learn_comment);

        BaseImageUtils.setImage(mContext, mBean.getCover_img_url(), mIvLogo);
        mTvTitle.setText(mBean.getTitle());
        mTvDes.setText(mBean.getAbstractX());
        // The counters are numbers with a Chinese unit appended. For example, view_num 19,
        // support_num 2 and comment_num 1 show as "19阅读量", "2赞" and "1条评论".
        mTvRead.setText(mBean.getView_num() + "阅读量");
        mTvLike.setText(mBean.getSupport_num() + "赞");
        mTvComment.setText(mBean.getComment_num() + "条评论");
    }

}
