/*
 * When the popup closes, restores the tab arrow icon and rebuilds the pager's tabs from the
 * current choice.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import android.widget.PopupWindow;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup closed: the pager shows the tabs as chosen.
 */
class TabPopupDismissListener implements PopupWindow.OnDismissListener {
    private final ParentsClassAct act;

    TabPopupDismissListener(ParentsClassAct act) {
        this.act = act;
    }

    @Override
    public void onDismiss() {
        act.tabIcon.setImageResource(R.drawable.set_homework_dowm);
        // The choice is copied first, because clearing act.tabs would otherwise empty the list
        // about to be appended.
        List<ParentsClassViewBean> chosen = new ArrayList<>(act.tabs);
        act.tabs.clear();
        act.appendTabs(chosen);
    }
}
