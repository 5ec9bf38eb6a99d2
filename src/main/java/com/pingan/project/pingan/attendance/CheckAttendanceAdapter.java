/*
 * Binds attendance records into a timeline grouped by day. For each row it reads the previous and
 * next records' 14-digit times and reduces them to yyyy-MM-dd through AttendanceDateUtil. It shows
 * a date header when the day differs from the row above, and draws the upper and lower connector
 * lines when a neighbour falls on the same day. The row text combines the constructor's student
 * name, the full time and wording chosen from att_type and inout_type. Taps on the photo icon go
 * to the PhotoGalleryMonitor the activity registers.
 */
package com.pingan.project.pingan.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DensityUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.AttendanceListBean;

import java.util.List;

public class CheckAttendanceAdapter extends BaseAdapter<AttendanceListBean> {

    private String studentName;
    private PhotoGalleryMonitor photoGalleryMonitor;

    CheckAttendanceAdapter(Context context, List<AttendanceListBean> dataList, String name) {
        super(context, dataList, R.layout.item_check_attendance);
        this.studentName = name;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<AttendanceListBean> orgDataList, int position) {
        AttendanceListBean object = mDataList.get(position);
        View lineUp = holder.retrieveView(R.id.view_signdetail_line_up);
        View lineDown = holder.retrieveView(R.id.view_signdetail_line_down);
        TextView attTime = (TextView) holder.retrieveView(R.id.tv_signdetail_time);
        TextView attDes = (TextView) holder.retrieveView(R.id.tv_sign_detail_des);
        TextView date = (TextView) holder.retrieveView(R.id.tv_date);
        ImageView ivCheck = (ImageView) holder.retrieveView(R.id.iv_check);
        date.setPadding(0, DensityUtils.dp2px(mContext, 15.0F), 0, DensityUtils.dp2px(mContext, 15.0F));

        String attimeStamp = object.getAtt_time();//源数据取得时间戳
        String preDayStr = null;//上一个item,如果存在,取出时间
        int nextIndex = position + 1;//下一个item索引
        int preIndex = position - 1;//上一个item索引
        String nextDayStr = null;//下一个item的时间
        String currentDayStr = null;//当前item的时间
        // The first row has no predecessor, so preDayStr stays null and its header always shows.
        // An invalid time gives an empty day string, which compares equal to other invalid
        // neighbours.
        if (preIndex >= 0) {
            String preTimestamp = mDataList.get(preIndex).getAtt_time();
            String dateByServiceDate = AttendanceDateUtil.getDateByServiceDate(preTimestamp);
            preDayStr = dateByServiceDate.split(" ")[0];
        }
        if (nextIndex < mDataList.size()) {
            String nextTimestamp = mDataList.get(nextIndex).getAtt_time();
            String dateByServiceDate = AttendanceDateUtil.getDateByServiceDate(nextTimestamp);
            nextDayStr = dateByServiceDate.split(" ")[0];
        }
        String date1 = AttendanceDateUtil.getDateByServiceDate(attimeStamp);
        currentDayStr = date1.split(" ")[0];
        // Only neighbours are compared, so one day's records must sit together in the list, or
        // that day gets several headers.
        if (!TextUtils.equals(currentDayStr, preDayStr)) {
            date.setVisibility(View.VISIBLE);
            date.setText(currentDayStr);
            lineUp.setVisibility(View.INVISIBLE);
        } else {
            date.setVisibility(View.GONE);
            date.setText("");
            lineUp.setVisibility(View.VISIBLE);
        }
        if (nextIndex < getItemCount() && TextUtils.equals(currentDayStr, nextDayStr)) {
            lineDown.setVisibility(View.VISIBLE);
        } else {
            lineDown.setVisibility(View.INVISIBLE);
        }

        attTime.setText(AttendanceDateUtil.getWeekAndDateByservice(mContext, attimeStamp));

        String inoutType = object.getInout_type();
        String attType = object.getAtt_type();
        attDes.setText(studentName);
        attDes.append("于");
        attDes.append(AttendanceDateUtil.getAttendanceDate(attimeStamp));
        // att_type 2 appends only the leave wording and 3 replaces the whole text. Other values
        // append the direction plus the place.
        if (TextUtils.equals(attType, "2")) {
            //2==请假，
            attDes.append("请假");
        } else if (TextUtils.equals(attType, "3")) {
            attDes.setText("其他情况");
        } else {
            attDes.append(getInoutType(inoutType) + getDesByAttType(attType));
        }

        //图片展示
        String img_num = object.getImg_num();
        int imgNum = 0;
        if (!TextUtils.isEmpty(img_num)) {
            // img_num must be empty or an integer string, since Integer.parseInt throws on
            // anything else.
            imgNum = Integer.parseInt(img_num);
        }
        if (imgNum > 0) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.INVISIBLE);
        }
        // photoGalleryMonitor must be registered through setPhotoGalleryMonitor before any tap
        // reaches this listener.
        ivCheck.setOnClickListener(v -> {
            photoGalleryMonitor.setPhotoGallery(object, position);
        });
    }

    private String getDesByAttType(String attType) {
        // attType must be non-null here, because a switch on a null String throws
        // NullPointerException. Code 3 never reaches this method, and unknown codes give an empty
        // string.
        switch (attType) {
            case "0":
                return "校门";
            case "1":
                return "宿舍";
            case "2":
                return "请假";
            case "4":
                return "教学区";
            case "5":
                return "校车";
        }
        return "";
    }

    private String getInoutType(String inoutType) {
        // Any value other than 1 or 2, including null, gives the neutral wording for passing
        // through.
        if (TextUtils.equals(inoutType, "1")) {
            //1：进入
            return "进入";
        } else if (TextUtils.equals(inoutType, "2")) {
            //2：离开
            return "离开";
        }
        return "通过";
    }

    void setPhotoGalleryMonitor(PhotoGalleryMonitor monitor) {
        this.photoGalleryMonitor = monitor;
    }

    public interface PhotoGalleryMonitor {
        void setPhotoGallery(AttendanceListBean bean, int position);
    }

}
