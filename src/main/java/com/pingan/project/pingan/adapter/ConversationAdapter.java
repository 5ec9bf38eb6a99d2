/*
 * Shows one row per chat conversation: the peer's display name, a one-line summary of the last
 * message, its time as MM-dd HH:mm, and an unread badge. For the name, the conversation's username
 * is matched against the contact list from UserManager. summary turns a message into display text
 * and is reachable from the rest of the package.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.User;
import com.pingan.project.pingan.util.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 对话列表: each conversation's peer (by the contact list's name), last message, its time and the
 * count of unread messages.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

    public ConversationAdapter(Context context, int resource, List<EMConversation> conversations) {
        super(context, resource, conversations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_conversation, parent, false);
        }
        EMConversation conversation = getItem(position);
        // Starts as the username; it stays that way when no contact matches.
        String name = conversation.getUserName();
        // The contact list is scanned linearly for every row bound.
        for (User user : UserManager.getInstance(getContext()).getContactList()) {
            if (name.equals(user.getUsername())) {
                // On a match the contact's nick replaces the username.
                name = user.getNick();
            }
        }
        // getLastMessage is used without a check, so each conversation shown must hold at least
        // one message.
        EMMessage last = conversation.getLastMessage();
        ((TextView) convertView.findViewById(R.id.tv_conversation_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_conversation_message)).setText(summary(last));
        ((TextView) convertView.findViewById(R.id.tv_conversation_time)).setText(
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
        TextView unread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
        // The unread count is shown as text, and the badge is hidden when the count is zero.
        unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
        unread.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Package-private. Text messages give their body, images and voice give fixed labels, and any
     * other type gives an empty string.
     */
    static String summary(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            default:
                return "";
        }
    }
}
