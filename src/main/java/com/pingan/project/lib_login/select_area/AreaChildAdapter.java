package com.pingan.project.lib_login.select_area;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.bean.AreaChildBean;

import java.util.List;

/**
 * Right-hand list of the area picker: the cities of the chosen province. A tap picks the city at
 * once, so no row is marked as selected.
 */
public class AreaChildAdapter extends BaseAdapter<AreaChildBean> {

    public AreaChildAdapter(Context context, List<AreaChildBean> mDataList) {
        super(context, mDataList, R.layout.item_list_area);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<AreaChildBean> list, int position) {
        AreaChildBean bean = list.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(bean.getArea_name());
        tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tv.setTextColor(mContext.getResources().getColor(R.color.grey3));
    }
}
