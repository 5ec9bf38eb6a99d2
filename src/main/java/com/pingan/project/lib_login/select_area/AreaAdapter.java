/*
 * Binds each top-level area as one TextView row and highlights the row whose index equals the
 * stored selection with green background and white text, giving the other rows the default
 * colours. The selection is read only at bind time, so after setmAreaSelectPos the caller must
 * refresh the adapter for the highlight to move.
 */
package com.pingan.project.lib_login.select_area;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.bean.AreaTopBean;

import java.util.List;

public class AreaAdapter extends BaseAdapter<AreaTopBean> {

    private int mAreaSelectPos;

    public AreaAdapter(Context context, List<AreaTopBean> mDataList, int mAreaSelectPos) {
        super(context, mDataList, R.layout.item_list_area);
        this.mAreaSelectPos = mAreaSelectPos;
    }

    public void setmAreaSelectPos(int mAreaSelectPos) {
        this.mAreaSelectPos = mAreaSelectPos;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<AreaTopBean> list, int position) {
        AreaTopBean bean = list.get(position);
        // The holder's root view is cast straight to TextView, so item_list_area must have a
        // TextView as its root.
        TextView tv = (TextView) holder.itemView;
        tv.setText(bean.getArea_name());

        if (position == mAreaSelectPos) {
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.green));
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.windowBackground2));
            tv.setTextColor(mContext.getResources().getColor(R.color.grey3));
        }
    }
}
