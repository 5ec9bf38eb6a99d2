/*
 * Shows a paged list of homework items and lets the user open an item's detail or mark it as
 * looked at. List loads run getHttpData → getList → HomeworkPresenter.getHomeworkList. Marks run
 * confirmClick → confirm → HomeworkPresenter.confirm, and the presenter then calls confirmSuccess,
 * which updates the row in place. Both request paths read the class and student ids from the
 * stored user-role JSON and fill the shared params map. The clicked row index is kept in pos
 * between the request and its callback.
 */
package com.pingan.project.lib_homework.homework.list;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.FastClickUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_homework.adapter.HomeworkAdapter;
import com.pingan.project.lib_homework.bean.HomeworkBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeworkActivity extends BaseRecyclerAct<HomeworkBean, HomeworkPresenter, IHomeworkView> implements IHomeworkView {

    /**
     * Shared by getList and confirm. Each clears it before filling it, and the same map object is
     * handed to the presenter.
     */
    LinkedHashMap<String, String> params = new LinkedHashMap<>();

    private HomeworkAdapter adapter;
    private String[] colors = new String[]{"#FD9240", "#FF757C", "#68E0CF", "#E7B2FB",
            "#2EA0EF", "#7EE7E4", "#6AE6B8", "#55C1F5", "#FDB145"};
    /**
     * Index of the row whose confirm request is in flight. confirmSuccess reads it to know which
     * item to update, so a later confirm click overwrites it.
     */
    private int pos;

    @Override
    protected HomeworkPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected BaseAdapter<HomeworkBean> getRecyclerAdapter() {
        // The field is assigned here and used by initView and confirmSuccess, so both rely on this
        // having run first.
        adapter = new HomeworkAdapter(this, mDataList, colors);
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("作业");
        adapter.setmOnHomeWorkListener(mOnHomeWorkClickListener);
    }

    private OnHomeWorkClickListener mOnHomeWorkClickListener = new OnHomeWorkClickListener() {
        @Override
        public void onItemClick(HomeworkBean data, int t) {
            // Opens the detail screen with request code 102. A 103 result from it makes
            // onActivityResult reload the list from page 1. The looked list is cast to ArrayList
            // because withStringArrayList takes that type.
            ARouter.getInstance().build("/hw/HomeworkDetail")
                    .withString("hw_id", mDataList.get(t).getHw_id())
                    .withStringArrayList("lock_list", (ArrayList<String>) mDataList.get(t).getLooked_list())
                    .navigation(HomeworkActivity.this, 102);
        }

        @Override
        public void confirmClick(HomeworkBean data, int t) {
            // Rapid repeats reported by FastClickUtils are ignored, so a double tap sends one
            // request. pos is set before the request so the callback can find the row.
            if (!FastClickUtils.isFastClick()) {
                pos = t;
                confirm(data);
            }
        }

        @Override
        public void showBigPic(List<String> list, int t) {

        }

        @Override
        public void clickAvatar(String avatar_url) {

        }

        @Override
        public void onItemLongClick(HomeworkBean data, int t) {

        }

        @Override
        public void statusList(HomeworkBean data, int t) {

        }
    };

    private void confirm(HomeworkBean data) {
        params.clear();
        // When no role JSON is stored, the request carries only hw_id, and only if the item has
        // one.
        String json = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            UserRoleBean userRoleBean = gson.fromJson(json, UserRoleBean.class);

            params.put("cls_id", userRoleBean.getCls_id());
            params.put("stu_id", userRoleBean.getStu_id());
        }
        if (!TextUtils.isEmpty(data.getHw_id())) {
            params.put("hw_id", data.getHw_id());
        }

        ((HomeworkPresenter) mPresenter).confirm(params);
    }

    @Override
    protected void getHttpData() {
        getList();
    }

    private void getList() {
        params.clear();
        String json = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            UserRoleBean userRoleBean = gson.fromJson(json, UserRoleBean.class);

            params.put("cls_id", userRoleBean.getCls_id());
            params.put("stu_id", userRoleBean.getStu_id());
            // page is inherited from the base class. It is added only inside this branch, so
            // without stored role data the list request carries no page.
            params.put("page", page + "");
        }
        ((HomeworkPresenter) mPresenter).getHomeworkList(params);
    }

    protected HomeworkPresenter createPresenter() {
        return new HomeworkPresenter();
    }

    @Override
    public void confirmSuccess() {
        try {
            // Updates the row locally instead of reloading: it marks the item looked, appends the
            // item's avatar URL to its looked list and redraws. Any exception in this method is
            // caught and only printed.
            HomeworkBean homeworkBean = mDataList.get(pos);
            homeworkBean.setIs_looked("1");
            List<String> list = homeworkBean.getLooked_list();
            list.add(homeworkBean.getAvatar_url());
            homeworkBean.setLooked_list(list);
            mDataList.set(pos, homeworkBean);
            adapter.notifyDataSetChanged();

            // Then it decrements the stored unread homework count and writes the role bean back as
            // JSON under the same preference key, so later reads in getList and confirm see the
            // new count.
            UserRoleBean bean = getUserRoleBean();

            if (bean != null && !"".equals(bean.getHw_unread_num())) {
                bean.setHw_unread_num(bean.getHw_unread_num() - 1);
            }
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            PreferencesUtils.putString(mContext, "PREFERENCES_MAIN_USER_ROLE", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen opened with 102 and finishing with 103 triggers a reload.
        // Resetting page to 1 makes getList fetch the first page again.
        if (requestCode == 102 && resultCode == 103) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pullDown();
    }
}
