// Plain stand-in for the Easemob 2.x chat SDK (com.easemob.chat): one conversation with a peer,
// its messages held in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String username;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadCount;

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public void addMessage(EMMessage message) {
        messages.add(message);
        // Adding a message also delivers it to the peer in this stub. In the Easemob SDK,
        // addMessage only stores it locally, and sending goes through the chat manager.
        EMChatManager.getInstance().deliver(message);
    }

    void receive(EMMessage message) {
        messages.add(message);
        unreadCount++;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public int getMsgCount() {
        return messages.size();
    }

    public int getUnreadMsgCount() {
        return unreadCount;
    }

    public void markAllMessagesAsRead() {
        unreadCount = 0;
        for (EMMessage message : messages) {
            message.isUnread = false;
        }
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** All messages are in memory: the ones before startMsgId (up to pageSize), oldest first. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            EMMessage start = getMessage(startMsgId);
            end = start == null ? 0 : messages.indexOf(start);
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }
}
