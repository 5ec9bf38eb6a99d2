/*
 * Homework detail screen: a ListView whose header shows the homework passed in as a Parcelable,
 * followed by pages of comments. Pull-to-refresh and load-more handlers, the long-click listener
 * and the right-button listener are separate classes given this activity. They work through the
 * package-visible fields comments, page, commentAdapter and refreshLayout. Deleting a comment
 * sends a timestamped request whose callback is told the row index. finishLoading ends either the
 * refresh or the load-more, depending on page.
 */
package com.pingan.project.pingan.activity.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.HomeworkCommentAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.HomeworkBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.three.data.bean.HomeWorkModelBean;
import com.pingan.project.pingan.three.ui.classes.api.ClassHomeworkApi;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 作业详情
 */
public class HomeWorkDetailActivity extends BaseTitleActivity {

    /**
     * Read from the "HomeworkBean" extra; initHeader and loadComments use it directly, so the
     * extra must be present.
     */
    HomeworkBean homework;

    private TextView dateText;
    private TextView commentCountText;
    private TextView styleText;
    private TextView contentText;

    PtrClassicFrameLayout refreshLayout;
    private ListView listView;

    HomeworkCommentAdapter commentAdapter;
    /**
     * The same list instance is given to the adapter, so code that edits it and notifies the
     * adapter updates the rows. page starts at 1, which means a fresh load.
     */
    List<HomeWorkModelBean.HomeWorkCommentItemBean> comments = new ArrayList<>();
    int page = 1;

    /**
     * 删除指定位置的评论
     */
    static void requestDeleteComment(HomeWorkDetailActivity activity, int delIndex, String commentId) {
        activity.deleteComment(delIndex, commentId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_detail;
    }

    @Override
    protected String getTitleText() {
        return "作业";
    }

    @Override
    protected void initViews() {
        homework = this.getIntent().getParcelableExtra("HomeworkBean");
        rightText.setText("点评");
        rightText.setVisibility(View.VISIBLE);

        // Inflated with no parent and filled in by initHeader before being added as the list
        // header.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_homework, null);
        listView = (ListView) findViewById(R.id.lv_homework_detail_comments);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_homework_detail);

        commentAdapter = new HomeworkCommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);
        listView.setOnItemLongClickListener(itemLongClickListener);

        rightText.setOnClickListener(rightClickListener);

        initHeader(headView);
        listView.addHeaderView(headView);

        // Also called from onResume, which re-registers the handlers and posts another delayed
        // refresh.
        initRefresh();

    }

    /**
     * 初始化listView的头部
     */
    private void initHeader(View headView) {
        dateText = (TextView) headView.findViewById(R.id.tv_item_homework_date);
        commentCountText = (TextView) headView.findViewById(R.id.tv_item_homework_comment);
        styleText = (TextView) headView.findViewById(R.id.tv_item_homework_style);
        contentText = (TextView) headView.findViewById(R.id.tv_item_homework_content);

        dateText.setText(DateUtil.formatDate(homework.getCreate_time()));
        // The count comes from the bean passed in, so it is not updated by the comment loads.
        commentCountText.setText(homework.getComment_num() + "人已点评");

        styleText.setText(homework.getHw_subject());
        // The subject name selects a colour resource, which is resolved to a colour value before
        // being set as the background.
        int colorId = AppInfo.getSubjectColor(homework.getHw_subject());
        int color = getResources().getColor(colorId);
        styleText.setBackgroundColor(color);
        contentText.setText(homework.getHw_content());
    }

    @Override
    public String getPageName() {
        return "HomeWorkDetailActivity";
    }

    @Override
    public void onResume() {
        super.onResume();

        // Comments reload every time the screen comes back, for example after returning from the
        // comment screen.
        initRefresh();

    }

    AdapterView.OnItemLongClickListener itemLongClickListener = new DetailItemLongClickListener(this);

    View.OnClickListener rightClickListener = new DetailRightClickListener(this);

    /**
     * 初始化评论列表的刷新
     */
    private void initRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new DetailRefreshHandler(this));
        // The first refresh is posted 100 ms later instead of running inside this method.
        refreshLayout.postDelayed(new DetailInitialRefreshTask(this), 100L);
        refreshLayout.setOnLoadMoreListener(new DetailLoadMoreListener(this));

    }

    /**
     * 加载评论的详情
     */
    final void loadComments() {
        // With an empty or null hw_id no request is sent, so nothing calls finishLoading for this
        // attempt.
        if (!TextUtils.isEmpty(homework.getHw_id())) {
            ClassHomeworkApi.getHomeworkComments(this, homework.getHw_id(), page + "", new LoadCommentsCallback(this));
        }
    }

    /**
     * 删除一条评论
     */
    private void deleteComment(final int delIndex, String commentId) {
        UserMessageBean currentUser = UserManager.getInstance(this).getUserMessage();

        // LinkedHashMap keeps the keys in insertion order when they go to AppUtil.buildParams. The
        // timestamp is in milliseconds.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", currentUser.getUser_fp());
        params.put("pajx_uuid", currentUser.getUserRoleMessage().getPajx_uuid());
        params.put("pajx_user_type", currentUser.getUserRoleMessage().getPajx_user_type());
        params.put("ct_id", commentId);
        params.put("timestamp", System.currentTimeMillis() + "");

        // The callback is given delIndex so it knows which loaded row the deleted comment
        // occupies.
        ApiClient.request("https://api.example:8090/V3/Homework/del_comment", AppUtil.buildParams(params), new DeleteCommentCallback(this, delIndex));
    }

    /**
     * 刷新加载完成
     */
    public void finishLoading() {
        // Page 1 means a pull-to-refresh just ran; any higher page, such as 3, means a load-more,
        // so only the matching indicator is stopped.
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

}
