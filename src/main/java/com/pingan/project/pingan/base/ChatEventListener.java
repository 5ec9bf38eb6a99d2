/*
 * Turns new-message events from the EaseMob chat SDK into notifications through
 * BaseApplication.showNotification. It passes the message text, its HH:mm time and an intent that
 * opens TalkActivity with the sender as friendUserName.
 */
package com.pingan.project.pingan.base;

import android.content.Intent;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.pingan.project.pingan.activity.main.TalkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 环信事件监听者: a new chat message shows a notification that opens the chat with its sender.
 */
class ChatEventListener implements EMEventListener {

    private final BaseApplication application;

    ChatEventListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Other event types, and data that is not an EMMessage, are ignored.
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage || !(event.getData() instanceof EMMessage)) {
            return;
        }
        EMMessage message = (EMMessage) event.getData();
        // Any body other than text shows a fixed placeholder instead of its content.
        String content = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "[消息]";
        // The message time is read by Date as epoch milliseconds and shown in 24-hour form, e.g.
        // 14:05.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getMsgTime()));
        Intent intent = new Intent(application, TalkActivity.class)
                .putExtra("friendUserName", message.getFrom()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.showNotification(application, content, time, intent);
    }
}
