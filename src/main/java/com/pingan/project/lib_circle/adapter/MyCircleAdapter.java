/*
 * Binds each MyCircleBean into an item_my_circle row. It shows the client-set dateStr, the post
 * text and a MultiImageView with the picture list, and hides that view when the post has no
 * pictures.
 */
package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.bean.MyCircleBean;
import com.pingan.project.lib_circle.list.view.MultiImageView;

import java.util.List;

/**
 * A person's posts: the date, the text and the pictures.
 */
public class MyCircleAdapter extends BaseAdapter<MyCircleBean> {

    /**
     * The layout must contain tvTime, tvContent and multiImagView, which onBindData looks up by
     * id.
     */
    public MyCircleAdapter(Context context, List<MyCircleBean> datas) {
        super(context, datas, R.layout.item_my_circle);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<MyCircleBean> list, int position) {
        MyCircleBean bean = list.get(position);
        TextView time = holder.retrieveView(R.id.tvTime);
        TextView content = holder.retrieveView(R.id.tvContent);
        MultiImageView images = holder.retrieveView(R.id.multiImagView);
        // dateStr is null unless setDateStr was called earlier; a TextView shows a null as empty
        // text.
        time.setText(bean.getDateStr());
        content.setText(bean.getContent());
        // Null and empty lists both hide the images. GONE is set explicitly because rows are
        // recycled, and a previous post's pictures would otherwise stay on screen.
        if (bean.getPic_list() != null && bean.getPic_list().size() > 0) {
            images.setVisibility(View.VISIBLE);
            images.setList(bean.getPic_list());
        } else {
            images.setVisibility(View.GONE);
        }
    }
}
