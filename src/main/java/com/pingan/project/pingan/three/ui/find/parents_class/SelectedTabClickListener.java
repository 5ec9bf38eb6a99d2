package com.pingan.project.pingan.three.ui.find.parents_class;

import android.view.View;

import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.pingan.project.pingan.util.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * A tap on a shown tab hides it (one stays); the choice is kept for the next visit.
 */
class SelectedTabClickListener implements TagFlowLayout.OnTagClickListener {
    final ParentsClassAct act;
    final List<ParentsClassViewBean> hiddenTabs;
    private final TagFlowLayout selectedTab;
    private final TagFlowLayout unselectedTab;

    SelectedTabClickListener(ParentsClassAct act, List<ParentsClassViewBean> hiddenTabs, TagFlowLayout selectedTab, TagFlowLayout unselectedTab) {
        this.act = act;
        this.hiddenTabs = hiddenTabs;
        this.selectedTab = selectedTab;
        this.unselectedTab = unselectedTab;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (act.tabs.size() > 1) {
            move(act.tabs, hiddenTabs, position);
        }
        return true;
    }

    /** The tab at position goes from one list to the end of the other; the choice is kept. */
    final void move(List<ParentsClassViewBean> from, List<ParentsClassViewBean> to, int position) {
        to.add(from.remove(position));
        UserManager.getInstance(act).setParentsClassTabs(act.tabs);
        selectedTab.getAdapter().notifyDataChanged();
        unselectedTab.getAdapter().notifyDataChanged();
    }
}
