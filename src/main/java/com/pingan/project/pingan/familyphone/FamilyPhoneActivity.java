/*
 * Lists one month's call records under a header that shows the student's name and a month
 * selector. Tapping the selector opens DateDialog, and confirming there writes a new month into
 * tvSelectDate and triggers a reload through the listener. getPhoneRecoreList reads that text,
 * fills in the current month when it is empty, compacts it into a year-month parameter and asks
 * FamilyPhonePresenter for the list. The presenter answers through deal or hideDistance, which
 * toggle the header's divider.
 */
package com.pingan.project.pingan.familyphone;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.FamilyPhoneBean;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @description 亲情电话
 */
public class FamilyPhoneActivity extends BaseRecyclerAct<FamilyPhoneBean, FamilyPhonePresenter, IFamilyPhoneView> implements IFamilyPhoneView {
    private TextView tvClass;
    private TextView tvSelectDate;
    private View distance;

    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Stays true until the first hideLoading, so the first request shows no loading view and later
     * requests do.
     */
    private boolean isLoadFirst = true;


    @Override
    protected FamilyPhonePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected boolean isShowStateWithHead() {
        return true;
    }

    @Override
    protected View addHeadView() {
        // Inflated with the list as parent but not attached, so its layout params come from the
        // list.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_family_phone, mRvList, false);
        tvClass = (TextView) headView.findViewById(R.id.tvClass);
        tvSelectDate = (TextView) headView.findViewById(R.id.tvSelectDate);
        distance = headView.findViewById(R.id.distance);
        return headView;
    }

    @Override
    public void showLoading() {
        if(!isLoadFirst) {
            if (mLoadingView != null) {
                mLoadingView.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if(isLoadFirst) {
            isLoadFirst = false;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("亲情电话");

        UserRoleBean userRoleBean = getUserRoleBean();
        // Stays empty when there is no role or no student name, which leaves the header label
        // blank.
        String name = "";
        if (userRoleBean != null && userRoleBean.getStu_name() != null) {
            name += userRoleBean.getStu_name();
        }
        tvClass.setText(name);

        tvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateDialog(mContext).setDate(tvSelectDate, listener);  //弹出日期设置框
            }
        });

    }

    /**
     * Runs only after the dialog's confirm button, and reloads for the month just written.
     */
    private OnDissmissListener listener = new OnDissmissListener() {
        @Override
        public void onDismiss() {
            getPhoneRecoreList();
        }
    };

    protected FamilyPhonePresenter createPresenter() {
        return new FamilyPhonePresenter();
    }

    @Override
    protected BaseAdapter<FamilyPhoneBean> getRecyclerAdapter() {
        return new FamilyPhoneAdapter(mContext, mDataList);
    }

    @Override
    protected boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected void getHttpData() {
        getPhoneRecoreList();
    }

    private void getPhoneRecoreList() {
        // The map is a field reused by every request, so it is cleared first to drop the previous
        // date and page.
        map.clear();

        if (tvSelectDate.getText().toString().trim() == null || "".equals(tvSelectDate.getText().toString())) {  //日期默认为当月
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) +1;
            // Pads one-digit months the same way DateDialog does: month 7 gives year-07.
            String date = month > 9 ? year + "-" + month : year + "-0" + month;
            tvSelectDate.setText(date);
        }

        // Keeps characters 0–3 and 5–6 and drops the dash, so year-07 becomes the year followed by
        // 07. The text must be at least seven characters long and laid out this way.
        map.put("date", tvSelectDate.getText().toString().trim().substring(0, 4) + tvSelectDate.getText().toString().trim().substring(5, 7));
        map.put("page", page + "");
        ((FamilyPhonePresenter) mPresenter).getList(map);
    }

    @Override
    public void deal(List<FamilyPhoneBean> data) {
        // The divider under the header shows only when at least one record came back.
        if (data.size() > 0) {
            distance.setVisibility(View.VISIBLE);
        } else {
            distance.setVisibility(View.GONE);
        }
    }

    /**
     * @description 隐藏分割线distance
     */
    @Override
    public void hideDistance() {
        distance.setVisibility(View.GONE);
    }
}
