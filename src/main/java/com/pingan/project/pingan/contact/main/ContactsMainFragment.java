/*
 * Shows a school's contact groups in a header list above a paged list of all contacts, both filled
 * by presenters that call back through IContacts and IContactsGroup. setupViews builds the two
 * lists and requests the groups and page one. onLoadMore raises pageNum and asks for the next
 * page, and showAllContactsList clears the shared list only for page one, so later pages append.
 * Group taps always go to the host's OnContactsFragmentListener. Contact taps go to the host in
 * type 2 and open a call dialog otherwise.
 */
package com.pingan.project.pingan.contact.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pingan.project.lib_answer_online.DividerItemDecoration2;
import com.pingan.project.lib_comm.base.BaseFragment;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.pingan.project.pingan.bean.contact.OAGroupBean;
import com.pingan.project.pingan.contact.OAContactListAdapter;
import com.pingan.project.pingan.contact.contact.ContactsPresenter;
import com.pingan.project.pingan.contact.contact.IContacts;
import com.pingan.project.pingan.contact.group.ContactsGroupPresenter;
import com.pingan.project.pingan.contact.group.IContactsGroup;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactsMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContactsMainFragment extends BaseFragment implements IContacts, IContactsGroup {
    private static final String ARG_TYPE = "TYPE";
    private int pageNum = 1;
    private int mType;
    private ProgressDialog mLoadingView;
    private SwipeMenuRecyclerView mRvContactsGroup;
    private ContactsPresenter mContactsPresenter;
    private ContactsGroupAdapter groupAdapter;
    private OnContactsFragmentListener mListener;
    private OAContactListAdapter contactListAdapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and the adapter notified
     * rather than the list being replaced.
     */
    private List<OAContactsBean> mContactsList = new ArrayList<>();
    /**
     * Each load-more trigger fetches pageNum + 1; for example, after page 1 the next trigger
     * requests page 2. isCanLoadMore answers true every time.
     */
    private OAContactListAdapter.OnLoadMoreListener onLoadMoreListener = new OAContactListAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNum++;
            mContactsPresenter.getAllContactsList(getSchoolId(), pageNum);
        }

        @Override
        public boolean isCanLoadMore() {
            return true;
        }
    };

    public ContactsMainFragment() {
        // Required empty public constructor
    }

    /**
     * Stores type in the arguments bundle so it survives fragment recreation; onCreate reads it
     * back into mType, which stays 0 when there are no arguments.
     */
    public static ContactsMainFragment newInstance(int type) {
        ContactsMainFragment fragment = new ContactsMainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    protected void initView(View inflate) {
        setupViews(inflate);
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    /**
     * Creates both presenters with this fragment as their view, then adds the group header to the
     * contact adapter so both lists scroll as one. showAllContactsList and showGroupList use the
     * adapter and header list built here, so this must run before any presenter callback.
     */
    protected void setupViews(View view) {
        ContactsGroupPresenter groupPresenter = new ContactsGroupPresenter(this);
        mContactsPresenter = new ContactsPresenter(this);
        mLoadingView = CommentUtil.createLoadingDialog(mContext);

        SwipeMenuRecyclerView rvContactsAll = view.findViewById(R.id.rv_contacts_all);
        rvContactsAll.setLayoutManager(new LinearLayoutManager(mContext));
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_contacts_main, rvContactsAll, false);
        initHeadView(headView);
        contactListAdapter = new OAContactListAdapter(mContext, mContactsList);
        contactListAdapter.addHeadView(headView);
        rvContactsAll.setAdapter(contactListAdapter);

        contactListAdapter.setOnLoadMoreListener(rvContactsAll, onLoadMoreListener);
        // Type 2 is a picking mode: the tapped contact goes to the host via onSelect; any other
        // type offers to call the contact's mobile number.
        contactListAdapter.setOnItemClickListener((bean, position) -> {
            if (mType == 2) {
                onSelect(bean);
            } else {
                String mobile = bean.getMobile();
                CommentUtil.callPhoneDialog(mContext,mobile);
            }
        });
        // The group request uses the fixed second argument "0"; the school id passed may be null
        // when no user role is available.
        groupPresenter.getGroupList(getSchoolId(), "0");
        // pageNum is a fragment field, so when the view is rebuilt after paging, page 1 is not
        // fetched again and the new adapter shows the retained mContactsList.
        if (pageNum == 1) {
            mContactsPresenter.getAllContactsList(getSchoolId(), pageNum);
        }
    }

    private void initHeadView(View view) {
        mRvContactsGroup = view.findViewById(R.id.rv_contacts_group);
        mRvContactsGroup.setLayoutManager(new LinearLayoutManager(mContext));
        mRvContactsGroup.addItemDecoration(new DividerItemDecoration2(1, getResources().getColor(R.color.grey3_14)));
    }

    /**
     * Returns null instead of throwing when no user role exists; that null goes straight to the
     * presenters.
     */
    private String getSchoolId() {
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean == null) return null;
        String scl_id = userRoleBean.getScl_id();
        return scl_id;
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
        // The dialog is dismissed and dropped with the view, so later showLoading and hideLoading
        // calls do nothing until setupViews creates a new one.
        super.onDestroyView();
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
    }

    @Override
    public void showGroupList(List<OAGroupBean> beans) {
        groupAdapter = new ContactsGroupAdapter(mContext, beans);
        mRvContactsGroup.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(position -> {
            onNext(beans.get(position));
        });

    }

    @Override
    public void showAllContactsList(List<OAContactsBean> contactsSearchBean) {
        // A null or empty page leaves the list and adapter untouched. For page 1 the list is
        // cleared first, so a fresh load replaces old entries; from page 2 on, entries are
        // appended after the existing ones.
        if (contactsSearchBean == null || contactsSearchBean.size() == 0) return;
        if (pageNum == 1) {
            mContactsList.clear();
        }
        mContactsList.addAll(contactsSearchBean);
        contactListAdapter.notifyDataSetChanged();
        contactListAdapter.compeleteLoadmore();
    }

    /**
     * removeGroup and editGroup act on the adapter created in showGroupList, so the group list
     * must already have been shown.
     */
    @Override
    public void removeGroup(int position) {
        groupAdapter.remove(position);
    }

    @Override
    public void editGroup(int position, String name) {
        groupAdapter.update(position, name);
    }

    public void onNext(OAGroupBean bean) {
        if (mListener != null) {
            mListener.onNext(bean);
        }
    }

    public void onSelect(OAContactsBean mBean) {
        if (mListener != null) {
            mListener.onSelect(mBean);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public String setTag() {
        return "ContactsMainFragment";
    }

}
