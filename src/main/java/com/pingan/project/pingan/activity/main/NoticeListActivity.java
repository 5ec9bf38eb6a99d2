/*
 * Paged list of school or class notices, chosen by the Type intent extra, with pull-to-refresh and
 * load-more handled by a PtrClassicFrameLayout. The page field is shared state: refreshFirstPage
 * resets it to 1, loadNextPage increments it, loadNotices sends it, and finishLoading uses it to
 * choose which animation to end. The notices list is the same instance the adapter holds.
 * deleteNotice passes the row position to its callback. A new intent, or a publish result of 100
 * on request code 1, starts another automatic refresh.
 */
package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.NoticeAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.NoticeBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class NoticeListActivity extends BaseTitleActivity {

    private ListView listView;
    PtrClassicFrameLayout refreshLayout;
    EmptyLayout emptyLayout;
    String type;
    NoticeAdapter noticeAdapter;
    /**
     * The same list instance given to NoticeAdapter. clearNotices empties it in place and hands it
     * back to the adapter.
     */
    List<NoticeBean> notices = new ArrayList<>();

    /**
     * 1-based page number. A value of 1 marks the current load as a refresh, and any higher value
     * marks a load-more.
     */
    int page = 1;

    UserMessageBean user;
    /**
     * Built at field initialisation, so it already exists when initViews attaches it to the list.
     */
    AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected String getTitleText() {
        return "通知公告";
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("Type");
        user = UserManager.getInstance(this).getUserMessage();
        setupTitleAndPublish();
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_notice_list);
        listView = (ListView) findViewById(R.id.lv_notice);
        noticeAdapter = new NoticeAdapter(this, notices);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemLongClickListener(longClickListener);
        emptyLayout = new EmptyLayout(this, listView);
        emptyLayout.setErrorButtonClickListener(new RetryClickListener(this));
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        // The automatic refresh is scheduled before the load-more listener is set. It runs later,
        // from the layout's message queue.
        autoRefresh();
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    private void autoRefresh() {
        // postDelayed runs AutoRefreshTask on the UI thread 100 ms from now rather than
        // immediately.
        refreshLayout.postDelayed(new AutoRefreshTask(this), 100);
    }

    @Override
    public String getPageName() {
        return "NoticeListActivity";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so type is re-read from it. The title
        // and publish button are then set up again before the refresh.
        setIntent(intent);
        type = getIntent().getStringExtra("Type");

        setupTitleAndPublish();
        autoRefresh();
    }

    final void refreshFirstPage() {
        page = 1;
        loadNotices();
    }

    final void loadNextPage() {
        page += 1;
        loadNotices();
    }

    /**
     * Type "1" shows the school title, with a publish button only for role "3". Any other type
     * shows the class title, with a publish button for every role except "1". For example, type
     * "2" with role "3" gets the class publish button.
     */
    private void setupTitleAndPublish() {
        String role = user.getUserRoleMessage().getPajx_user_type();
        if (TextUtils.equals("1", type)) {
            setHeadTitle("校园公告");
            if (TextUtils.equals("3", role)) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText("发布");
                rightText.setOnClickListener(new SchoolPublishClickListener(this));
            }
        } else {
            setHeadTitle("班级通知");
            if (!TextUtils.equals("1", role)) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText("发布");
                rightText.setOnClickListener(new ClassPublishClickListener(this));
            }
        }
    }

    /**
     * Builds the request for the current page. School lists omit cls_id. The timestamp, in
     * milliseconds, is always added last, so it follows cls_id when cls_id is present.
     */
    public void loadNotices() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", user.getUser_fp());
        params.put("pajx_uuid", user.getUserRoleMessage().getPajx_uuid());
        params.put("pajx_user_type", user.getUserRoleMessage().getPajx_user_type());
        params.put("page", "" + page);
        String url;
        if (TextUtils.equals(type, "1")) {
            url = "https://api.campus.example:8090/V3/Notice/get_scl_notice_list";
        } else {
            url = "https://api.campus.example:8090/V3/Notice/get_cls_notice_list";
            params.put("cls_id", user.getUserRoleMessage().getCls_id());
        }
        params.put("timestamp", "" + System.currentTimeMillis());
        requestNotices(url, params);
    }

    private void requestNotices(String url, final LinkedHashMap<String, String> params) {
        ApiClient.request(url, AppUtil.buildParams(params), new NoticeListCallback(this));
    }

    /**
     * The row position goes to DeleteNoticeCallback together with the activity. This method does
     * not touch the notices list itself.
     */
    void deleteNotice(final int position, String id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", user.getUser_fp());
        params.put("pajx_uuid", user.getUserRoleMessage().getPajx_uuid());
        params.put("pajx_user_type", user.getUserRoleMessage().getPajx_user_type());
        params.put("notice_id", id);
        params.put("timestamp", "" + System.currentTimeMillis());
        ApiClient.request("https://api.campus.example:8090/V3/Notice/del_notice", AppUtil.buildParams(params),
                new DeleteNoticeCallback(this, position));
    }

    /**
     * Ends the animation that matches the current page: page 1 ends the pull refresh, and page 3,
     * for example, ends load-more.
     */
    public void finishLoading() {
        if (page == 1) {
            refreshComplete();
        } else {
            loadMoreComplete();
        }
    }

    private void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void loadMoreComplete() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    public void clearNotices() {
        notices.clear();
        noticeAdapter.setData(notices);
    }

    /**
     * Orders notices by create_time parsed as a long, with larger times first, because it returns
     * right minus left cast to int. If parsing throws, a value not yet parsed stays 0. When the
     * left time fails, both values stay 0 and the pair compares equal. When only the right time
     * fails, left keeps its parsed value and right is 0.
     */
    public class NoticeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            NoticeBean l = (NoticeBean) lhs;
            NoticeBean r = (NoticeBean) rhs;
            long left = 0;
            long right = 0;
            try {
                left = Long.parseLong(l.getCreate_time());
                right = Long.parseLong(r.getCreate_time());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (int) (right - left);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1 with result code 100, the code NoticeEditActivity sets
        // after a successful save.
        if (requestCode == 1 && resultCode == 100) {
            autoRefresh();
        }
    }

}
