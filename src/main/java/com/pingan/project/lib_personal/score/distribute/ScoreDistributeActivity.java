/*
 * Lets a user hand out score to listed accounts. It loads the accounts for the selected tab,
 * collects the amount typed into each row, confirms the total in a dialog, and then sends all
 * amounts as one JSON string. The tab value index is sent as dtype in getHttpData, and the type
 * extra from the caller decides which tabs are visible. The adapter owns the typed amounts, keyed
 * by list position, so they must be cleared whenever the list contents change.
 */
package com.pingan.project.lib_personal.score.distribute;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_personal.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 分配积分页面
 */
public class ScoreDistributeActivity extends BaseRecyclerAct<DistributeBean, ScoreDistributePresenter, IScoreDistributeView> implements IScoreDistributeView {
    /**
     * One map instance serves both the list request and the distribute request. Each sender clears
     * it first, so a dtype key never rides along with integral, or the reverse.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Sent as dtype: "3" belongs to the manager tab and "2" to the teacher tab.
     */
    private String index = "3";
    private String type = "";
    private int totalValue;
    private ScoreDistributeAdapter adapter;


    private TextView tvManager;
    private TextView tvTeacher;
    private TextView mTvRight;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // PersonalScoreActivity sets this from the role's distribute type; it can be null when the
        // screen is launched without the extra.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected View addHeadView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_distribute, mRvList, false);
        tvManager = (TextView) headerView.findViewById(R.id.tvManager);
        tvTeacher = (TextView) headerView.findViewById(R.id.tvTeacher);
        return headerView;
    }

    @Override
    protected boolean isLoadingMore() {
        return false;
    }

    /**
     * Records the tab choice, empties the list and the entered scores, and reloads from page 1.
     */
    private void switchTab(String tab) {
        index = tab;
        // The typed amounts are keyed by position, so they are dropped together with the list;
        // otherwise amounts from the old tab would attach to whoever lands in the same rows.
        adapter.clear();
        mDataList.clear();
        adapter.notifyDataSetChanged();
        pullDown();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("分配积分");
        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab("3");
            }
        });

        tvTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab("2");
            }
        });

        //确认
        mTvRight = setToolBarViewStubText("确认");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countScore();
            }
        });

        // With type "0" both tabs show and index keeps its default "3". Any other value, including
        // null mapped to "", leaves visibility as inflated and index at "3".
        switch (type == null ? "" : type) {
            case "0":
                tvManager.setVisibility(View.VISIBLE);
                tvTeacher.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvManager.setVisibility(View.GONE);
                tvTeacher.setVisibility(View.VISIBLE);
                index = "2";
                break;
            case "3":
                tvManager.setVisibility(View.VISIBLE);
                tvTeacher.setVisibility(View.GONE);
                index = "3";
                break;
        }

    }

    /**
     * 设置分配积分
     */
    private void countScore() {
        totalValue = 0;
        //存储要分配的积分列表
        List<DistributeBean> beanList = new ArrayList<>();
        // Example: the edit map {0:"10", 2:"", 5:"5"} skips row 2, builds beans for rows 0 and 5
        // from mDataList, and totals 15.
        for (Map.Entry<Integer, String> entry : adapter.getEditMap().entrySet()) {
            int position = entry.getKey();
            String score = entry.getValue();
            //积分数为空，不执行分配积分
            if (TextUtils.isEmpty(score)) {
                continue;
            }
            DistributeBean distributeBean = mDataList.get(position);
            DistributeBean bean = new DistributeBean();
            bean.setMobile(distributeBean.getMobile());
            bean.setIntegral(score);
            bean.setUid(distributeBean.getUid());
            beanList.add(bean);
            // 总积分
            totalValue += Double.parseDouble(score);
        }

        // Rows entered as "0" are still added to beanList; only a total of zero stops here with a
        // toast.
        if (totalValue == 0) {
            T("清先分配积分");
            return;
        }

        //生成分配积分窗口
        showDistributeDialog(totalValue, beanList);
    }

    /**
     * 生成分配积分窗口
     * @param totalScore 总分数
     * @param distributeList 分配列表
     */
    private void showDistributeDialog(int totalScore, final List<DistributeBean> distributeList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String msg = "本次分配的" + totalScore + "积分，将从您的账户中扣除，是否分配？";
        builder.setMessage(msg);
        // The dialog only asks for confirmation; nothing is sent unless the positive button is
        // pressed.
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                distributeScore(distributeList);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 通过Gson把列表转换成 json ，再传给後台
     */
    private void distributeScore(List<DistributeBean> beanList) {
        // The typed amounts are cleared before the request is sent, whatever its outcome, while
        // the list itself is not reloaded here.
        adapter.clear();
        map.clear();
        Gson gson = new Gson();
        // Each bean carries only mobile, integral and uid, serialized as a JSON array into the
        // single integral parameter.
        String str = gson.toJson(beanList, new TypeToken<List<DistributeBean>>() {
        }.getType());
        map.put("integral", str);
        mPresenter.distributeScore(map);
    }


    @Override
    protected ScoreDistributePresenter initPresenter() {
        return new ScoreDistributePresenter();
    }

    @Override
    protected BaseAdapter<DistributeBean> getRecyclerAdapter() {
        adapter = new ScoreDistributeAdapter(mContext, mDataList);
        return adapter;
    }

    @Override
    protected void getHttpData() {
        map.clear();
        // Reloads use the current tab, which is why switchTab sets index before calling pullDown.
        map.put("dtype", index);
        mPresenter.getDistributeList(map);
    }

}
