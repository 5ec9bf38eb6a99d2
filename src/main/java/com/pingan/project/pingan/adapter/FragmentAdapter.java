/*
 * Pager adapter whose items are beans rather than fragments, with type choosing the bean class. A
 * type of 1 means SubClassBean and any other value means ParentsClassViewBean. getPageTitle reads
 * the matching name field, and for the second kind getItem builds a JZKTFragment from the bean's
 * id.
 */
package com.pingan.project.pingan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pingan.project.pingan.bean.SubClassBean;
import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.pingan.project.pingan.three.ui.find.parents_class.JZKTFragment;

import java.util.List;

public class FragmentAdapter<T> extends FragmentStatePagerAdapter {
    private List<T> items;
    private int type;

    public FragmentAdapter(FragmentManager fm, List<T> items, int type) {
        super(fm);
        this.items = items;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        JZKTFragment fragment = null;
        if (type == 1) {
            SubClassBean bean = (SubClassBean) items.get(position);
        } else {
            ParentsClassViewBean bean = (ParentsClassViewBean) items.get(position);
            // Page numbers passed on are 1-based: position 0 with id 7 gives newInstance("1",
            // "7").
            fragment = JZKTFragment.newInstance("" + (position + 1), bean.getId() + "");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every element must be of the class that type selects, or these casts throw
        // ClassCastException.
        return type == 1 ? ((SubClassBean) items.get(position)).getName()
                : ((ParentsClassViewBean) items.get(position)).getCname();
    }
}
