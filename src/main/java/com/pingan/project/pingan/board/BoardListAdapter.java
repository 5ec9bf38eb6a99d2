package com.pingan.project.pingan.board;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.BoardBean;

import java.util.List;

/**
 * Binds each BoardBean to a row of item_list_board. Each row shows the formatted creation time,
 * the title and the content.
 */
public class BoardListAdapter extends BaseAdapter<BoardBean> {

    public BoardListAdapter(Context context, List<BoardBean> dataList) {
        super(context, dataList, R.layout.item_list_board);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<BoardBean> dataList, int position) {
        BoardBean item = dataList.get(position);

        TextView tvBoardTime = (TextView) holder.retrieveView(R.id.tv_board_time);
        TextView tvBoardTitle = (TextView) holder.retrieveView(R.id.tv_board_title);
        TextView tvBoardDes = (TextView) holder.retrieveView(R.id.tv_board_des);
        // The raw create_time is passed through DateUtils.getFormatData before display, and is
        // never shown as received.
        tvBoardTime.setText(DateUtils.getFormatData(item.getCreate_time()));
        tvBoardTitle.setText(item.getTitle());
        tvBoardDes.setText(item.getContent());
    }
}
