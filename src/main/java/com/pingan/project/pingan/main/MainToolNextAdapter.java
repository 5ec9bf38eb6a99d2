/*
 * Binds each AppFunctionBean to an item_main_tool_next row. The icon resource becomes the
 * background of a left view, and the name, description and time fill three text views. A
 * message-count badge and the time appear only when the count is non-zero. getIcon and getCountBg
 * both supply drawable resource ids.
 */
package com.pingan.project.pingan.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.bean.AppFunctionBean;
import com.pingan.project.pingan.R;

import java.util.List;

public class MainToolNextAdapter extends BaseAdapter<AppFunctionBean> {

    public MainToolNextAdapter(Context context, List<AppFunctionBean> data) {
        super(context, data, R.layout.item_main_tool_next);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<AppFunctionBean> data, int position) {

        AppFunctionBean bean = data.get(position);

        View view_left = holder.retrieveView(R.id.view_left);
        TextView item_next_title = (TextView)holder.retrieveView(R.id.item_next_title);
        TextView item_next_des = (TextView)holder.retrieveView(R.id.item_next_des);
        TextView item_next_time = (TextView)holder.retrieveView(R.id.item_next_time);
        TextView item_next_tip = (TextView)holder.retrieveView(R.id.item_next_tip);

        Drawable drawable = mContext.getResources().getDrawable(bean.getIcon());
        view_left.setBackgroundDrawable(drawable);
        item_next_title.setText(bean.getAf_name());
        item_next_des.setText(bean.getDes());
        item_next_time.setText(bean.getTime());
        int msgCount = bean.getMsgCount();
        // Both branches set both views, because a reused row may still carry the previous item's
        // visibility. GONE removes the views from layout. With msgCount 3, the time shows and the
        // badge reads "3".
        if (msgCount == 0) {
            item_next_time.setVisibility(View.GONE);
            item_next_tip.setVisibility(View.GONE);
        } else {
            item_next_time.setVisibility(View.VISIBLE);
            item_next_tip.setVisibility(View.VISIBLE);
            item_next_tip.setText(String.valueOf(msgCount));
        }
        // The badge background is applied even when the badge is hidden, so getCountBg must be a
        // valid resource for every item.
        item_next_tip.setBackgroundDrawable(mContext.getResources().getDrawable(bean.getCountBg()));


    }
}
