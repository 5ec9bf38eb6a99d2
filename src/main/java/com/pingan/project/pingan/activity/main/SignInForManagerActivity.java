/*
 * Attendance overview for a school manager. A grade selector in the title bar opens a popup list
 * of grade names, and the main list shows per-class signed and unsigned counts. GradeAdapter reads
 * gradeNames. ClassAdapter reads classMap at the key selectedGrade, so both must be filled, and
 * selectedGrade must be a key, before ClassAdapter is used. Loading starts in initRefresh and goes
 * through loadGrades, which needs a stored user with a non-empty user_fp.
 */
package com.pingan.project.pingan.activity.main;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.SignInForClassBean;
import com.pingan.project.pingan.bean.SignInForGradeBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.ScreenUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignInForManagerActivity extends BaseTitleActivity {

    SwipeRefreshLayout refreshLayout;
    ListView classListView;
    private final static int REQUEST_CODE = 100;
    List<SignInForGradeBean> grades = new ArrayList<>();
    ArrayList<String> gradeNames = new ArrayList<>();
    /**
     * Not initialised here, so it starts as null. ClassAdapter looks up selectedGrade in it on
     * every call.
     */
    HashMap<String, List<SignInForClassBean>> classMap;
    ListView gradeListView;
    String selectedGrade;
    PopupWindow gradePopup;

    SwipeRefreshLayout.OnRefreshListener refreshListener = new ManagerRefreshListener(this);
    Handler handler = new ManagerHandler(this);

    @Override
    protected String getTitleText() {
        return "考勤信息";
    }

    @Override
    public String getPageName() {
        return "NoticeListActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_for_manager;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_signManage);
        setupGradeSelector();
        classListView = (ListView) findViewById(R.id.lv_signin_manager);
        classListView.setOnItemClickListener(new ClassItemClickListener(this));
        initGradePopup();
        initRefresh();
    }

    private void setupGradeSelector() {
        // The bounds are set explicitly from the minimum size because setCompoundDrawables draws
        // at the drawable's current bounds, unlike the WithIntrinsicBounds variant.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_select);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        titleText.setCompoundDrawables(null, null, drawable, null);
        titleText.setOnClickListener(new GradeSelectorClickListener(this));
    }

    private void initGradePopup() {
        View layout = LayoutInflater.from(this).inflate(R.layout.pop_signin_select, null);
        gradeListView = (ListView) layout.findViewById(R.id.lv_gra_list);
        int width = ScreenUtil.getScreenWidth(this);
        // The popup size scales with screen width against a 1080-wide design, and the height is
        // also derived from width. On a 1080 px screen it is 354 by 750; on a 720 px screen it is
        // 236 by 500. Multiplying before dividing keeps integer truncation small.
        gradePopup = new PopupWindow(layout, width * 354 / 1080, width * 750 / 1080, true);
        gradePopup.setFocusable(true);
        gradePopup.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup can dismiss it.
        gradePopup.setBackgroundDrawable(new BitmapDrawable());
        gradeListView.setOnItemClickListener(new GradeItemClickListener(this));
    }


    final void showGradePopup() {
        int width = ScreenUtil.getScreenWidth(this);
        // Drops below the title with a vertical offset of width*18/1080, which is 18 px on a 1080
        // px screen.
        gradePopup.showAsDropDown(titleText, 0, width * 18 / 1080);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.post(new ManagerRefreshTask(this));
        // Registers the listener, posts ManagerRefreshTask, and also calls onRefresh directly
        // once, as in SignInForClassActivity.
        refreshListener.onRefresh();
    }

    final void loadGrades() {
        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        // Without a stored user or a user_fp, no request is made.
        if (user == null || TextUtils.isEmpty(user.getUser_fp())) {
            return;
        }
        // The school id fills the argument that SignInForClassActivity fills with a class id, with
        // the same empty second argument.
        String schoolId = user.getUserRoleMessage().getScl_id();
        ApiClient.getSignInStatistics(schoolId, "", new GradesCallback(this));
    }

    /**
     * Every call reads classMap.get(selectedGrade), so count, items and rows always follow the
     * current value of selectedGrade.
     */
    class ClassAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return classMap.get(selectedGrade).size();
        }

        @Override
        public Object getItem(int position) {
            return classMap.get(selectedGrade).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassViewHolder holder;
            // View-holder reuse: a row is inflated and its three TextViews are looked up only when
            // no recycled view is passed. Recycled rows get their holder back from the tag.
            if (convertView == null) {
                holder = new ClassViewHolder();
                convertView = LayoutInflater.from(SignInForManagerActivity.this)
                        .inflate(R.layout.item_item_signin, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_class);
                holder.signView = (TextView) convertView.findViewById(R.id.tv_signin_num);
                holder.unsignView = (TextView) convertView.findViewById(R.id.tv_unsignin_num);
                convertView.setTag(holder);
            } else {
                holder = (ClassViewHolder) convertView.getTag();
            }
            final SignInForClassBean bean = classMap.get(selectedGrade).get(position);
            // The class name gets a class suffix, and both counts get a people suffix.
            holder.nameView.setText(bean.getCls_name() + "班");
            holder.signView.setText(bean.getStu_att_num() + "人");
            holder.unsignView.setText(bean.getStu_not_att_num() + "人");
            return convertView;
        }

        class ClassViewHolder {
            TextView nameView;
            TextView signView;
            TextView unsignView;
        }
    }

    /**
     * Rows are the strings of gradeNames in list order, with the same view-holder reuse as
     * ClassAdapter.
     */
    class GradeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gradeNames.size();
        }

        @Override
        public Object getItem(int position) {
            return gradeNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GradeViewHolder holder;
            if (convertView == null) {
                holder = new GradeViewHolder();
                convertView = LayoutInflater.from(SignInForManagerActivity.this)
                        .inflate(R.layout.item_single_text, null);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_single_content);
                convertView.setTag(holder);
            } else {
                holder = (GradeViewHolder) convertView.getTag();
            }
            String grade = gradeNames.get(position);
            holder.contentView.setText(grade);
            return convertView;
        }

        class GradeViewHolder {
            TextView contentView;
        }
    }

}
