/*
 * Shows a paged list of TeacherClassListBean items by supplying a presenter, an adapter and a
 * fetch hook to the base recycler activity. Loading goes through getHttpData, which delegates to
 * the presenter's getData. initView sets the header title and makes each row tap open a detail
 * route that carries the tapped item as a parcelable.
 */
package com.pingan.project.lib_teacher_class.mystore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

public class MyStoreActivity extends BaseRecyclerAct<TeacherClassListBean, MyStorePresenter, IMyStoreView> implements IMyStoreView {

    @Override
    protected MyStorePresenter initPresenter() {
        return createPresenter();
    }

    protected MyStorePresenter createPresenter() {
        return new MyStorePresenter();
    }

    @Override
    protected BaseAdapter<TeacherClassListBean> getRecyclerAdapter() {
        // The adapter receives the same mDataList that the click handler indexes, so a tapped
        // position always matches the bound row.
        return new MyStoreListAdapter(this, mDataList);
    }

    @Override
    protected void getHttpData() {
        ((MyStorePresenter) mPresenter).getData();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("我的收藏");
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TeacherClassListBean item = mDataList.get(position);
                ARouter.getInstance()
                        .build("/tc/SeriesDetailActivity")
                        .withParcelable("TeacherClassListBean", item)
                        .navigation();
            }
        });
    }

}
