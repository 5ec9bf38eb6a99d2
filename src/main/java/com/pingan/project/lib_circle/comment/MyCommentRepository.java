/*
 * A single-method contract: the map carries the request parameters and callBack receives the
 * outcome.
 */
package com.pingan.project.lib_circle.comment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the responses-to-me list request.
 */
public interface MyCommentRepository {
    void getCommentList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
