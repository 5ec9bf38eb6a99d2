package com.pingan.project.pingan.three.ui.find.parents_class;

import android.view.View;

import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * A tap on a hidden tab shows it again, last; the choice is kept for the next visit.
 */
class UnselectedTabClickListener extends SelectedTabClickListener {

    UnselectedTabClickListener(ParentsClassAct act, List<ParentsClassViewBean> hiddenTabs, TagFlowLayout unselectedTab, TagFlowLayout selectedTab) {
        super(act, hiddenTabs, selectedTab, unselectedTab);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        move(hiddenTabs, act.tabs, position);
        return true;
    }
}
