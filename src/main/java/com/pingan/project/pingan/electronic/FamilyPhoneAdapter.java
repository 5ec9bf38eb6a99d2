/*
 * Binds each family-number entry of a StudentCardBean to a read-only list row. onBindData reads
 * the name and phone of the entry at the given position and shows them under headings numbered in
 * Chinese from the 1-based position, using intToChinese for the numeral. The click-monitor
 * interface and its setter hold a callback that onBindData does not call.
 */
package com.pingan.project.pingan.electronic;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.StudentCardBean;

import java.util.List;

public class FamilyPhoneAdapter extends BaseAdapter<StudentCardBean.SpbInfoBean> {

    /**
     * Static, so one monitor is shared by every instance of this adapter, even though the setter
     * writes it through this.
     */
    private static ItemViewClickMonitor itemViewClickMonitor;

    FamilyPhoneAdapter(Context context, List<StudentCardBean.SpbInfoBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void onBindData(BaseViewHolder holder, final List<StudentCardBean.SpbInfoBean> dataList, int position) {
        StudentCardBean.SpbInfoBean t = dataList.get(position);
        TextView tv_title = (TextView) holder.retrieveView(R.id.tv_contact_title);
        TextView tv_relation = (TextView) holder.retrieveView(R.id.tv_relation);
        TextView tv_contact_phone = (TextView) holder.retrieveView(R.id.tv_contact_phone);
        TextView tv_phone_title = (TextView) holder.retrieveView(R.id.tv_phone_title);
        // Positions are 0-based, so the first row becomes 1 and is titled 亲情号码一, and row index 2
        // gives 三.
        int pos = position + 1;
        tv_title.setText("亲情号码" + intToChinese(pos));
        String spb_name = t.getSpb_name();
        String spb_phone = t.getSpb_phone();
        tv_relation.setText(spb_name);
        tv_phone_title.setText("号码" + intToChinese(pos));
        tv_contact_phone.setText(spb_phone);
    }

    public void setItemViewClickMonitor(ItemViewClickMonitor itemViewClickMonitor) {
        this.itemViewClickMonitor = itemViewClickMonitor;
    }

    /**
     * Maps 2 to 9 onto their Chinese numerals. For 1, and for any other value such as 10 for the
     * tenth row, the default 一 is kept.
     */
    private String intToChinese(int num) {
        String result = "一";
        switch (num) {
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            case 7:
                result = "七";
                break;
            case 8:
                result = "八";
                break;
            case 9:
                result = "九";
                break;
        }
        return result;
    }


    /**
     * Callback shape for wiring a row's phone layout and message text to outside handlers, each
     * call carrying the row position.
     */
    public interface ItemViewClickMonitor {
        void setCallPhone(RelativeLayout rl_phone, int position);

        void setMessageInvite(TextView tv_message, int position);
    }
}
