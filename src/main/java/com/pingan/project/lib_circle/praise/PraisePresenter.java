/*
 * Backs the list of posts the user has liked and the like toggle. Both requests check connectivity
 * first; when offline they report a message to the view and stop, and otherwise they go through
 * PraiseManager. A NetCallBack shows loading in onBefore and hides it in onUnify. List responses
 * go to the base refresh presenter's success and failure handlers, and parseDataList converts the
 * JSON array into PraiseBean objects. A like toggle only calls operSuccess on the view, which
 * leaves any item update to the view.
 */
package com.pingan.project.lib_circle.praise;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.bean.PraiseBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class PraisePresenter extends BaseRefreshPresenter<PraiseBean, IPraiseView> {

    private PraiseManager mManager = new PraiseManager(new PraiseRepositoryImpl());


    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    /**
     * 点赞列表
     */
    public void getPraiseList(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.getPraiseList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String requestCode, String result) {
                success(requestCode, result);
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                failure(errorCode, requestCode, result);
            }
        });
    }


    /**
     * Plain Gson conversion of the response array; unlike the circle list, no date text is
     * precomputed here.
     */
    @Override
    protected List<PraiseBean> parseDataList(String result) throws JsonSyntaxException {
        Gson gson = new Gson();
        List<PraiseBean> list = gson.fromJson(result, new TypeToken<List<PraiseBean>>() {
        }.getType());
        return list;
    }


    /**
     * One call covers both adding and cancelling a like, and this method does not inspect the map
     * it forwards. Errors go to checkError, and in that case operSuccess is not called.
     */
    public void addOrCancelFavort(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.addOrCancelFavort(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String requestCode, String result) {
                if (mView != null)
                    mView.operSuccess();
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                checkError(errorCode, requestCode);

            }
        });
    }
}
