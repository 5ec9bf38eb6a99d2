/*
 * Loads one page of board entries for a given scl_id and hands the JSON result to the refresh
 * logic in BaseRefreshPresenter. getData builds the request parameters and sends them through
 * BoardListManager to the HTTP repository. It maps the callback events to the base class's
 * loading, success and failure handling. parseDataList turns the response message into a BoardBean
 * list.
 */
package com.pingan.project.pingan.board;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.BoardBean;

import java.util.LinkedHashMap;
import java.util.List;

public class BoardListPresenter extends BaseRefreshPresenter<BoardBean, IBoardListView> {

    /**
     * Each presenter builds its own manager over a new BoardListRepositoryImpl, so every request
     * goes to the remote endpoint and never to the test data.
     */
    private BoardListManager mManager = new BoardListManager(new BoardListRepositoryImpl());

    public void getData(String scl_id) {
        LinkedHashMap<String, String> params = getMap();
        params.put("scl_id", scl_id);
        // The page number comes from the view at call time, so the value sent depends on the
        // paging state the view holds when getData is called.
        params.put("page", String.valueOf(mView.getPage()));
        mManager.getDataList(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String message) {
                success(code, message);
            }

            @Override
            public void onFailure(int errorCode, String code, String message) {
                failure(errorCode, code, message);
            }
        });
    }

    /**
     * Returns a new empty LinkedHashMap on each call, so parameters keep their insertion order
     * (scl_id before page) and no state is shared between requests.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        return params;
    }

    @Override
    protected List<BoardBean> parseDataList(String message) throws JsonSyntaxException {
        // Expects message to be a JSON array of BoardBean objects. The anonymous TypeToken keeps
        // the generic List<BoardBean> type at runtime. Malformed JSON raises JsonSyntaxException
        // to the caller.
        return new Gson().fromJson(message, new TypeToken<List<BoardBean>>() {
        }.getType());
    }

}
