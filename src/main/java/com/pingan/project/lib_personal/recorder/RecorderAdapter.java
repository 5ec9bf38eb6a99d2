/*
 * Binds RecorderBean items to item_recorder rows: the formatted creation time, an amount with a
 * unit picked from the pay type, the description, and a type label colored from the supplied
 * resources by the title's hash.
 */
package com.pingan.project.lib_personal.recorder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.textview.BorderTextView;
import com.pingan.project.lib_personal.R;

import java.util.List;

public class RecorderAdapter extends BaseAdapter<RecorderBean>{

    private int[] colors;

    public RecorderAdapter(Context context, List<RecorderBean> data, int[] colors) {
        super(context,data, R.layout.item_recorder);
        this.colors = colors;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<RecorderBean> data, int position) {
        TextView tvScore = (TextView) holder.retrieveView(R.id.tvScore);
        BorderTextView tvType = (BorderTextView) holder.retrieveView(R.id.tvType);
        TextView tvDesc = (TextView) holder.retrieveView(R.id.tvDesc);
        TextView tvTime = (TextView) holder.retrieveView(R.id.tvTime);

        RecorderBean bean = data.get(position);

        if (bean.getCreate_time() != null){
            tvTime.setText(DateUtils.getSecendDate(bean.getCreate_time()));
        }else{
            tvTime.setText("");
        }

        String score = "";
        // The price is appended only when present. Pay type "2" adds 积分 and any other non-empty
        // type adds 学币, e.g. price "10" with type "2" gives "10积分".
        if (bean.getPrice() != null && !"".equals(bean.getPrice())){
            score += bean.getPrice();
        }
        if (bean.getPay_type() != null && !"".equals(bean.getPay_type())){
            if ("2".equals(bean.getPay_type())){
                score += "积分";
            }else{
                score += "学币";
            }
        }
        // Without a pay type the field is cleared even when a price exists, so a price alone is
        // never shown.
        if (bean.getPay_type() != null && !"".equals(bean.getPay_type())){
            tvScore.setText(score);
        }else{
            tvScore.setText("");
        }

        if (bean.getPay_content() != null){
            tvDesc.setText(bean.getPay_content());
        }else{
            tvDesc.setText("");
        }

        // With two colors, a hash of -3 gives -3 % 2 = -1 and index 1, while a hash of 4 gives
        // index 0.
        if (bean.getPay_title() != null){
            // hashCode may be negative, so keep the index in range
            tvType.setTextColor(mContext.getResources().getColor(colors[Math.abs(bean.getPay_title().hashCode()%colors.length)]));
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(bean.getPay_title());
        }else{
            tvType.setText("");
        }
    }
}
