/*
 * Lists the user's chat conversations, newest first, and opens a chat when one is tapped.
 * refreshData rebuilds the shared conversations list from EMChatManager, dropping empty
 * conversations and sorting by last-message time with ConversationComparator. It then notifies the
 * adapter or shows an empty hint. A refresh happens when the fragment is shown again or resumes
 * while not hidden. ConversationItemClickListener starts TalkActivity with the peer's name, plus
 * the nickname and avatar when the peer is found in the contact list.
 */
package com.pingan.project.pingan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.main.TalkActivity;
import com.pingan.project.pingan.bean.User;
import com.pingan.project.pingan.adapter.ConversationAdapter;
import com.pingan.project.pingan.net.SoDownloader;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.H_LoadingView.LoadViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 对话Fragment 聊天信息列表
 */
public class ContactFragment extends Fragment {

    private ListView listView;
    private LoadViewHelper loadViewHelper;

    Context context;

    public ContactFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        context = getActivity();
        initView(view);
        return view;
    }

    /**
     * Holds the last onHiddenChanged value, so onResume skips refreshing while the fragment is
     * hidden.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide do not resume a fragment, so becoming visible refreshes here; onResume
        // covers coming back from another screen.
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refreshData();
        }
        MobclickAgent.onPageStart("ContactFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContactFragment");
    }

    /**
     * Owned by this fragment and passed to the adapter; refreshData clears and refills it in
     * place, so the adapter keeps the same list.
     */
    private List<EMConversation> conversations = new ArrayList<>();

    /**
     * 刷新聊天信息列表
     */
    public void refreshData() {
        // Needs initView to have run, because loadViewHelper is used below.
        LogUtil.debug("refresh===============");
        conversations.clear();
        List<EMConversation> l = loadConversations();
        conversations.addAll(l);
        // An empty list shows the hint instead; otherwise the helper restores the list before the
        // adapter is notified.
        if (conversations.size() == 0) {
            showEmptyView();
        } else {
            loadViewHelper.restore();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /*
    * 显示空列表提示
    */
    private void showEmptyView() {
        loadViewHelper.showEmpty("暂无聊天记录");
    }

    ConversationAdapter adapter;

    private void initView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.contact_history);
        listView.setOnItemClickListener(itemClickListener);
        loadViewHelper = new LoadViewHelper(listView);
        adapter = new ConversationAdapter(context, 1, conversations);
        listView.setAdapter(adapter);
    }


    AdapterView.OnItemClickListener itemClickListener = new ConversationItemClickListener(this);

    private List<EMConversation> loadConversations() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // The map from getAllConversations is locked while it is iterated, since Hashtable
        // iteration is not covered by its own synchronized methods.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // Only conversations with messages are kept, so getLastMessage has a message
                    // to return; its time is stored in the Pair, and the sort uses that stored
                    // value.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is printed and swallowed, and the list is returned in whatever order it
        // was left.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        return list;
    }

    //按最后一条消息时间排序
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationComparator(this));
    }

    @Override
    public void registerForContextMenu(View view) {
        // Ignores the given view and always registers listView.
        super.registerForContextMenu(listView);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the SoDownloader request tagged "getAllUserInfo" once the view is gone.
        SoDownloader.cancel("getAllUserInfo");
    }
}

/** A conversation opens its chat, with the peer's name and picture from the contact list. */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    private final ContactFragment fragment;

    ConversationItemClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is the EMConversation itself; its user name is passed as friendUserName.
        String username = ((EMConversation) parent.getItemAtPosition(position)).getUserName();
        Intent intent = new Intent(fragment.getActivity(), TalkActivity.class).putExtra("friendUserName", username);
        // Scans the whole contact list: with no match only the user name is sent, and with several
        // matches the last match's nick and avatar win.
        for (User user : UserManager.getInstance(fragment.getActivity()).getContactList()) {
            if (username.equals(user.getUsername())) {
                intent.putExtra("userNickname", user.getNick()).putExtra("userAvatar", user.getAvatar());
            }
        }
        fragment.startActivity(intent);
    }
}

/** Newest last message first. */
class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {
    ConversationComparator(ContactFragment fragment) {
    }

    @Override
    public int compare(Pair<Long, EMConversation> a, Pair<Long, EMConversation> b) {
        // The arguments are swapped to sort by descending time: for times 200 and 100,
        // compare(100, 200) returns 200.compareTo(100) > 0, so 100 sorts after 200. The fragment
        // argument is not used.
        return b.first.compareTo(a.first);
    }
}
