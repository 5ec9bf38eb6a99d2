/*
 * Binds each family-number entry to an editable row and writes the user's typing back into the
 * list the adapter was built with. The constructor keeps that list, and getSpbInfoBeans returns
 * the same reference, so the caller reads edits without any copy step. Each bind swaps the row's
 * text watchers, which are tracked in each EditText's tag, so a recycled row updates only the
 * entry it now shows.
 */
package com.pingan.project.pingan.electronic;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.StudentCardBean;

import java.util.List;

public class ModifyPhoneAdapter extends BaseAdapter<StudentCardBean.SpbInfoBean> {
    private static ItemViewClickMonitor itemViewClickMonitor;
    /**
     * Same list object as the one passed to the constructor; the watchers change it in place.
     */
    private List<StudentCardBean.SpbInfoBean> dataList;

    ModifyPhoneAdapter(Context context, List<StudentCardBean.SpbInfoBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.dataList = dataList;
    }

    public List<StudentCardBean.SpbInfoBean> getSpbInfoBeans() {
        return dataList;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<StudentCardBean.SpbInfoBean> dataList, final int position) {
        final StudentCardBean.SpbInfoBean spbInfoBean = dataList.get(position);
        TextView tv_title = (TextView) holder.retrieveView(R.id.tv_contact_title);
        EditText et_relation = (EditText) holder.retrieveView(R.id.et_relation);
        EditText et_contact_phone = (EditText) holder.retrieveView(R.id.et_contact_phone);
        TextView tv_phone_des = (TextView) holder.retrieveView(R.id.tv_phone_des);
        int pos = position + 1;
        tv_title.setText("亲情号码" + intToChinese(pos));
        String spb_name = spbInfoBean.getSpb_name();
        String spb_phone = spbInfoBean.getSpb_phone();
        // The old watchers come off before setText. Otherwise, filling a recycled row would fire
        // the previous row's watcher and copy this row's text into that other entry.
        et_relation.removeTextChangedListener((TextWatcher) et_relation.getTag());
        et_contact_phone.removeTextChangedListener((TextWatcher) et_contact_phone.getTag());
        et_relation.setText(spb_name);
        tv_phone_des.setText("号码" + intToChinese(pos));
        et_contact_phone.setText(spb_phone);

        // Each watcher captures the entry and position from this bind. The setter already changes
        // the entry, so setting it back at its index stores the same object again.
        SimpleTextWatcher nameWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                spbInfoBean.setSpb_name(s.toString());
                ModifyPhoneAdapter.this.dataList.set(position, spbInfoBean);
            }
        };
        SimpleTextWatcher phoneWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                spbInfoBean.setSpb_phone(s.toString());
                ModifyPhoneAdapter.this.dataList.set(position, spbInfoBean);
            }
        };
        et_relation.addTextChangedListener(nameWatcher);
        // The tag holds the live watcher so the next bind of this view can remove it.
        et_relation.setTag(nameWatcher);

        et_contact_phone.addTextChangedListener(phoneWatcher);
        et_contact_phone.setTag(phoneWatcher);
    }

    public void setItemViewClickMonitor(ItemViewClickMonitor itemViewClickMonitor) {
        this.itemViewClickMonitor = itemViewClickMonitor;
    }

    /**
     * Same mapping as in FamilyPhoneAdapter: 2 to 9 become Chinese numerals, and any other value
     * yields 一.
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


    public interface ItemViewClickMonitor {
        void setCallPhone(RelativeLayout rl_phone, int position);

        void setMessageInvite(TextView tv_message, int position);
    }
}
