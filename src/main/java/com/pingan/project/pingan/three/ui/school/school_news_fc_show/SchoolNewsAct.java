/*
 * Lists school news of the type given by the intent extra "NEWS_TYPE" (default 0). A presenter is
 * created and started, and then the RecyclerView is built from SchoolNewsAdapter wrapped in a
 * header/footer adapter. Pull-to-refresh, a delayed first load and load-more are each wired to a
 * helper object that holds this activity. The presenter reports back through showData, appendData,
 * stopRefresh and stopLoadMore. dataList is shared with the adapter, which is built on it.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.three.data.bean.SchoolViewBean;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolNewsAct extends BaseTitleActivity implements SchoolNewsView {

    SchoolNewsPresenter presenter;

    int newsType;

    int pageNum = 1;

    /**
     * The adapter is built on this same list, so showData changes it in place and then notifies
     * the wrapper instead of creating a new adapter.
     */
    List<SchoolViewBean> dataList = new ArrayList<>();
    private SchoolNewsAdapter adapter;

    PtrClassicFrameLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * The header/footer wrapper is the adapter the RecyclerView actually holds, so change
     * notifications go through it.
     */
    private RecyclerAdapterWithHF isTitleVisible;

    RecyclerAdapterWithHF.OnItemClickListener listener = new SchoolNewsPresenterCallback(this);

    @Override
    public String getPageName() {
        return "SchoolNewsAct";
    }

    @Override
    public boolean isAltStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_news;
    }

    @Override
    protected void initViews() {

        newsType = getIntent().getIntExtra("NEWS_TYPE", 0);
        presenter = new SchoolNewsPresenter(this, this, newsType);
        presenter.start();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_school_news);
        recyclerView = (RecyclerView) findViewById(R.id.rv_school_news_list);
        initRecycler();
    }

    private void initRecycler() {
        adapter = new SchoolNewsAdapter(dataList, this);
        isTitleVisible = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(isTitleVisible);
        isTitleVisible.setOnItemClickListener(listener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LinearItemDecoration(this));
        initRefresh();
    }


    private void initRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new SchoolNewsRefreshHandler(this));
        // The first load runs 100 ms after setup by posting a runnable to the refresh layout
        // rather than running at once.
        refreshLayout.postDelayed(new SchoolNewsInitRunnable(this), 100);

        // NOTE: fetch more
        refreshLayout.setOnLoadMoreListener(new SchoolNewsLoadMoreListener(this));
    }

    /**
     * A null list leaves the current items untouched; otherwise the whole list is replaced.
     * Load-more is enabled only above 9 items: 10 items turn it on, 9 leave it as it was, and
     * nothing here turns it back off.
     */
    @Override
    public void showData(List<SchoolViewBean> list) {

        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            isTitleVisible.notifyDataSetChangedHF();
            if (dataList.size() > 9) {
                refreshLayout.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void showError(String error) {
        // Errors are surfaced by writing the message into the header title.
        setHeadTitle(error);
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void appendData(List<SchoolViewBean> dataList) {
        // Appends go through the adapter's addData, while showData replaces dataList directly.
        adapter.addData(dataList);
    }

    @Override
    public void stopLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }
}
