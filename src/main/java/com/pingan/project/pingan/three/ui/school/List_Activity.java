/*
 * Shows the school forum or the class circle, chosen by the schoolMode extra, as an endless list.
 * loadPage fetches the next page when the list is scrolled to its end, appends it and advances the
 * page. A post, or one of its pictures, opens the post's detail screen with the item and its
 * position.
 */
package com.pingan.project.pingan.three.ui.school;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.ui.forum.ForumDetailAct;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 全部帖子 of the school forum (extra schoolMode) or the class circle: a page at a time as the list
 * reaches its end; a post opens its detail.
 */
public class List_Activity extends BaseTitleActivity implements ForumAdapter.ForumItemCallback {

    /**
     * Posts from every page loaded so far, shared with the adapter.
     */
    private final List<ForumBean.ForumItemBean> items = new ArrayList<>();
    private ForumAdapter adapter;
    private int page = 1;
    /**
     * loading blocks a second request while one is in flight; lastPage stops requests once an
     * empty page has come back.
     */
    private boolean loading;
    private boolean lastPage;

    @Override
    public String getPageName() {
        return "List_Activity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_list;
    }

    @Override
    protected void initViews() {
        setHeadTitle(getIntent().getBooleanExtra("schoolMode", false) ? "本校论坛" : "班级圈");
        ListView listView = (ListView) findViewById(R.id.lv_forum_all);
        adapter = new ForumAdapter(this, null, items);
        adapter.setItemCallback(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is visible: with first 10, visible 5 and total 15, 15 >=
                // 15. The total > 0 check keeps an empty list from triggering, and the first page
                // comes from the direct call in initViews.
                if (total > 0 && first + visible >= total) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        // roleParams gets "1" in school mode, otherwise "2".
        LinkedHashMap<String, String> params = SchoolPresenter.roleParams(this, getIntent().getBooleanExtra("schoolMode", false) ? "1" : "2");
        params.put("page", String.valueOf(page));
        ApiClient.request(SchoolPresenter.FORUM_LIST_URL, AppUtil.buildParams(params), new BaseCC<String>() {
            @Override
            public void onFinish(String result) {
                List<ForumBean.ForumItemBean> list = new Gson().fromJson(result, ForumBean.class).getList();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                // An empty page marks the end. The page advances only on success, so after an
                // error the same page is requested again.
                lastPage = list.isEmpty();
                page++;
                loading = false;
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(List_Activity.this, message);
                loading = false;
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        startActivity(new Intent(this, ForumDetailAct.class).putExtra("ForumItemBean", items.get(position)).putExtra("position", position));
    }

    @Override
    public void openImage(View v, int position, int clickPosition) {
        // A picture tap opens the post's detail, the same as a tap on the row.
        onItemClick(v, position);
    }
}
