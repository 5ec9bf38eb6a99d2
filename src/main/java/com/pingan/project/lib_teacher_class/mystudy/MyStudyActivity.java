/*
 * Shows a paged list of StudyBean records by supplying a presenter, an adapter and a fetch hook to
 * the base recycler activity. Loading goes through getHttpData to the presenter, and initView sets
 * the header title and makes row taps open a video route.
 */
package com.pingan.project.lib_teacher_class.mystudy;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_teacher_class.bean.StudyBean;

public class MyStudyActivity extends BaseRecyclerAct<StudyBean, MyStudyPresenter, IMyStudyView> implements IMyStudyView {

    @Override
    protected MyStudyPresenter initPresenter() {
        return createPresenter();
    }

    protected MyStudyPresenter createPresenter() {
        return new MyStudyPresenter();
    }

    @Override
    protected BaseAdapter<StudyBean> getRecyclerAdapter() {
        return new MyStudyListAdapter(this, mDataList);
    }

    @Override
    protected void getHttpData() {
        ((MyStudyPresenter) mPresenter).getData();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("我的学习记录");
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StudyBean item = mDataList.get(position);
                // Unlike the store screen, this route receives only the series id, the lesson id
                // and the cover image URL as strings, not the whole bean. The position indexes
                // mDataList, which is the same list given to the adapter.
                ARouter.getInstance()
                        .build("/tc/TcVideoAct")
                        .withString("SeriesId", item.getSeries_id())
                        .withString("LessonId", item.getLes_id())
                        .withString("img", item.getSeries_title_img())
                        .navigation();
            }
        });
    }

}
