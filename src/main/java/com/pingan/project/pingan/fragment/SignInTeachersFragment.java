/*
 * Shows sign-in figures as a ring chart, two counts and two grids, refreshed through a swipe
 * layout. onCreateView finds the views and starts the first load at once. loadData requests data
 * for the logged-in user's school, passing this fragment to a callback. updateChart turns two
 * counts into the chart's fraction and labels.
 */
package com.pingan.project.pingan.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.SignInGridAdapter;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.MyCircleView;
import com.pingan.project.pingan.view.NoScrollGridView;

/**
 * 老师签到
 */
public class SignInTeachersFragment extends Fragment {

    private static final int REQUEST_CODE = 100;

    TextView signedCountView;

    TextView unsignedCountView;

    MyCircleView circleChart;

    SwipeRefreshLayout refreshLayout;

    SignInGridAdapter signAdapter;

    SignInGridAdapter unsignAdapter;

    NoScrollGridView signGrid;

    NoScrollGridView unsignGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_sign_in_teachers, container, false);
        initViews(view);
		return view;
	}

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_sign);
        circleChart = (MyCircleView) view.findViewById(R.id.circle_attence_chart);
        unsignedCountView = (TextView) view.findViewById(R.id.tv_signin_no);
        signedCountView = (TextView) view.findViewById(R.id.tv_signin_yes);
        unsignGrid = (NoScrollGridView) view.findViewById(R.id.gv_attence_unsignin);
        signGrid = (NoScrollGridView) view.findViewById(R.id.gv_attence_signin);
        initRefresh();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.post(new TeachersRefreshingRunnable(this));
        // Called directly so the first request starts without a user swipe, before the posted
        // runnable runs on the UI thread.
        refreshListener.onRefresh();
    }

    /**
     * Created at field initialization, so it already exists when initRefresh registers it and
     * calls it.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new TeachersRefreshListener(this);

    /**
     * 加载数据
     */
    final void loadData() {
        UserMessageBean bean = UserManager.getInstance(getActivity()).getUserMessage();
        // No request is made without a user message or its role data; the method just returns.
        if (bean == null || bean.getUserRoleMessage()== null) {
            return;
        }
        String sclId = bean.getUserRoleMessage().getScl_id();
        ApiClient.request(sclId, "", new TeachersSignInCallback(this));
    }


    Handler handler = new TeachersSignInHandler(this);


    /**
     * The fraction is the first count's share of the total. For example, 3 and 1 give 3 / 4 =
     * 0.75, labelled 3人 and 1人. A zero total yields 0 rather than the NaN that 0f / 0 would give.
     */
    void updateChart(MyCircleView circleView, int signNum, int unsignNum) {
        int totalCount = signNum + unsignNum;

		float degree = totalCount == 0 ? 0f : ((float) signNum) / totalCount;
        circleView.setParam(degree, new String[]{signNum + "人", unsignNum + "人"});
    }

}
