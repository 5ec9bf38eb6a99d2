/*
 * Shows teacher-lesson search results for one keyword in a two-column grid and opens a series
 * detail screen when an item is tapped. newInstance stores the keyword in the fragment arguments,
 * onCreate reads it back into mSearchKey, and getHttpData later hands it to
 * SearchPresenter.getData. The presenter comes from createPresenter through initPresenter. The
 * adapter is built over mDataList, the same list the click handler reads.
 */
package com.pingan.project.lib_teacher_class.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_teacher_class.ISearchView;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;
import com.pingan.project.lib_teacher_class.list.TeacherClassListAdapter;

/**
 * 老师课程搜索
 */
public class SearchFragment extends BaseRecycleFragment<TeacherClassListBean, BasePresenter<ISearchView>, ISearchView> implements ISearchView {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays null when the fragment has no arguments, in which case null is sent as the search_key
     * value.
     */
    private String mSearchKey;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static SearchFragment newInstance(String searchKey) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchKey = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected String setTag() {
        return "SearchFragment";
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    /**
     * getHttpData casts mPresenter to SearchPresenter, so any override here must still return a
     * SearchPresenter or a subclass.
     */
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void getHttpData() {
        ((SearchPresenter) mPresenter).getData(mSearchKey);
    }

    @Override
    protected BaseAdapter<TeacherClassListBean> getRecyclerAdapter() {
        return new TeacherClassListAdapter(mContext, mDataList);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The span count of 2 is what TeacherClassItemDecoration2 assumes: it treats positions 0
        // and 1 as the first row and even positions as the left column.
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvList.addItemDecoration(new TeacherClassItemDecoration2(mContext));
        mRvList.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mDataList directly.
                TeacherClassListBean item = mDataList.get(position);
                ARouter.getInstance().build("/tc/SeriesDetailActivity")
                        .withParcelable("TeacherClassListBean", item).navigation();
            }
        });
    }
}
