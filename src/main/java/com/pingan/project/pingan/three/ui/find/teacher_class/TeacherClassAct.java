/*
 * Shows a paged list of teacher lectures with pull-to-refresh and load-more. TeacherClassPresenter
 * reads the page number through getPage and delivers results to addItems, then calls
 * completeLoading. A handler, an auto-refresh runnable and a load-more listener, each bound to
 * this activity, drive the refresh layout. pageNum decides whether new results replace or extend
 * the list and which spinner is stopped.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.three.data.bean.TeacherClassBean;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师讲堂
 */
public class TeacherClassAct extends BaseTitleActivity implements TeacherClassView {
    private RecyclerView recyclerView;
    private TeacherClassAdapter adapter;
    /**
     * Header and footer wrapper around TeacherClassAdapter; item clicks are set on the wrapper,
     * not the inner adapter.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    TeacherClassPresenter presenter;
    PtrClassicFrameLayout refreshLayout;
    List<TeacherClassBean.TeacherClassItemBean> items = new ArrayList<>();
    int pageNum = 1;
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener loadMoreListener = new TeacherClassAdapterListener(this);

    @Override
    protected String getTitleText() {
        return "名师讲堂";
    }

    @Override
    public String getPageName() {
        return "TeacherClassAct";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_class;
    }

    @Override
    protected void initViews() {
        presenter = new TeacherClassPresenter(this, this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_tea_class);
        recyclerView = (RecyclerView) findViewById(R.id.rv_find_teacher_class_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        LinearItemDecoration itemDecor = new LinearItemDecoration(this);
        recyclerView.addItemDecoration(itemDecor);
        // The adapter shares the items list, so changes to items show up after
        // notifyDataSetChanged.
        adapter = new TeacherClassAdapter(items, this);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(loadMoreListener);

        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new TeacherClassPtrHandler(this));
        // The automatic first refresh is posted with a 100 ms delay instead of running inside
        // initViews.
        refreshLayout.postDelayed(new AutoRefreshRunnable(this), 100);
        refreshLayout.setOnLoadMoreListener(new TeacherClassLoadMoreListener(this));
    }

    //接口使用，分页
    @Override
    public String getPage() {
        // Page number as a string for the request, for example 2 becomes "2".
        return "" + pageNum;
    }

    @Override
    public void addItems(List<TeacherClassBean.TeacherClassItemBean> beans) {
        // A null result leaves the list as it is; page 1 replaces the items, and any other page
        // appends to them.
        if (beans != null) {
            if (pageNum == 1) {
                items.clear();
            }
            items.addAll(beans);
            adapter.notifyDataSetChanged();
            // Load-more is enabled once there are at least 10 items, for example after a first
            // page of 10; this method never disables it again.
            if (items.size() > 9) {
                refreshLayout.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void completeLoading() {
        // Page 1 means a pull-to-refresh is running, so that spinner is stopped; any other page
        // stops the load-more footer.
        if (pageNum == 1) {
            refreshComplete();
        } else {
            loadMoreComplete();
        }
    }

    public void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void loadMoreComplete() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }


}
