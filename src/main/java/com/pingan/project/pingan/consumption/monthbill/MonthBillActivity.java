/*
 * Shows twelve months of spending history. A grid of twelve months ending with the current one
 * selects a month, and the list below shows that month's day totals fetched through
 * MonthBillPresenter. On each grid click, the position becomes a yyyyMM value in selectMonth plus
 * a heading, and getBill is called; the base class's getHttpData runs the same getBill. Tapping a
 * day row opens the day detail screen with that row's deal time as pay_day. Error and empty
 * results both show the same empty layout with the message.
 */
package com.pingan.project.pingan.consumption.monthbill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.MonthBillData;

import java.util.LinkedHashMap;

public class MonthBillActivity extends BaseRecyclerAct<MonthBillData, MonthBillPresenter, IMonthBillView> implements IMonthBillView {

    private MonthBillAdapter adapter;
    private GridView gvMonth;
    private TextView tvTime;
    /**
     * Reused for every request and cleared first, so only pay_month is ever sent.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    /**
     * month[i] is i + 1, so the index (currentMonth + position) % 12 rotates the grid to end on
     * the current month.
     */
    private int[] month = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private MonthGridAdapter monthAdapter;
    /**
     * The last grid cell: position 11 maps to month[(m + 11) % 12], which equals m, the current
     * month.
     */
    private int selectIndex = 11;
    private String selectMonth = "";
    private String date;


    @Override
    protected MonthBillPresenter initPresenter() {
        return createMonthBillPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_month_bill);
    }

    @Override
    protected BaseAdapter<MonthBillData> getRecyclerAdapter() {
        adapter = new MonthBillAdapter(mContext, mDataList);
        return adapter;
    }

    @Override
    protected void getHttpData() {
        getBill();
    }


    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new LinearItemDecoration(mContext, getResources().getColor(R.color.green2), 1.0F, 10, 4));

    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra("TITLE");
        // The code treats this value as four year digits followed by the month. selectMonth starts
        // equal to it, so the first request covers the current month.
        selectMonth = date = DateUtils.getCurrentYm();
        super.initView();
        mTvHeadTitle.setText("历史消费");
        tvTime = (TextView) findViewById(R.id.tvTime);
        gvMonth = (GridView) findViewById(R.id.gvMonth);
        tvTime.setText(date.substring(0, 4) + "年" + date.substring(4) + "月消费记录");
        monthAdapter = new MonthGridAdapter(month, mContext, date, selectIndex);
        gvMonth.setAdapter(monthAdapter);
        gvMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                monthAdapter.setSelectIndex(position);
                // This picks the year for the clicked cell. With current month 3, position 0 gives
                // month[3] = 4, which is above 3, so the previous year is used. Position 11 gives
                // month[2] = 3, which uses the current year.
                if (month[(Integer.parseInt(date.substring(4)) + position) % 12] > Integer.parseInt(date.substring(4))) {//大于当前月

                    // Months below 10 get a leading zero so selectMonth stays six digits, for
                    // example previous year followed by 04.
                    if (month[(Integer.parseInt(date.substring(4)) + position) % 12] < 10) {
                        selectMonth = (Integer.parseInt(date.substring(0, 4)) - 1) + "0" + month[(Integer.parseInt(date.substring(4)) + position) % 12];
                        tvTime.setText((Integer.parseInt(date.substring(0, 4)) - 1) + "年0" + month[(position + Integer.parseInt(date.substring(4))) % 12] + "月消费记录");

                    } else {
                        selectMonth = (Integer.parseInt(date.substring(0, 4)) - 1) + "" + month[(Integer.parseInt(date.substring(4)) + position) % 12];
                        tvTime.setText((Integer.parseInt(date.substring(0, 4)) - 1) + "年" + month[(position + Integer.parseInt(date.substring(4))) % 12] + "月消费记录");

                    }

                } else {//不大于当前月
                    // The same zero padding applies when the month falls in the current year.
                    if (month[(Integer.parseInt(date.substring(4)) + position) % 12] < 10) {
                        selectMonth = date.substring(0, 4) + "0" + month[(Integer.parseInt(date.substring(4)) + position) % 12];
                        tvTime.setText(date.substring(0, 4) + "年0" + month[(position + Integer.parseInt(date.substring(4))) % 12] + "月消费记录");

                    } else {
                        selectMonth = date.substring(0, 4) + month[(Integer.parseInt(date.substring(4)) + position) % 12];
                        tvTime.setText(date.substring(0, 4) + "年" + month[(position + Integer.parseInt(date.substring(4))) % 12] + "月消费记录");

                    }
                }

                // Runs after selectMonth is updated, so the request uses the newly clicked month.
                getBill();

            }
        });
        //对item添加点击事件
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row's deal_time becomes pay_day. The detail screen then formats it for its
                // label and as yyyyMMdd for its own request.
                ARouter.getInstance().build("/main/ConsumerDetailAct")
                        .withString("TITLE", title)
                        .withString("pay_day", mDataList.get(position).getDeal_time())
                        .navigation();
            }
        });

    }

    private void getBill() {
        map.clear();
        map.put("pay_month", selectMonth);
        ((MonthBillPresenter) mPresenter).getBill(map);
    }

    /**
     * A separate protected factory that initPresenter calls, so a subclass can override it to
     * supply a different presenter.
     */
    protected MonthBillPresenter createMonthBillPresenter() {
        return new MonthBillPresenter();
    }

    /**
     * Shares its layout and steps with showEmptyView: both set the base class flag
     * isEmptyOrFirstNoData and show the message in the month bill empty layout.
     */
    @Override
    public void showErrorView(int code, String msg) {
        isEmptyOrFirstNoData = true;

        View inflaterView = helper.getStateLayout().inflaterView(R.layout.status_monthbill_empty);
        TextView textView = inflaterView.findViewById(R.id.tv_status_title);
        textView.setText(msg);
        helper.showEmpty(inflaterView);

    }


    @Override
    public void showEmptyView(String msg) {
        isEmptyOrFirstNoData = true;

        View inflaterView = helper.getStateLayout().inflaterView(R.layout.status_monthbill_empty);
        TextView textView = inflaterView.findViewById(R.id.tv_status_title);
        textView.setText(msg);
        helper.showEmpty(inflaterView);
    }


}
