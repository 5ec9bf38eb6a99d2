/*
 * Shows the user's score screen: a header holding the total score sits above a list of score
 * records, and both are requested together whenever data is fetched. The header is inflated in
 * addHeadView, which keeps the total's TextView for showAllScore to fill later. initView adds a
 * toolbar icon that opens the distribute screen, and shows it only for some role types.
 */
package com.pingan.project.lib_personal.score;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_personal.R;

import org.json.JSONObject;

/**
 * @desc 我的积分
 */
public class PersonalScoreActivity extends BaseRecyclerAct<ScoreBean, PersonalScorePresenter, IPersonalScoreView> implements IPersonalScoreView {

    private TextView tvAllScore;

    @Override
    protected PersonalScorePresenter initPresenter() {
        return new PersonalScorePresenter();
    }

    @Override
    protected BaseAdapter<ScoreBean> getRecyclerAdapter() {
        return new ScoreAdapter(mContext, mDataList);
    }

    @Override
    protected View addHeadView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_personal_score, mRvList, false);
        // tvAllScore is only assigned here, so showAllScore relies on the header having been added
        // before the total arrives.
        tvAllScore = (TextView) headerView.findViewById(R.id.tvAllScore);
        return headerView;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("我的积分");
        //角色类型
        final UserRoleBean roleBean = getUserRoleBean();

        ImageView right = setToolBarViewStubImageRes(R.drawable.alloc_score);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roleBean == null) {
                    return;
                }
                // ScoreDistributeActivity.getIntentData reads the type extra to choose which tabs
                // it shows; with no role bean the tap does nothing.
                ARouter.getInstance().build("/personal/Distribute")
                        .withString("type", roleBean.getDistribute_type())
                        .navigation();
            }
        });

        // The icon stays visible only for distribute types "0", "2" and "3". Any other value, or a
        // null type, hides it. With no role bean at all, its visibility is not touched here.
        if (roleBean != null) {
            if (roleBean.getDistribute_type() != null) {
                if ("0".equals(roleBean.getDistribute_type())
                        || "2".equals(roleBean.getDistribute_type())
                        || "3".equals(roleBean.getDistribute_type())) {
                    right.setVisibility(View.VISIBLE);
                } else {
                    right.setVisibility(View.GONE);
                }

            } else {
                right.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void getHttpData() {
        // 总积分
        mPresenter.getScore();
        // 积分明细
        mPresenter.getScoreList();
    }

    @Override
    public void showAllScore(String response) {
        try {
            // Expects a body like {"data":{"incr_integral":...}}. A missing key or bad JSON is
            // only printed, and the header text stays unchanged.
            JSONObject obj = new JSONObject(response);
            JSONObject dataObj = obj.getJSONObject("data");
            String mIncrIntegral = dataObj.getString("incr_integral");
            tvAllScore.setText(mIncrIntegral);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
