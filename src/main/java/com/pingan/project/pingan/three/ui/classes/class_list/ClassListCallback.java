/*
 * Fills the host's grade list from the server reply, gives the list view a fresh adapter over it
 * and expands every grade; on failure it shows the message as a toast.
 */
package com.pingan.project.pingan.three.ui.classes.class_list;

import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ClassListModelBean;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 班级列表: the school's grades with their classes, all opened.
 */
class ClassListCallback extends BaseCC<ClassListModelBean> {

    private final ClassListFragment host;

    ClassListCallback(ClassListFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(ClassListModelBean result) {
        // Clear then addAll keeps the same list object, which ChildClickListener reads through the
        // host.
        host.graList.clear();
        host.graList.addAll(result.getGra_list());
        host.classListView.setAdapter(host.new ClassListAdapter());
        for (int i = 0; i < host.graList.size(); i++) {
            host.classListView.expandGroup(i);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host.getActivity(), message);
    }
}
