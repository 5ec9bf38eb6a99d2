package com.pingan.project.pingan.three.ui.video;

import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * A page of comments: the first replaces the list, later ones add to it; more can be asked for
 * while a page comes full (10).
 */
class VideoCommentRequestCallback extends BaseCC<List<ForumItemCommentBean>> {
    private final VideoCommentList act;

    VideoCommentRequestCallback(VideoCommentList act) {
        this.act = act;
    }

    @Override
    public void onFinish(List<ForumItemCommentBean> result) {
        if (act.page == 1) {
            act.dataList.clear();
        }
        act.dataList.addAll(result);
        act.wrapperAdapter.notifyDataSetChangedHF();
        act.refreshLayout.setLoadMoreEnable(result.size() >= 10);
        act.onLoadComplete();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(act, message);
        act.onLoadComplete();
        if (act.page > 1) {
            act.page--;
        }
    }
}
