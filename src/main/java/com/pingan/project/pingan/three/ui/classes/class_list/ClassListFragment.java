/*
 * Shows grades and their classes as a two-level expandable list, and is meant to report a chosen
 * class to its host. onAttach requires the host context to implement OnTurnToClassListener, keeps
 * it in turnListener, and onDetach clears it again. initViews finds the list, installs the child
 * click listener and then asks SecureApi for the class list through a ClassListCallback bound to
 * this fragment. The inner adapter reads graList directly: each GraListBean is a group and each
 * entry of its cls_list is a child.
 */
package com.pingan.project.pingan.three.ui.classes.class_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseFragment;
import com.pingan.project.pingan.three.data.bean.ClassListModelBean;
import com.pingan.project.pingan.three.ui.net.SecureApi;

import java.util.ArrayList;
import java.util.List;

public class ClassListFragment extends BaseFragment {

    /**
     * Assigned in initViews, so it is null until the fragment's view has been built.
     */
    ExpandableListView classListView;

    /**
     * Read live by ClassListAdapter on every call, so changes to this list show after the adapter
     * is refreshed. The group position indexes this list and the child position indexes that
     * group's cls_list.
     */
    List<ClassListModelBean.GraListBean> graList = new ArrayList<>();

    /**
     * Built when the field is initialised, with a reference to this fragment.
     */
    ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);

    /**
     * Set in onAttach and reset to null in onDetach, so code running after detach sees null here.
     */
    OnTurnToClassListener turnListener;

    /**
     * The host gets the chosen class entry plus two strings, time and grade.
     */
    public interface OnTurnToClassListener {
        void onClassSelected(ClassListModelBean.GraListBean.ClsListEntity itemBean, String time,String grade);
    }

    @Override
    protected String getTitleText() {
        return "请选择班级";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_list;
    }

    @Override
    protected void initViews(View view) {
        classListView = (ExpandableListView) view.findViewById(R.id.el_class_list);
        // The click listener is attached before loading starts, so it is already in place by the
        // time any data arrives.
        classListView.setOnChildClickListener(childClickListener);
        loadClassList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException naming the context.
        if (context instanceof OnTurnToClassListener) {
            turnListener = (OnTurnToClassListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTurnToClassListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        turnListener = null;
    }

    private void loadClassList() {
        // Uses getActivity(), so this must run while the fragment is attached; initViews runs
        // during view creation, when that holds.
        SecureApi.getClassList(getActivity(), new ClassListCallback(this));
    }

    class ClassListAdapter extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Throws IndexOutOfBoundsException for positions outside graList or outside the
            // group's cls_list.
            return graList.get(groupPosition).getCls_list().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are just the child positions, so the second class of any grade has id 1.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ClassListModelBean.GraListBean.ClsListEntity itemBean = graList.get(groupPosition).getCls_list().get(childPosition);
            View v = convertView;
            if (v == null) {
                // convertView is reused when given; otherwise a stock single-line row is inflated
                // with no parent.
                v = LayoutInflater.from(getActivity()).inflate(
                        android.R.layout.simple_list_item_1, null);
            }
            TextView tv = (TextView) v.findViewById(android.R.id.text1);
            String show_name = itemBean.getCls_show_name();
            // The 班 suffix is added here. For example, "3" is shown as "3班"; a name that already
            // contains 班 is shown as it is, a null one as 未知.
            if (null == show_name) {
                tv.setText("未知");
            } else {
                tv.setText(show_name.contains("班") ? show_name : show_name + "班");
            }
            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes every grade has a non-null cls_list; an empty one gives a group with no
            // children.
            return graList.get(groupPosition).getCls_list().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return graList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return graList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are the group positions, e.g. the third grade has id 2.
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_group_xst, null);
            }
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_item_group_title);
            TextView tvNum = (TextView) v.findViewById(R.id.tv_item_group_num);
            String show_name = graList.get(groupPosition).getGra_show_name();
            // Same rule for grades. For example, "2" is shown as "2年级", "一年级" as it is, null as
            // 未知.
            if (null == show_name) {
                tvTitle.setText("未知");
            } else {
                tvTitle.setText(show_name.contains("年级") ? show_name : show_name + "年级");
            }
            return v;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
