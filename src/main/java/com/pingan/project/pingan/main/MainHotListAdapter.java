/*
 * Binds each HotActListBean to an item_main_hot row. It loads the cover image URL into the logo
 * view through BaseImageUtils, sets the title, and shows a tag only when recd_status is 1. The
 * base adapter inflates the layout passed to its constructor and calls onBindData for each
 * position.
 */
package com.pingan.project.pingan.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.RadioImageView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.HotActListBean;

import java.util.List;

public class MainHotListAdapter extends BaseAdapter<HotActListBean> {
    public MainHotListAdapter(Context context, List<HotActListBean> data) {
        super(context, data, R.layout.item_main_hot);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<HotActListBean> data, int position) {
        HotActListBean bean = data.get(position);
        RadioImageView iv_hot_logo = (RadioImageView) holder.retrieveView(R.id.iv_hot_logo);
        TextView tv_hot_title = (TextView) holder.retrieveView(R.id.tv_hot_title);
        TextView tv_hot_tag = (TextView) holder.retrieveView(R.id.tv_hot_tag);
        BaseImageUtils.setImage(mContext, bean.getCover_img_url(), iv_hot_logo);
        tv_hot_title.setText(bean.getTitle());
        // Both branches set visibility because row views are reused across positions. INVISIBLE
        // rather than GONE keeps the tag's space, so the layout stays the same whether or not the
        // tag shows.
        if(bean.getRecd_status() == 1){
            tv_hot_tag.setVisibility(View.VISIBLE);
        } else {
            tv_hot_tag.setVisibility(View.INVISIBLE);
        }

    }
}
