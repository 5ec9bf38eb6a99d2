/*
 * Shows one level of the group tree. When the view is created, it builds a ContactsGroupPresenter,
 * a loading dialog and a vertical list, then asks the presenter for the children of the group id
 * from its arguments under the current user's school id. The presenter calls back into the
 * IContactsGroup methods, which create or change a ContactsGroupAdapter. Tapping a row sends the
 * chosen OAGroupBean to the host activity, which must implement OnContactsFragmentListener or
 * onAttach throws.
 */
package com.pingan.project.pingan.contact.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pingan.project.lib_answer_online.DividerItemDecoration2;
import com.pingan.project.lib_comm.base.BaseFragment;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAGroupBean;
import com.pingan.project.pingan.contact.main.ContactsGroupAdapter;
import com.pingan.project.pingan.contact.main.OnContactsFragmentListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class GroupFragment extends BaseFragment implements IContactsGroup {
    private static final String ARG_GROUP_ID = "GROUP_ID";
    private static final String ARG_TYPE = "TYPE";

    private String mGroupId;
    private OnContactsFragmentListener mListener;

    private ProgressDialog mLoadingView;
    private SwipeMenuRecyclerView mRvContactsGroup;

    /**
     * The values travel in the argument bundle so they survive fragment re-creation; onCreate
     * reads back only GROUP_ID.
     */
    public static GroupFragment newInstance(String groupId, int type) {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    public String setTag() {
        return "GroupFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGroupId = getArguments().getString(ARG_GROUP_ID);
        }
    }

    @Override
    protected void initView(View view) {
        final ContactsGroupPresenter presenter = new ContactsGroupPresenter(this);
        mLoadingView = CommentUtil.createLoadingDialog(mContext);

        mRvContactsGroup = view.findViewById(R.id.rv_contacts_group);
        mRvContactsGroup.setLayoutManager(new LinearLayoutManager(mContext));
        mRvContactsGroup.addItemDecoration(new DividerItemDecoration2(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.grey3_14)));
        presenter.getGroupList(getSchoolId(), mGroupId);
    }

    /**
     * Returns null when no user role is available, and the group request then puts a null scl_id
     * in its map.
     */
    private String getSchoolId() {
        UserRoleBean roleBean = getUserRoleBean();
        return roleBean == null ? null : roleBean.getScl_id();
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁时关闭 progress 否则会造成窗口泄露
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            // With the field null, showLoading and hideLoading calls that arrive later from a
            // pending request do nothing.
            mLoadingView = null;
        }
    }

    /**
     * Created only by showGroupList; removeGroup and editGroup use it directly, so they expect a
     * list to have been shown already.
     */
    ContactsGroupAdapter adapter;

    @Override
    public void showGroupList(final List<OAGroupBean> groupList) {
        adapter = new ContactsGroupAdapter(mContext, groupList);
        mRvContactsGroup.setAdapter(adapter);
        // The listener reads from groupList, the same list object the adapter holds and edits, so
        // click positions stay aligned with rows after a remove.
        adapter.setOnItemClickListener(position -> onNext(groupList.get(position)));
    }

    @Override
    public void removeGroup(int position) {
        adapter.remove(position);
    }

    @Override
    public void editGroup(int position, String name) {
        adapter.update(position, name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_group;
    }

    public void onNext(OAGroupBean bean) {
        if (mListener != null) {
            mListener.onNext(bean);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context throws at attach time.
        if (context instanceof OnContactsFragmentListener) {
            mListener = (OnContactsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
