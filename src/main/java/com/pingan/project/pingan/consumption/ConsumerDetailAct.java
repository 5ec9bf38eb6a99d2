/*
 * Shows one day's payment records. onCreate reads a title and an optional pay_day from the intent,
 * labels the date, and passes pay_day to getData, which sends it to the day-payment endpoint. A
 * StateLayoutHelper around the list switches between three states: loading, the filled list with
 * the day's total, and an empty view from showEmpty that carries the server message or a
 * parse-error text. Without a pay_day the date reads as today, and a hidden toolbar button appears
 * that routes to the month bill screen with the same title.
 */
package com.pingan.project.pingan.consumption;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ConsumerDetailBean;
import com.pingan.project.pingan.bean.ConsumerDetailListBean;

import java.util.LinkedHashMap;
import java.util.List;

public class ConsumerDetailAct extends BaseAct {

    private RecyclerView mRvList;
    private LinearLayout ll_center;
    private TextView mTvNum;
    private TextView mTvDate;
    /**
     * Wraps mRvList so loading and empty views can take its place. It is created in onCreate
     * before getData runs, and every callback in getData depends on it.
     */
    private StateLayoutHelper helper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Final because the toolbar click listener captures it and forwards it as the month bill
        // screen's title.
        final String title = getIntent().getStringExtra("TITLE");
        String pay_day = getIntent().getStringExtra("pay_day");
        setHeadTitle(title);
        TextView historyConsumer = setToolBarViewStubText("历史消费");
        // Hidden by default and revealed only in the no-pay_day branch below, so the history
        // shortcut appears only on the today view.
        historyConsumer.setVisibility(View.GONE);
        historyConsumer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/MonthBillAct")
                        .withString("TITLE", title)
                        .navigation();
            }
        });
        ll_center = findViewById(R.id.ll_center);
        mTvDate = findViewById(R.id.tv_date);
        mTvNum = findViewById(R.id.tv_num);
        mRvList = findViewById(R.id.rv_list);
        helper = new StateLayoutHelper(mRvList);
        if (TextUtils.isEmpty(pay_day)) {
            mTvDate.setText("当天");
            historyConsumer.setVisibility(View.VISIBLE);
        } else {
            // The label is formatted from the raw value before pay_day is overwritten. The request
            // then gets the same day reformatted as yyyyMMdd.
            mTvDate.setText(DateUtils.getFormatData(pay_day));
            pay_day = DateUtils.getFormatData(pay_day, "yyyyMMdd");
        }


        // When pay_day was empty or missing, that empty or null value is sent unchanged.
        getData(pay_day);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_expense_detail);
    }

    //获取消费详情
    private void getData(String pay_day) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pay_day", pay_day);
        HttpUtil.getInstance().getRemoteData("SchoolPay/get_day_payment_books", map, new NetCallBack() {
            @Override
            public void onBefore() {
                helper.showLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    ConsumerDetailBean bean = new Gson().fromJson(data, ConsumerDetailBean.class);
                    // Gson returns null for empty JSON input, so an empty body leads to the empty
                    // view carrying the server message.
                    if (null == bean) {
                        showEmpty(msg);
                        return;
                    }
                    List<ConsumerDetailListBean> list = bean.getPayment_books();
                    if (null == list || list.size() == 0) {
                        showEmpty(msg);
                        return;
                    }
                    // Clears the loading state before the list is shown, so the list does not stay
                    // covered.
                    helper.reset();
                    mTvNum.setText(String.valueOf(bean.getPayment_sum()));
                    mRvList.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are set on every successful load, so the
                    // list always shows only the latest response.
                    mRvList.setLayoutManager(new LinearLayoutManager(mContext));
                    mRvList.setAdapter(new ConsumerDetailListAdapter(mContext, list));
                } catch (Exception e) {
                    e.printStackTrace();
                    showEmpty("数据解析异常");
                }
            }

            @Override
            public void onFailure(int e, String msg, String data) {
                // A 401 status starts the re-login flow and skips the empty view. Any other
                // failure shows the server message.
                if (e == 401) {//登录过期
                    ReLogin(msg);
                    return;
                }
                showEmpty(msg);
            }

            @Override
            public void onUnify() {

            }
        });


    }

    /**
     * Inflates the consumer empty layout, puts msg into its title text, and hands it to the helper
     * to replace the list.
     */
    private void showEmpty(String msg) {
        View inflaterView = helper.getStateLayout().inflaterView(R.layout.status_consumer_empty);
        TextView textView = inflaterView.findViewById(R.id.tv_status_title);
        textView.setText(msg);
        helper.showEmpty(inflaterView);
    }

}
