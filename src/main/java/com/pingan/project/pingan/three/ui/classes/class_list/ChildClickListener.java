/*
 * Passes a tapped class, with its grade's id and display name, to the host's turn listener.
 */
package com.pingan.project.pingan.three.ui.classes.class_list;

import android.view.View;
import android.widget.ExpandableListView;

import com.pingan.project.pingan.three.data.bean.ClassListModelBean;

/**
 * 选择班级: the host turns to the class.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {

    private final ClassListFragment host;

    ChildClickListener(ClassListFragment host) {
        this.host = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both positions index graList and its class lists directly, so they must match the
        // adapter's order.
        ClassListModelBean.GraListBean grade = host.graList.get(groupPosition);
        if (host.turnListener != null) {
            host.turnListener.onClassSelected(grade.getCls_list().get(childPosition), grade.getGra_id(), grade.getGra_show_name());
        }
        // True marks the click handled, even when no listener is set.
        return true;
    }
}
