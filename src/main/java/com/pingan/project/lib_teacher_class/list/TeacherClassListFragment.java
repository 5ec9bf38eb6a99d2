/*
 * Shows teacher class items for one tag in a two-column grid inside a recycler fragment.
 * newInstance stores the tag in the arguments and onCreate reads it back. getHttpData then passes
 * the tag to TeacherClassListPresenter, which fetches and parses the current page. Tapping an item
 * routes to the series detail screen and passes the bean as a parcelable.
 */
package com.pingan.project.lib_teacher_class.list;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

public class TeacherClassListFragment extends BaseRecycleFragment<TeacherClassListBean, BasePresenter<ITeacherClassListView>, ITeacherClassListView> implements ITeacherClassListView {

    /**
     * Argument key that newInstance and onCreate must both use.
     */
    private static final String PARAM_TAG = "TAG";
    private String mTag;

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected String setTag() {
        return "TeacherClassListFragment";
    }

    /**
     * Create the fragment through this factory rather than the constructor, so the tag lives in
     * the arguments bundle and survives when the fragment is recreated.
     */
    public static TeacherClassListFragment newInstance(String tag) {
        TeacherClassListFragment fragment = new TeacherClassListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Two spans per row match the decoration, which treats positions 0 and 1 as the first row
        // and even positions as the left column.
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvList.addItemDecoration(new TeacherClassItemDecoration(mContext));
        mRvList.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mTag stays null, and getData then puts null in as tag_id.
        if (getArguments() != null) {
            mTag = getArguments().getString(PARAM_TAG);
        }
    }

    protected TeacherClassListPresenter createPresenter() {
        return new TeacherClassListPresenter();
    }

    @Override
    protected void getHttpData() {
        ((TeacherClassListPresenter) mPresenter).getData(mTag);
    }

    @Override
    protected BaseAdapter<TeacherClassListBean> getRecyclerAdapter() {
        // The adapter is given mDataList itself, so the same list backs both the bound rows and
        // the click handler below.
        return new TeacherClassListAdapter(mContext, mDataList);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the clicked bean by position in mDataList, which is the same list the
                // adapter binds.
                TeacherClassListBean bean = mDataList.get(position);
                // withParcelable requires TeacherClassListBean to be Parcelable, since the bean
                // travels as an extra under that key.
                ARouter.getInstance()
                        .build("/tc/SeriesDetailActivity")
                        .withParcelable("TeacherClassListBean", bean)
                        .navigation();
            }
        });
    }
}
