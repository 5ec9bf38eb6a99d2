/*
 * Adapter for the filter drop-down rows. Each row shows the item's value. The row at selectPos
 * gets a check icon and green text, while the others are grey with no icon, and a selectPos of -1
 * marks none. The icon is loaded once, with its bounds set because setCompoundDrawables does not
 * size it, and the same Drawable is shared by every row. setSelectPos only stores the index, so
 * the caller must call notifyDataSetChanged afterwards, as showDropDownMenu does.
 */
package com.pingan.project.lib_answer_online;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_answer_online.bean.FilterItemBean;

import java.util.List;

public class PopListAdapter extends BaseAdapter<FilterItemBean> {


    private int selectPos = -1;
    private Drawable selectedIcon;

    public PopListAdapter(Context context, List<FilterItemBean> dataList) {
        super(context, dataList, R.layout.item_pop);
        selectedIcon = context.getResources().getDrawable(R.drawable.ic_right);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<FilterItemBean> dataList, int position) {
        FilterItemBean filterItemBean = dataList.get(position);
        TextView mTvTitle = (TextView) holder.retrieveView(R.id.tv_pop_title);
        mTvTitle.setText(filterItemBean.getValue());
        if (selectPos == position) {
            mTvTitle.setCompoundDrawables(null, null, selectedIcon, null);
            mTvTitle.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            // Both branches set the icon and the colour, so recycled views never keep an old
            // highlight.
            mTvTitle.setCompoundDrawables(null, null, null, null);
            mTvTitle.setTextColor(mContext.getResources().getColor(R.color.grey3));
        }
    }
}
