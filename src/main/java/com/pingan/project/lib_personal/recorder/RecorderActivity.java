/*
 * Lists consumption records page by page through RecorderPresenter and gives RecorderAdapter two
 * color resources for the type labels.
 */
package com.pingan.project.lib_personal.recorder;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_personal.R;

import java.util.LinkedHashMap;

public class RecorderActivity extends BaseRecyclerAct<RecorderBean, RecorderPresenter, IRecorderView> implements IRecorderView {

    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    /**
     * Resource ids rather than color values; the adapter resolves them through the resources
     * before use.
     */
    private int[] colors = {R.color.bg_recorder_one, R.color.bg_recorder_two};

    @Override
    protected RecorderPresenter initPresenter() {
        return new RecorderPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("消费记录");
    }

    @Override
    protected BaseAdapter<RecorderBean> getRecyclerAdapter() {
        return new RecorderAdapter(this,mDataList, colors);
    }

    @Override
    protected void getHttpData() {
        map.clear();
        // Rebuilt for each request so that only the current page number is sent.
        map.put("page",page+"");
        mPresenter.getRecorderList(map);
    }
}
