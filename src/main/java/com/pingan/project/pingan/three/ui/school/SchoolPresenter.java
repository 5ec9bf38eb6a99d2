/*
 * Builds the school or class page's requests from the stored role and hands each result to a
 * SchoolView. The type given at construction sets the forum type that roleParams adds to every
 * request, so one presenter serves one tab. Forum loading reads the page number from the view.
 * When the call ends either way, it closes the pull-down refresh for page "1" or the load-more
 * footer for any other page. Class tools are built locally with no picture on the third one, and
 * loadClassData later fills that in with the latest photo.
 */
package com.pingan.project.pingan.three.ui.school;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.MainToolBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.OtherToolBean;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 学校/班级页: type "1" is the school (its banners, tools and forum), else the class (its tools,
 * its latest photo and its circle).
 */
public class SchoolPresenter {

    static final String FORUM_LIST_URL = "https://www.school.example:8090/V3/School/get_forum_list";

    private final SchoolView view;
    /**
     * Compared only against "1"; any other value, null included, is treated as the class tab.
     */
    private final String type;

    public SchoolPresenter(SchoolView view, String type) {
        this.view = view;
        this.type = type;
    }

    /**
     * The role's school and class, and the forum's type ("1" school, "2" class).
     */
    static LinkedHashMap<String, String> roleParams(Context context, String type) {
        // A LinkedHashMap keeps keys in insertion order (scl_id, cls_id, type and, for the forum,
        // page) for AppUtil.buildParams.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        // A user with no stored message or no role still gets a request, with empty school and
        // class ids.
        UserRoleMessage role = user == null ? null : user.getUserRoleMessage();
        params.put("scl_id", role == null ? "" : role.getScl_id());
        params.put("cls_id", role == null ? "" : role.getCls_id());
        // TextUtils.equals accepts null, so a null type yields "2" rather than an exception.
        params.put("type", TextUtils.equals("1", type) ? "1" : "2");
        return params;
    }

    public void loadForumList(Context context) {
        LinkedHashMap<String, String> params = roleParams(context, type);
        params.put("page", view.getPageNumber());
        // Captured before the call so the callback closes the indicator that matched this request,
        // even if the view's page number moves on meanwhile.
        final boolean firstPage = "1".equals(view.getPageNumber());
        ApiClient.request(FORUM_LIST_URL, AppUtil.buildParams(params), new BaseCC<String>() {
            @Override
            public void onFinish(String result) {
                ForumBean forum = new Gson().fromJson(result, ForumBean.class);
                view.showForumItems(forum.getList());
                // The count is read again from the raw JSON; optString gives an empty string when
                // it is absent, and a parse failure only shows a toast after the items were
                // already shown.
                try {
                    view.setForumCount(new JSONObject(result).optString("count"));
                } catch (JSONException e) {
                    view.showToast("数据解析失败");
                }
                // Called after the count step and also from onError, so both a completed and a
                // failed call close their indicator.
                done();
            }

            @Override
            public void onError(String message) {
                view.showToast(message);
                done();
            }

            private void done() {
                if (firstPage) {
                    view.stopRefresh();
                } else {
                    view.finishLoadMore();
                }
            }
        });
    }

    /**
     * The class's latest photo goes on the last class tool (班级相册, which shows a picture).
     */
    public void loadClassData(Context context) {
        ApiClient.request("https://www.school.example:8090/V3/School/get_class_info", AppUtil.buildParams(roleParams(context, type)),
                new BaseCC<String>() {
                    @Override
                    public void onFinish(String result) {
                        try {
                            String photo = new JSONObject(result).optString("photo_url");
                            // An absent or empty photo_url leaves the last tool's current image as
                            // it is.
                            if (!TextUtils.isEmpty(photo)) {
                                view.updateLastToolImage(photo);
                            }
                        } catch (JSONException e) {
                            view.showToast("数据解析失败");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        view.showToast(message);
                    }
                });
    }

    public void loadBanners(Context context) {
        ApiClient.request("https://www.school.example:8090/V3/School/get_banner_list", AppUtil.buildParams(roleParams(context, type)),
                new BaseCC<SchoolBannerBean>() {
                    @Override
                    public void onFinish(SchoolBannerBean result) {
                        view.showBanners(result.getList());
                    }

                    @Override
                    public void onError(String message) {
                        view.showToast(message);
                    }
                });
    }

    public void loadSchoolTools(Context context) {
        view.showMainTools(Arrays.asList(new MainToolBean("学校新闻", R.drawable.iv_notice),
                new MainToolBean("教师风采", R.drawable.default_avatar), new MainToolBean("校园show", R.drawable.ic_main_small_site)));
    }

    public void loadClassTools(Context context) {
        List<OtherToolBean> tools = new ArrayList<>();
        // Row i pairs titles[i] with icons[i], so both arrays must keep the same length; the third
        // row, 班级相册, gets icon 0 and waits for updateLastToolImage.
        String[][] titles = {{"班级通知", "老师发布的班级消息"}, {"班级作业", "每天的作业"}, {"班级相册", "班级的照片"}};
        int[] icons = {R.drawable.iv_notice, R.drawable.icon_func_leave, 0};
        for (int i = 0; i < titles.length; i++) {
            OtherToolBean tool = new OtherToolBean();
            tool.title = titles[i][0];
            tool.des = titles[i][1];
            tool.iconId = icons[i];
            tools.add(tool);
        }
        view.showClassTools(tools);
    }
}
