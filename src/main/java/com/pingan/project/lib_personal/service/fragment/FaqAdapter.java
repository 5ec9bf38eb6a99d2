/*
 * Binds each FAQ row by writing its question title into the row's title view.
 */
package com.pingan.project.lib_personal.service.fragment;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_personal.R;

import java.util.List;

/**
 * @explain： 问答列表，一行显示问题标题
 */
public class FaqAdapter extends BaseAdapter<FaqBean> {

    public FaqAdapter(Context context, List<FaqBean> list) {
        // Rows use the item_faq layout, whose tvTitle view must be a TextView for the cast in
        // onBindData.
        super(context, list, R.layout.item_faq);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<FaqBean> list, int position) {
        TextView tvTitle = (TextView) holder.retrieveView(R.id.tvTitle);
        FaqBean bean = list.get(position);
        // A null title is replaced by an empty string, so a recycled row never keeps the text of
        // an earlier item.
        if (bean.getTitle() != null)
            tvTitle.setText(bean.getTitle());
        else
            tvTitle.setText("");
    }
}
