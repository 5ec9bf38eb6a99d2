/*
 * Lists the report types fetched once from the server and lets the user pick one before
 * submitting. The pick is kept both in selectIndex and in the adapter, which shows it. 提交 checks
 * that a type is picked, then sends the post's id and that type's code through ReportPresenter. A
 * successful report comes back as reportSuccess, which closes the screen.
 */
package com.pingan.project.lib_circle.report;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.adapter.ReportAdapter;
import com.pingan.project.lib_circle.bean.DetailBean;
import com.pingan.project.lib_circle.bean.ReportBean;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.utils.FastClickUtils;

import java.util.LinkedHashMap;

/**
 * 举报: pick one of the server's report types for the post handed in as "data", then 提交.
 */
public class ReportActivity extends BaseRecyclerAct<ReportBean, ReportPresenter, IReportView> implements IReportView {

    private DetailBean detail;
    private ReportAdapter adapter;
    /**
     * The picked type's row; -1 while none is picked.
     */
    private int selectIndex = -1;

    @Override
    protected ReportPresenter initPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Submitting reads this post's id, so the DetailBean extra under "data" is required.
        detail = (DetailBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("举报");
        adapter.setOnItemClickListener(position -> {
            selectIndex = position;
            adapter.setSelectIndex(position);
        });
        setToolBarViewStubText("提交").setOnClickListener(v -> {
            // Taps that FastClickUtils counts as too quick are dropped.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (selectIndex < 0) {
                T("请选择举报类型");
                return;
            }
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("tid", detail.getId());
            // The server's type code of the picked row is sent, not the row index.
            map.put("type", mDataList.get(selectIndex).getType());
            mPresenter.report(map);
        });
    }

    @Override
    protected BaseAdapter<ReportBean> getRecyclerAdapter() {
        // The field keeps the concrete ReportAdapter for its selection calls; selectIndex is still
        // -1 here, so no row starts picked.
        return adapter = new ReportAdapter(mContext, mDataList, selectIndex);
    }

    @Override
    protected boolean isLoadMoreEnable() {
        // The type list is fetched in a single request with no paging.
        return false;
    }

    @Override
    protected void getHttpData() {
        // The type list request carries no parameters.
        mPresenter.getTypeList(new LinkedHashMap<>());
    }

    @Override
    public void reportSuccess() {
        finish();
    }
}
