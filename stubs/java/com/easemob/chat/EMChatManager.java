// Plain stand-in for the Easemob 2.x chat SDK (com.easemob.chat), a chat service that can't be
// had. Chat lives in this process's memory: each user's conversations are kept by peer name, a
// message that a user adds to a conversation is delivered to the peer's conversation with that
// user, and listeners hear of messages that reach the logged-in user.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    /** owner → (peer → conversation) */
    private final Map<String, Hashtable<String, EMConversation>> store = new HashMap<>();
    private final List<EMEventListener> listeners = new ArrayList<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callBack) {
        if (username == null || username.isEmpty()) {
            callBack.onError(-1, "username is empty");
            return;
        }
        currentUser = username;
        callBack.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversationsOf(currentUser);
    }

    public EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return getConversation(username);
    }

    public void registerEventListener(EMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public String getIncomingCallBroadcastAction() {
        return actionPrefix() + ".call";
    }

    public String getDeliveryAckMessageBroadcastAction() {
        return actionPrefix() + ".deliveryack";
    }

    private String actionPrefix() {
        return "easemob.chat." + (EMChat.getInstance().getAppContext() == null ? "" : EMChat.getInstance().getAppContext().getPackageName());
    }

    private Hashtable<String, EMConversation> conversationsOf(String owner) {
        Hashtable<String, EMConversation> conversations = store.get(String.valueOf(owner));
        if (conversations == null) {
            conversations = new Hashtable<>();
            store.put(String.valueOf(owner), conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String owner, String peer) {
        Hashtable<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    /** A message the current user sent: the peer's conversation with the sender receives it. */
    void deliver(EMMessage message) {
        if (message.direct != EMMessage.Direct.SEND || message.getTo() == null) {
            return;
        }
        message.setFrom(currentUser);
        EMMessage received = message.copyReceived();
        conversation(message.getTo(), currentUser).receive(received);
        if (message.getTo().equals(currentUser)) {
            for (EMEventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, received));
            }
        }
    }
}
