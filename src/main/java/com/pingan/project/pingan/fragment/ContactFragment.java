package com.pingan.project.pingan.fragment;

import android.content.Context;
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
import com.pingan.project.pingan.adapter.ConversationAdapter;
import com.pingan.project.pingan.net.SoDownloader;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.view.H_LoadingView.LoadViewHelper;

import java.util.ArrayList;
import java.util.Collections;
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
        context = r();
        initView(view);
        return view;
    }

    private boolean hidden;

    @Override
    public void d(boolean hidden) {
        super.d(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void K() {
        super.K();
        // hidden starts false, so the first call always refreshes.
        if (!hidden) {
            refreshData();
        }
        com.umeng.a.g.a("ContactFragment");
    }

    @Override
    public void L() {
        super.L();
        com.umeng.a.g.b("ContactFragment");
    }

    private List<EMConversation> conversations = new ArrayList<>();

    /**
     * 刷新聊天信息列表
     */
    public void refreshData() {
        LogUtil.debug("refresh===============");
        // The list is cleared and refilled in place because the adapter holds this same list
        // instance; reassigning the field would detach it.
        conversations.clear();
        List<EMConversation> l = loadConversations();
        conversations.addAll(l);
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
        // This local shadows the field. The Hashtable is locked while iterating its values so that
        // concurrent changes cannot break the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so getLastMessage is called only
                // when messages exist.
                if (conversation.getAllMessages().size() != 0) {
                    // The last message time is the sort key the comparator reads.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting fails, the exception is only printed and the list keeps its unsorted order.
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
    public void a(View view) {
        super.a(listView);

    }

    @Override
    public void j() {
        super.j();

        // Cancels the pending request by its tag when this method runs.
        SoDownloader.cancel("getAllUserInfo");
    }
}
