/*
 * Binds each NoticeBean to an item_notice row, filling three text views with the notice content,
 * the creator's name and a formatted creation time. Rows are read from the list handed in at
 * construction.
 */
package com.pingan.project.pingan.main.notice;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.NoticeBean;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter<NoticeBean> {
    public NoticeListAdapter(Context context, List<NoticeBean> list) {
        super(context, list, R.layout.item_notice);
    }
    
    @Override
    public void onBindData(BaseViewHolder holder, List<NoticeBean> data, int position) {
        // position indexes the data list passed in by the adapter base class, so it must lie in
        // that list's range.
        NoticeBean noticeBean = data.get(position);
        ((TextView) holder.retrieveView(R.id.tv_notice_des)).setText(noticeBean.getNotice_content());
        ((TextView) holder.retrieveView(R.id.txt_name)).setText(noticeBean.getCreate_oper_name());
        ((TextView) holder.retrieveView(R.id.txt_time)).setText(DateUtils.getMainNoticeTime(noticeBean.getCreate_time()));
    }
}
