/*
 * Contract for the network operations of a content-detail page. Most methods take the endpoint
 * from the caller. favorOrUnfavor and getDetail take none, so their implementation must supply the
 * endpoint itself. Results arrive asynchronously through the NetCallBack.
 */
package com.pingan.project.libparentschool.detail;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface TextDetailRepository extends BaseRepository {

    void getCommentList(String url, LinkedHashMap<String, String> map, NetCallBack callBack);

    void saveComment(String url, LinkedHashMap<String, String> map, NetCallBack callBack);

    void deleteComment(String url, LinkedHashMap<String, String> map, NetCallBack callBack);

    void likeOrUnlike(String url, LinkedHashMap<String, String> map, NetCallBack callBack);

    void favorOrUnfavor(LinkedHashMap<String, String> map, NetCallBack callBack);

    void saveShare(String url, LinkedHashMap<String, String> map, NetCallBack callBack);

    void getDetail(LinkedHashMap<String, String> map, NetCallBack callBack);
}
