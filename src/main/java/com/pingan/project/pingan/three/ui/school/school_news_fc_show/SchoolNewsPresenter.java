/*
 * Fetches pages of one news type for the stored role's school and routes each reply to either
 * replacing or appending the view's data. The page last loaded is recorded only after a success,
 * and loadMore uses that record to pick its next page.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import android.content.Context;

import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.SchoolViewBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 学校新闻 (type 0), 教师风采 (1), 校园show (2) of the role's school: refresh loads the first
 * page, loadMore the page after the last one loaded.
 */
public class SchoolNewsPresenter {

    private final Context context;
    private final SchoolNewsView view;
    private final int type;
    /**
     * Zero until a page succeeds; start resets it so a later loadMore asks for page 1.
     */
    private int loadedPage;

    public SchoolNewsPresenter(Context context, SchoolNewsView view, int type) {
        this.context = context;
        this.view = view;
        this.type = type;
    }

    public void start() {
        loadedPage = 0;
    }

    public void refresh() {
        // The page number comes from the view rather than from loadedPage.
        load(view.getPageNum(), true);
    }

    public void loadMore() {
        // Example: after page 2 loads, loadedPage is 2 and this asks for 3; if that fails,
        // loadedPage stays 2, so the next call asks for 3 again.
        load(loadedPage + 1, false);
    }

    private void load(final int page, final boolean refresh) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        params.put("scl_id", user == null || user.getUserRoleMessage() == null ? "" : user.getUserRoleMessage().getScl_id());
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        ApiClient.request("https://www.school.example:8090/V3/School/get_news_list", AppUtil.buildParams(params),
                new BaseCC<List<SchoolViewBean>>() {
                    @Override
                    public void onFinish(List<SchoolViewBean> result) {
                        // Set here and not before the request, so a failed page is requested again
                        // next time.
                        loadedPage = page;
                        if (refresh) {
                            view.showData(result);
                            view.stopRefresh();
                        } else {
                            view.appendData(result);
                            view.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // On failure, the indicator of the matching kind is closed as well.
                        view.showError(message);
                        if (refresh) {
                            view.stopRefresh();
                        } else {
                            view.stopLoadMore();
                        }
                    }
                });
    }
}
