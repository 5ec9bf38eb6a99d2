/*
 * Remote implementation of BoardListRepository. It posts the parameters to the
 * BulletinBoard/get_bulletin_board_list path through the shared HttpUtil instance, and the
 * callback receives the result.
 */
package com.pingan.project.pingan.board;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class BoardListRepositoryImpl implements BoardListRepository {

    @Override
    public void getDataList(LinkedHashMap<String, String> paramsMap, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("BulletinBoard/get_bulletin_board_list", paramsMap, callBack);
    }

}
