/*
 * Binds each AppFunctionBean to an item_main_tool_first cell, showing its name as text with its
 * icon drawn above it. bean.getIcon() must be a drawable resource id, since it goes straight to
 * getResources().getDrawable.
 */
package com.pingan.project.pingan.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.bean.AppFunctionBean;
import com.pingan.project.pingan.R;

import java.util.List;

public class MainToolFirstAdapter extends BaseAdapter<AppFunctionBean> {

    public MainToolFirstAdapter(Context context, List<AppFunctionBean> data) {
        super(context, data, R.layout.item_main_tool_first);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<AppFunctionBean> data, int position) {

        AppFunctionBean bean = data.get(position);

        TextView tv_title = (TextView)holder.retrieveView(R.id.tv_title);
        tv_title.setText(bean.getAf_name());
        // setCompoundDrawables draws with the drawable's current bounds, which start empty, so
        // they are set here to its minimum size.
        Drawable drawable = mContext.getResources().getDrawable(bean.getIcon());
        if (drawable != null) {
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_title.setCompoundDrawables(null, drawable, null, null);
    }
}
