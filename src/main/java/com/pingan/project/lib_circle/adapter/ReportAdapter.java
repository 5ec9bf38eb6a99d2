/*
 * Lists report types by their show text and marks only the row at selectIndex with the iv image.
 * setSelectIndex stores a new index and rebinds every row, so the mark moves to the new row. An
 * index outside the list marks no row.
 */
package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.bean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseAdapter<ReportBean> {
    /**
     * Row index of the current choice, compared with each position in onBindData.
     */
    private int selectIndex;

    public ReportAdapter(Context context, List<ReportBean> datas, int selectIndex) {
        super(context, datas, R.layout.item_report_type);
        this.selectIndex = selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full rebind is needed so the previously marked row also hides its image.
        notifyDataSetChanged();
    }

    @Override
    public void onBindData(BaseViewHolder viewHolder, List<ReportBean> list, int position) {
        RelativeLayout rela = (RelativeLayout) viewHolder.retrieveView(R.id.rela);
        TextView tvType = (TextView) viewHolder.retrieveView(R.id.tvType);
        ImageView iv = (ImageView) viewHolder.retrieveView(R.id.iv);
        ReportBean bean = list.get(position);
        // A null or empty show leaves the text view as it was, which on a recycled row is the
        // previous type's text.
        if (bean.getShow()!=null && !"".equals(bean.getShow())) {
            tvType.setText(bean.getShow());
        }
        if (position == selectIndex) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
