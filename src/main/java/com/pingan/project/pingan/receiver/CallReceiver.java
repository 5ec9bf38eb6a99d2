/*
 * Turns an incoming-call broadcast into the video call screen, but only while the chat SDK reports
 * a logged-in user. A call whose type is anything other than "video" is only logged.
 */
package com.pingan.project.pingan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChat;
import com.pingan.project.pingan.activity.main.VideoCallActivity;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 用于接收视频、语音电话
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!EMChat.getInstance().isLoggedIn())
            return;

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        LogUtil.info(from+":from  "+type+":type");
        //转入视频通话界面
        if ("video".equals(type)) {//视频
            // The start comes from a receiver context, so it needs FLAG_ACTIVITY_NEW_TASK. The
            // caller goes in as username, and isComingCall marks the call as incoming.
            context.startActivity(new Intent(context, VideoCallActivity.class).putExtra("username", from)
                    .putExtra("isComingCall", true).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
