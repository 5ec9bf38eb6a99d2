/*
 * Shows one contact list configured by its creation arguments: a group id, a mode number and a
 * search key. Modes 3 and 4 run a single search; the other modes request the group list page by
 * page and fetch the next page when the adapter reports that the bottom was reached. The presenter
 * answers through showAllContactsList, which clears the shared list on page 1 and appends on later
 * pages. A row click either passes the contact to the host (modes 2 and 4) or opens a call dialog
 * for its mobile number. The host context must implement OnContactsFragmentListener, or attaching
 * throws.
 */
package com.pingan.project.pingan.contact.contact;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pingan.project.lib_comm.base.BaseFragment;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.lib_comm.view.LoadingLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.pingan.project.pingan.contact.OAContactListAdapter;
import com.pingan.project.pingan.contact.main.OnContactsFragmentListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContactsFragment extends BaseFragment implements IContacts {

    private static final String ARG_GROUP_ID = "GROUP_ID";
    private static final String ARG_TYPE = "TYPE";
    private static final String ARG_SEARCH_KEY = "SEARCH_KEY";

    private String mGroupId;
    private int type;
    private String searchKey;
    /**
     * Page of the next or last request; showAllContactsList reads it to decide between replacing
     * and appending.
     */
    private int pageNum = 1;

    private ContactsPresenter mContactsPresenter;

    /**
     * The adapter holds this same list object, so every change here is followed by a notify call
     * on the adapter.
     */
    private List<OAContactsBean> mContactsList = new ArrayList<>();
    private OnContactsFragmentListener mListener;
    private LoadingLayout loadingLayout;

    private OAContactListAdapter contactListAdapter;
    private OAContactListAdapter.OnLoadMoreListener onLoadMoreListener = new OAContactListAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is raised before the request, so the response is appended rather
            // than replacing the list.
            pageNum++;
            mContactsPresenter.getContactsList(getSchoolId(),
                    mGroupId, pageNum);
        }

        @Override
        public boolean isCanLoadMore() {
            // Always true, so a new page is requested whenever the bottom is reached and no load
            // is pending.
            return true;
        }
    };

    @Override
    protected void initView(View mRootView) {
        setupViews(mRootView);
    }


    public static ContactsFragment newInstance(String groupId, int type, String searchKey) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_SEARCH_KEY, searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGroupId = getArguments().getString(ARG_GROUP_ID);
            type = getArguments().getInt(ARG_TYPE);
            searchKey = getArguments().getString(ARG_SEARCH_KEY);
        }

    }

    @Override
    public String setTag() {
        return "ScheduleFragment";
    }

    protected void setupViews(View view) {
        // Starting at page 1 makes the first response clear the list.
        pageNum = 1;
        mContactsPresenter = new ContactsPresenter(this);
        mLoadingView = CommentUtil.createLoadingDialog(mContext);
        SwipeMenuRecyclerView recyclerView = view.findViewById(R.id.recycler_contact_list);
        loadingLayout = view.findViewById(R.id.loading_view);
        // loadingLayout switches between this RecyclerView and its empty view.
        loadingLayout.setContentView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        contactListAdapter = new OAContactListAdapter(mContext, mContactsList);
        recyclerView.setAdapter(contactListAdapter);

        contactListAdapter.setOnItemClickListener((data, pos) -> {
            // Modes 2 and 4 select a contact; modes 1 and 3 (and any others) dial it instead.
            if (type == 2 || type == 4) {
                onSelect(data);
            } else {
                CommentUtil.callPhoneDialog(mContext, data.getMobile());
            }
        });
        // Search modes attach no load-more listener, so they show one result set only.
        if (type == 3 || type == 4) {
            getSearchContacts(searchKey);
        } else {
            contactListAdapter.setOnLoadMoreListener(recyclerView, onLoadMoreListener);

            mContactsPresenter.getContactsList(getSchoolId(), mGroupId, 1);

        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }


    @Override
    public void showAllContactsList(List<OAContactsBean> list) {
        // A search response also arrives with pageNum at 1, so it replaces the list as well.
        if (pageNum == 1) {
            mContactsList.clear();
            contactListAdapter.notifyDataSetChanged();
        }
        if (list == null || list.size() == 0) {
            // An empty later page changes nothing, and because compeleteLoadmore is not called
            // here the adapter's loading flag stays set, so no further page is requested.
            if (pageNum == 1){
                loadingLayout.showEmptyView();
            }


        } else {
            loadingLayout.showContentView();
            mContactsList.addAll(list);
            contactListAdapter.notifyDataSetChanged();
            // Releases the adapter's load-more lock so the next scroll to the bottom can fetch
            // another page.
            contactListAdapter.compeleteLoadmore();
        }


    }

    private String getSchoolId() {
        UserRoleBean userRoleBean = getUserRoleBean();
        // Null when there is no user role; it is then sent as the scl_id value.
        return userRoleBean == null ? null : userRoleBean.getScl_id();
    }

    public void getSearchContacts(String str_search_key) {
        mContactsPresenter.searchContacts(getSchoolId(), str_search_key);
    }

    public void onSelect(OAContactsBean contactsBean) {

        if (mListener != null) {
            mListener.onSelect(contactsBean);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnContactsFragmentListener) {
            mListener = (OnContactsFragmentListener) context;
        } else {
            // Attaching to a host without the listener interface fails here rather than later on a
            // click.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private ProgressDialog mLoadingView;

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
        // The dialog belongs to the old view; setupViews creates a new one when the view is
        // rebuilt.
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
    }
}
