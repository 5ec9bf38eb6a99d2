package com.pingan.project.pingan.three.ui.find.parents_class;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;

/**
 * 家长课堂评论: a content's comments by page (aid, page as AppUtil.buildParams gives them).
 */
public class ParentsClassRepository {

    public void requestCommentList(String params, BaseCC<?> callback) {
        ApiClient.request(Api.NET_BASE + "PaClass/get_comment_list", params, callback);
    }
}
