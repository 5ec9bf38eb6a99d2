/*
 * Shows one class's sign-in statistics: a circle chart of signed against unsigned counts, plus two
 * pupil grids, refreshed through a SwipeRefreshLayout. The class id comes from the classId extra
 * and is sent by loadSignInfo. The refresh listener and the handler are built at field
 * initialisation and given this activity. initRefresh registers the listener, posts
 * ClassRefreshTask to the layout, and also calls onRefresh directly once.
 */
package com.pingan.project.pingan.activity.main;

import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.StudentGridAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.view.MyCircleView;
import com.pingan.project.pingan.view.NoScrollGridView;

public class SignInForClassActivity extends BaseTitleActivity {

    MyCircleView chartView;
    private static final int REQUEST_CODE = 100;
    TextView signCountText;
    TextView unsignCountText;
    SwipeRefreshLayout refreshLayout;
    private String classId;
    NoScrollGridView signGrid;
    NoScrollGridView unsignGrid;
    StudentGridAdapter signAdapter;
    StudentGridAdapter unsignAdapter;

    SwipeRefreshLayout.OnRefreshListener refreshListener = new ClassRefreshListener(this);
    Handler handler = new ClassHandler(this);

    @Override
    public String getPageName() {
        return "NoticeListActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_attence;
    }

    @Override
    protected String getTitleText() {
        return "考勤信息";
    }

    @Override
    protected void initViews() {
        classId = getIntent().getStringExtra("classId");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_sign);
        chartView = (MyCircleView) findViewById(R.id.circle_attence_chart);
        unsignCountText = (TextView) findViewById(R.id.tv_signin_no);
        signCountText = (TextView) findViewById(R.id.tv_signin_yes);
        unsignGrid = (NoScrollGridView) findViewById(R.id.gv_attence_unsignin);
        signGrid = (NoScrollGridView) findViewById(R.id.gv_attence_signin);
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.post(new ClassRefreshTask(this));
        refreshListener.onRefresh();
    }

    final void loadSignInfo() {
        ApiClient.getSignInStatistics(classId, "", new SignInfoCallback(this));
    }

    /**
     * Builds two labels, the signed count and the unsigned count each with a people suffix, plus
     * the signed share. A total of zero gives 0 instead of dividing by zero. Adding 0f makes the
     * division floating point; for example, 3 signed and 1 unsigned gives 3 / 4.0 = 0.75, where
     * int division would give 0.
     */
    void updateChart(MyCircleView view, int signIn, int unsignIn) {
        String[] colors = new String[2];
        colors[0] = signIn + "人";
        colors[1] = unsignIn + "人";
        float percent = signIn + unsignIn == 0 ? 0f : signIn / (signIn + unsignIn + 0f);
        view.setParam(percent, colors);
    }

}
