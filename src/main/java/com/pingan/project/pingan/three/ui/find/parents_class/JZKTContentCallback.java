/*
 * Applies a page of contents to JZKTFragment's shared list and adapter. On failure it rolls the
 * page counter back, so the same page is asked for next time.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import com.pingan.project.pingan.adapter.JzktContentAdapter;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * A page of contents: the first replaces the list, later ones add to it.
 */
class JZKTContentCallback extends BaseCC<List<JZKTContentBean>> {
    private final JZKTFragment fragment;

    JZKTContentCallback(JZKTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<JZKTContentBean> result) {
        // The refresh indicator stops first, on success and failure alike.
        fragment.onRefreshFinished();
        if (fragment.page == 1) {
            fragment.contentList.clear();
        }
        fragment.contentList.addAll(result);
        // The adapter is built on the first successful result, over the fragment's own list, so
        // later pages only need a notify.
        if (fragment.adapter == null) {
            fragment.adapter = new JzktContentAdapter(fragment.hostContext, fragment.contentList);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        fragment.onRefreshFinished();
        // Page 1 never drops below 1; for example, a failed load of page 3 leaves page at 2.
        if (fragment.page > 1) {
            fragment.page--;
        }
        // getActivity returns null once the fragment is detached, and then the toast is skipped.
        if (fragment.getActivity() != null) {
            ToastUtil.show(fragment.getActivity(), message);
        }
    }
}
