/*
 * Homework list screen for the signed-in user. It pages through homework with pull-to-refresh and
 * load-more, and opens items on click. Users whose type is "2" also get a header button to publish
 * homework. Listeners, the refresh handlers and the network callbacks are separate classes given
 * this activity and share homeworks, page, homeworkAdapter and refreshLayout. Reloads are
 * triggered on start, by a new intent, and by request code 1 returning result code 100. Deleting
 * sends a timestamped request whose callback gets the row index.
 */
package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.HomeworkListAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.HomeworkBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 作业列表
 */
public class HomeWorkListActivity extends BaseTitleActivity {

    PtrClassicFrameLayout refreshLayout;
    private ListView listView;

    HomeworkListAdapter homeworkAdapter;
    List<HomeworkBean> homeworks = new ArrayList<>();
    /**
     * 1 means a fresh load; finishLoading uses it to decide which indicator to stop.
     */
    int page = 1;

    private String userType;
    UserMessageBean currentUser;

    /**
     * 删除指定位置的作业
     */
    static void requestDeleteHomework(HomeWorkListActivity activity, int delIndex, String homeworkId) {
        activity.deleteHomework(delIndex, homeworkId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work;
    }

    @Override
    protected String getTitleText() {
        return "作业";
    }

    @Override
    protected void initViews() {
        currentUser = UserManager.getInstance(this).getUserMessage();
        // With no stored user or an empty user_fp, setup stops here: no views are bound and
        // refreshLayout stays null, which loadHomeworks checks for.
        if (currentUser==null||TextUtils.isEmpty(currentUser.getUser_fp())) {
            return;
        }
        userType = currentUser.getUserRoleMessage().getPajx_user_type();
        // Only type "2" gets the publish button; userType is taken from the role message without a
        // null check.
        if (userType.equals("2")) {
            rightText.setText("布置作业");
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(publishClickListener);
        }

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_homework);
        listView = (ListView) findViewById(R.id.lv_homework_list);

        homeworkAdapter = new HomeworkListAdapter(this, homeworks);
        listView.setAdapter(homeworkAdapter);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        // Runs only after the user check passes, so requestHomeworks can rely on currentUser.
        initRefresh();

    }

    @Override
    public String getPageName() {
        return "HomeWorkListActivity";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before the list is reloaded.
        setIntent(intent);

        loadHomeworks();
    }

    View.OnClickListener publishClickListener = new PublishClickListener(this);

    AdapterView.OnItemClickListener itemClickListener = new HomeworkItemClickListener(this);

    AdapterView.OnItemLongClickListener itemLongClickListener = new HomeworkItemLongClickListener(this);

    /**
     * 初始化列表的刷新
     */
    private void initRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new ListRefreshHandler(this));
        // The handler is set before the delayed refresh is posted.
        loadHomeworks();
        refreshLayout.setOnLoadMoreListener(new ListLoadMoreListener(this));
    }

    private void loadHomeworks() {
        // Guards the early return in initViews, since onNewIntent and onActivityResult can both
        // reach this method.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.postDelayed(new ListInitialRefreshTask(this), 100L);
    }

    final void requestHomeworks() {
        // The user's class id and the current page, as a string, select which homework is fetched.
        ApiClient.getHomeworkList(currentUser.getUserRoleMessage().getPajx_uuid(), userType, currentUser.getUserRoleMessage().getCls_id(),
                page + "", new LoadHomeworksCallback(this)
        );
    }


    /**
     * 删除一条作业
     */
    private void deleteHomework(final int delIndex, String homeworkId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", currentUser.getUser_fp());
        params.put("pajx_uuid", currentUser.getUserRoleMessage().getPajx_uuid());
        params.put("pajx_user_type", currentUser.getUserRoleMessage().getPajx_user_type());
        params.put("hw_id", homeworkId);
        params.put("timestamp", System.currentTimeMillis() + "");

        // The callback receives delIndex so it knows which loaded row the deleted homework
        // occupies.
        ApiClient.request("https://api.example:8090/V3/Homework/del_homework", AppUtil.buildParams(params), new DeleteHomeworkCallback(this, delIndex));
    }


    /**
     * 刷新加载完成
     */
    public void finishLoading() {
        // Page 1 means a pull-to-refresh just ran; any higher page means a load-more, so only the
        // matching indicator is stopped.
        if (page == 1) {
            refreshComplete();
        } else {
            loadMoreComplete();
        }
    }

    /**
     * 下拉刷新完成
     */
    private void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 上拉加载完成
     */
    public void loadMoreComplete() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }
    ///////////////////////////////////////////////   界面跳转的处理   ////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 returning result code 100 reloads the list; any other result leaves
        // it unchanged.
        if (requestCode == 1 && resultCode == 100) {
            loadHomeworks();
        }
    }

}
