/*
 * Binds MessageData items to item_message rows: the content, the formatted push time, a title
 * chosen from the message type, the subtitle, and a detail text with separator line that is shown
 * only for redirect type "2". The title comes from getTitleAndColorIndexByType, which maps the
 * type to an index into titles.
 */
package com.pingan.project.lib_personal.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_personal.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageData> {

    private int[] colors = {-159168, -35460, -9903921, -1592581, -13721361, -8460316};
    /**
     * Indexed by getTitleAndColorIndexByType, so its six entries must stay aligned with the
     * returned indexes 0 to 5.
     */
    private String[] titles = {"名师讲堂", "系统消息", "热门活动", "家长课堂", "校园消费", "其他类型"};

    public MessageAdapter(Context context, List<MessageData> data) {
        super(context,data, R.layout.item_message);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<MessageData> data, int position) {
        TextView mTvTitle = (TextView) holder.retrieveView(R.id.tv_msg_title);
        TextView mTvSubTitle = (TextView) holder.retrieveView(R.id.tv_msg_subtitle);
        TextView mTvTime = (TextView) holder.retrieveView(R.id.tvTime);
        TextView mTvContent = (TextView) holder.retrieveView(R.id.tvContent);
        TextView mTvDetail = (TextView) holder.retrieveView(R.id.tvDetail);
        View mLine = holder.retrieveView(R.id.line);

        MessageData bean = data.get(position);

        if (null != bean) {
            // Each text is set on both sides of its check because recycled rows would otherwise
            // keep an earlier item's values.
            if (!TextUtils.isEmpty(bean.getMsg_content())){
                mTvContent.setText(bean.getMsg_content());
            }else{
                mTvContent.setText("");
            }
            if (!TextUtils.isEmpty(bean.getPush_time())){
                mTvTime.setText(DateUtils.getTime(bean.getPush_time()));
            }else{
                mTvTime.setText("");
            }

            // Null or any value other than "2" hides both the detail text and the line.
            if (null != bean.getRedirect_type()) {
                if ("2".equals(bean.getRedirect_type())){
                    mTvDetail.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                }else{
                    mTvDetail.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            } else {
                mTvDetail.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }

            setText(mTvTitle, getTitleAndColorIndexByType(bean.getMsg_type()));
            mTvSubTitle.setText(bean.getMsg_title());
        }
    }

    /**
     * Checks run in order and use contains, so the first match wins: "F25-F14" yields 0 and "xF28"
     * yields 2, while null, empty or unmatched types fall back to 5.
     */
    private int getTitleAndColorIndexByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 5;
        } else if (type.contains("F14")) {
            return 0;
        } else if (type.contains("F25")) {
            return 1;
        } else if (type.contains("F28")) {
            return 2;
        } else if (type.contains("F13")) {
            return 3;
        } else if (type.contains("F33")) {
            return 4;
        } else {
            return 5;
        }
    }

    private void setText(TextView tv, int index) {
        tv.setText(titles[index]);
    }
}
