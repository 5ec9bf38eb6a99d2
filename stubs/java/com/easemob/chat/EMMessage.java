// Plain stand-in for the Easemob 2.x chat SDK (com.easemob.chat): a message with one body.
package com.easemob.chat;

import java.util.UUID;

/**
 * Messages start as sent, through createSendMessage; copyReceived gives the receiving side's copy,
 * sharing id, time, addresses and body and marked unread, which EMChatManager.deliver stores for
 * the peer.
 */
public class EMMessage {
    public enum Type {
        TXT, IMAGE, VOICE, VIDEO, LOCATION, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public Direct direct;
    public boolean isUnread;
    private final Type type;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private String from;
    private String to;
    private MessageBody body;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    EMMessage copyReceived() {
        EMMessage received = new EMMessage(type, Direct.RECEIVE);
        received.msgId = msgId;
        received.msgTime = msgTime;
        received.from = from;
        received.to = to;
        received.body = body;
        received.isUnread = true;
        return received;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String username) {
        to = username;
    }

    public String getTo() {
        return to;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
