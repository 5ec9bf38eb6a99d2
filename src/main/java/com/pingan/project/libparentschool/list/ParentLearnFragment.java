/*
 * Shows a paged list of parent-learning articles from one of three server endpoints, chosen by a
 * type argument, and opens a web page screen for the tapped item. newInstance packs the type and
 * cid into the arguments, and onCreate reads them back. When the base class asks for data,
 * getHttpData builds the endpoint and parameters and passes them to ParentLearnPresenter, which
 * adds the page number. Item clicks start a screen for a result, and refreshHotData and
 * refreshData let a caller later update or drop the row at a given position.
 */
package com.pingan.project.libparentschool.list;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;

import java.util.LinkedHashMap;

public class ParentLearnFragment extends BaseRecycleFragment<ParentLearnListBean, BasePresenter<IParentLearnView>, IParentLearnView> implements IParentLearnView {

    private static final String PARAM_CID = "CID";
    private static final String PARAM_TYPE = "TYPE";

    private String mCid;
    /**
     * Values other than 1 or 2, including the default 0 when no arguments were set, select the
     * category list filtered by mCid.
     */
    private int mType; // 1: 收藏 2:转发

    /**
     * The instance made here is later cast to ParentLearnPresenter in getHttpData, so any override
     * of createPresenter must return that class or a subclass.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static ParentLearnFragment newInstance(int type, String cid) {
        ParentLearnFragment fragment = new ParentLearnFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putString(PARAM_CID, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCid stays null and mType stays 0, so the category endpoint is
        // requested with a null cid value.
        if (getArguments() != null) {
            mCid = getArguments().getString(PARAM_CID);
            mType = getArguments().getInt(PARAM_TYPE);
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    protected ParentLearnPresenter createPresenter() {
        return new ParentLearnPresenter();
    }

    //根据类型选择列表接口和请求参数
    @Override
    protected void getHttpData() {
        LinkedHashMap<String, String> mMap = new LinkedHashMap<>();
        String mParentLearnUrl;
        // For type 1 the map holds psize=10 and goes to the favorites endpoint. After the
        // presenter adds the page, it reads {psize=10, page=1} for the first page.
        if (mType == 1) {
            mMap.put("psize", "10");
            mParentLearnUrl = "PaClass/get_favor_paclass_list";
        } else if (mType == 2) {
            mMap.put("psize", "10");
            mParentLearnUrl = "PaClass/get_share_paclass_list";
        } else {
            mMap.put("cid", mCid);
            mParentLearnUrl = "PaClass/get_paclass_list";
        }
        ((ParentLearnPresenter) mPresenter).getData(mParentLearnUrl, mMap);
    }

    @Override
    protected BaseAdapter<ParentLearnListBean> getRecyclerAdapter() {
        return new ParentLearnListAdapter(mContext, mDataList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Inside initView, after the base call, mAdapter and mRvList are expected to exist because
        // the base class creates them.
        mRvList.setBackgroundColor(getResources().getColor(R.color.windowBackground2));

        // The click position indexes mDataList directly, so the adapter rows must stay in the same
        // order as that list.
        mAdapter.setOnItemClickListener(position -> {
            ParentLearnListBean mBean = mDataList.get(position);
            String mNavigationPath;

            // The stored CORE_TYPE picks the web screen: 1 opens the X5 page, 0 opens the plain
            // web page, and any other value opens the agent page.
            int coreType = PreferencesUtils.getInt(mContext, "CORE_TYPE");
            if (coreType == 1) {
                mNavigationPath = "/ps/ParentLearnX5WebActivity";
            } else if (coreType == 0) {
                mNavigationPath = "/ps/ParentLearnWebActivity";
            } else {
                mNavigationPath = "/ps/ParentLearnAgentWebActivity";
            }

            // The bean and its row index travel as "PrePos", and the screen starts with request
            // code 200, so whoever handles the result can address the same row.
            ARouter.getInstance().build(mNavigationPath)
                    .withParcelable("ParentLearnListBean", mBean)
                    .withInt("PrePos", position)
                    .navigation(getActivity(), 200);
        });
    }

    /**
     * Mutates the bean at position in place; the set call stores the same reference back, and the
     * adapter is not notified here.
     */
    public void refreshHotData(int position, int isSupported, int isFavored) {
        ParentLearnListBean mBean = mDataList.get(position);
        mBean.setIs_favored(isFavored);
        mBean.setIs_supported(isSupported);
        mDataList.set(position, mBean);
    }

    public void refreshData(int position, int shouldRefresh) {
        // Only shouldRefresh 0 removes the row, for example after an item is unfavored; any other
        // value leaves the list untouched. The whole list is then redrawn.
        if (shouldRefresh == 0) {
            mDataList.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected String setTag() {
        return "ParentLearnFragment";
    }

}
