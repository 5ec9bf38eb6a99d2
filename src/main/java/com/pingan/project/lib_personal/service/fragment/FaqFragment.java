/*
 * Shows one paged list of FAQ entries for a single type, which it reads from its arguments and
 * sends through FaqPresenter on each data fetch. Tapping an entry opens that entry's HTML page in
 * a web view, titled with the entry's title.
 */
package com.pingan.project.lib_personal.service.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;

import java.util.LinkedHashMap;

/**
 * @explain： 我的-客服中心fragment
 */
public class FaqFragment extends BaseRecycleFragment<FaqBean, FaqPresenter, IFaqView> implements IFaqView {

    private final static String TYPE = "TYPE";
    private int index = -1;
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, index stays -1 and getHttpData sends no request.
            index = getArguments().getInt(TYPE, -1);
        }
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected FaqPresenter initPresenter() {
        return new FaqPresenter();
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        // The click reads mDataList by position, so the adapter must show that same list, which
        // getRecyclerAdapter below supplies.
        mAdapter.setOnItemClickListener(position -> skip2WebView(mDataList.get(position).getTitle(),
                mDataList.get(position).getHtmlpage(), "", "", ""));
    }

    @Override
    protected void getHttpData() {
        if (index != -1) {
            // The map is reused across fetches, so it is cleared to send only the type and the
            // current page, both as strings.
            map.clear();
            map.put("type", index + "");
            map.put("page", "" + page);
            mPresenter.getFaq(map);
        }
    }

    @Override
    protected BaseAdapter<FaqBean> getRecyclerAdapter() {
        return new FaqAdapter(mContext, mDataList);
    }

    @Override
    protected String setTag() {
        return "FaqFragment";
    }

    public Fragment newInstance(int index) {
        // Builds a new fragment instead of setting up the receiver, so the instance it is called
        // on only acts as a factory.
        FaqFragment fragment = new FaqFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, index);
        fragment.setArguments(bundle);
        return fragment;
    }

}
