/*
 * Shows the address book as a sorted, letter-indexed list and opens a chat when a contact is
 * tapped. loadContacts first tries a per-user JSON cache in ACache; if the cache is empty it asks
 * ApiClient. ContactListCallback then converts the server's ContactBean list into User rows with
 * header letters, caches them and shows them. showContacts sorts the shared users list, binds the
 * adapter and the Sidebar, and saves the list to ContactDao and UserManager. Without a logged-in
 * user that has a role, only a toast is shown.
 */
package com.pingan.project.pingan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.util.HanziToPinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.utils.ACache;
import com.pingan.project.pingan.activity.main.TalkActivity;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.UserListAdapter;
import com.pingan.project.pingan.bean.ContactBean;
import com.pingan.project.pingan.bean.User;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.db.ContactDao;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.net.SoDownloader;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.Sidebar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录
 */

public class ContactListFragment extends Fragment {

    ListView listView;
    private Sidebar sidebar;

    Context context;

    public ContactListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        context = getActivity();
        // contactDao has to exist before initView, because a cache hit in loadContacts reaches
        // contactDao.saveContacts right away.
        contactDao = new ContactDao(context);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ContactListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContactListFragment");
    }

    View.OnClickListener headerClickListener = new HeaderClickListener(this);

    AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);

    private void initView(View contentView) {
        TextView myFriend = (TextView) contentView.findViewById(R.id.tv_contactlist_myfriend);
        listView = (ListView) contentView.findViewById(R.id.lv_contact_list);
        sidebar = (Sidebar) contentView.findViewById(R.id.sidebar);
        TextView floatingHeader = (TextView) contentView.findViewById(R.id.floating_header);

        myFriend.setOnClickListener(headerClickListener);

        listView.setOnItemClickListener(itemClickListener);

        loadContacts();

    }

    /**
     * Shared with ContactListCallback, which clears it, fills it through convertContacts and shows
     * it; the cached path replaces its contents too.
     */
    List<User> users = new ArrayList<>();
    private ContactDao contactDao;

    /**
     * Appends to users without clearing it, so the caller clears first. Username and tel are both
     * the mobile number, and eid is empty.
     */
    void convertContacts(List<ContactBean> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            ContactBean contact = contacts.get(i);
            User env_user = new User();
            env_user.setAvatar(contact.getAvatar_url());
            env_user.setTel(contact.getMobile());
            env_user.setUsername(contact.getMobile());
            env_user.setChildName(contact.getPajx_nick_name());
            env_user.setNick(contact.getNick_name());
            env_user.setEid("");
            env_user.setType(contact.getPajx_user_type());

            // The header letter comes from the nick, or from the user name when the nick is empty;
            // one of the two must be non-empty, since its first character is read.
            String headerName = null;
            if (!TextUtils.isEmpty(env_user.getNick())) {
                headerName = env_user.getNick();
            } else {
                headerName = env_user.getUsername();
            }
            //判断首字母
            if (env_user.getUsername().equals("item_new_friends")
                    || env_user.getUsername().equals("item_groups")
                    || env_user.getUsername().equals("item_chatroom")
                    || env_user.getUsername().equals("item_robots")) {
                // These four fixed user names get an empty header, which sorts before every
                // letter.
                env_user.setHeader("");
            } else if (Character.isDigit(headerName.charAt(0))) {
                env_user.setHeader("#");
            } else {
                // The first character is turned to pinyin and the result's first letter is
                // upper-cased, so a nick starting with a Chinese character groups under that
                // letter; a header that is not a to z after lower-casing falls back to "#".
                env_user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0)
                        .target.substring(0, 1).toUpperCase());
                char header = env_user.getHeader().toLowerCase().charAt(0);
                if (header < 'a' || header > 'z') {
                    env_user.setHeader("#");
                }
            }

            users.add(env_user);
        }
    }

    private void loadContacts() {
        UserMessageBean messageBean = UserManager.getInstance(context).getUserMessage();
        if (messageBean != null && messageBean.getUserRoleMessage() != null) {
            ACache dataCache = ACache.get(getActivity());
            // The cache key is the user's uuid followed by "ContactList", the same key that
            // ContactListCallback writes.
            String login_user_id = UserManager.getInstance(getActivity()).getUserMessage().getUserRoleMessage().getPajx_uuid();
            if (!TextUtils.isEmpty(login_user_id)) {
                String json = dataCache.getAsString(login_user_id + "ContactList");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // UserListTypeToken carries the generic List<User> type, which Gson needs to
                    // build User objects rather than plain maps.
                    List<User> friendlist = gson.fromJson(json, new UserListTypeToken(this).getType());
                    users.clear();
                    users.addAll(friendlist);
                    // A cache hit returns here without any network call.
                    showContacts(users);
                    return;
                }
            }

            UserRoleMessage myRole = messageBean.getUserRoleMessage();
            ApiClient.getContactList(myRole.getPajx_uuid(), myRole.getPajx_user_type(), new ContactListCallback(this));
        } else {
            ToastUtil.show(context, "用户信息不存在");
        }
    }

    private UserListAdapter adapter;

    //显示联系人
    void showContacts(List<User> contacts) {
        if (contacts != null) {
            // Sorts the given list in place; both callers pass the shared users list, so that list
            // itself is reordered.
            Collections.sort(contacts, new UserComparator(this));

            // Nothing is bound or saved when context is null, but the sorted order is kept either
            // way.
            if (context != null) {
                adapter = new UserListAdapter(context, R.layout.row_contact, contacts);
                listView.setAdapter(adapter);
                sidebar.setListView(listView);

                // Every shown list is also saved to ContactDao and handed to UserManager, which
                // ConversationItemClickListener reads for names and avatars.
                contactDao.saveContacts(contacts);
                if (getActivity() != null) {
                    UserManager.getInstance(getActivity()).setContactList(contacts);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtil.debug("取消链接=======================================================");
        // Cancels the SoDownloader request tagged "getContactList" when the view is destroyed.
        SoDownloader.cancel("getContactList");
    }
}

/** 我的好友: shows or folds the list. */
class HeaderClickListener implements View.OnClickListener {
    private final ContactListFragment fragment;

    HeaderClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Toggles between VISIBLE and GONE; INVISIBLE also counts as not visible and turns into
        // VISIBLE.
        fragment.listView.setVisibility(fragment.listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

/** A contact opens the chat with him. */
class UserItemClickListener implements AdapterView.OnItemClickListener {
    private final ContactListFragment fragment;

    UserItemClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is a User; its username, the mobile number set in convertContacts, opens
        // the chat along with the nick and avatar.
        User user = (User) parent.getItemAtPosition(position);
        fragment.startActivity(new Intent(fragment.getActivity(), TalkActivity.class).putExtra("friendUserName", user.getUsername())
                .putExtra("userNickname", user.getNick()).putExtra("userAvatar", user.getAvatar()));
    }
}

/** A–Z by header letter ("#" last), then by name. */
class UserComparator implements Comparator<User> {
    UserComparator(ContactListFragment fragment) {
    }

    @Override
    public int compare(User a, User b) {
        // Mapping "#" to "{" puts it after every letter, since '{' follows 'Z' and 'z' in
        // character order: headers B, #, A sort as A, B, #. String.valueOf turns a null header or
        // nick into "null" instead of throwing. The fragment argument is unused.
        String ha = "#".equals(a.getHeader()) ? "{" : a.getHeader();
        String hb = "#".equals(b.getHeader()) ? "{" : b.getHeader();
        int byHeader = String.valueOf(ha).compareTo(String.valueOf(hb));
        return byHeader != 0 ? byHeader : String.valueOf(a.getNick()).compareTo(String.valueOf(b.getNick()));
    }
}

/**
 * A subclass that carries List<User> at runtime for Gson; the fragment argument is unused.
 */
class UserListTypeToken extends TypeToken<List<User>> {
    UserListTypeToken(ContactListFragment fragment) {
    }
}

/** The contact list from the server: shown, and cached a day under the user's id. */
class ContactListCallback extends BaseCC<List<ContactBean>> {
    private final ContactListFragment fragment;

    ContactListCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<ContactBean> contacts) {
        // A reply that arrives after the fragment has left its activity is dropped before the list
        // is touched.
        if (fragment.getActivity() == null) {
            return;
        }
        // Clear, then convert, because convertContacts only appends.
        fragment.users.clear();
        fragment.convertContacts(contacts);
        String uuid = UserManager.getInstance(fragment.getActivity()).getUserMessage().getUserRoleMessage().getPajx_uuid();
        // 24 × 3600 = 86400 seconds, and the key matches the one loadContacts reads.
        ACache.get(fragment.getActivity()).put(uuid + "ContactList", new Gson().toJson(fragment.users), 24 * 3600);
        fragment.showContacts(fragment.users);
    }

    @Override
    public void onError(String message) {
        // An error only shows a toast, and only while attached; the list is left as it was.
        if (fragment.getActivity() != null) {
            ToastUtil.show(fragment.getActivity(), message);
        }
    }
}
