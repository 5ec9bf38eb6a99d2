/*
 * Receives push-SDK broadcasts, and for pass-through data (action 10001), while push is enabled,
 * parses the JSON payload and posts one notification. The notification uses a custom layout
 * showing the content and time. Tapping it sends a broadcast carrying the message type to
 * NotificationReceiver, which decides what screen opens. JSON that fails to parse still produces a
 * notification showing the raw payload.
 */
package com.pingan.project.pingan.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPajxReceiver extends BroadcastReceiver {

    /** The notification channel its notices go to (Android 8 on needs one). */
    static final String CHANNEL_ID = "push_pajx";

    public PushPajxReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                if (UserManager.getInstance(context).isPushEnabled()) {
                    byte[] payload = bundle.getByteArray("payload");

                    if (payload != null) {
                        // The bytes are decoded with the platform default charset.
                        String jsonString = new String(payload);
                        LogUtil.info("Got Payload==================================:" + jsonString);

                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // getString throws JSONException when a key is missing, so a payload
                            // lacking msg_type, msg_content or push_time falls to the catch block.
                            String msgType = jsonObject.getString("msg_type");
                            String msgContent = jsonObject.getString("msg_content");
                            String mTime = jsonObject.getString("push_time");

                            String time = !TextUtils.isEmpty(mTime) ? DateUtil.formatPushTime(mTime) : DateUtil.getCurrentTime(context);

                            if (!TextUtils.isEmpty(msgType)) {
                                // F03, F09, F08 and F10 each get their own title, and any other
                                // non-empty type gets the generic app title.
                                String title = msgType.equals("F03") ? "校园公告消息" :
                                        (msgType.equals("F09") ? "班级通知消息" : (msgType.equals("F08") ? "考勤信息消息" : (msgType.equals("F10") ? "作业消息" : "示例应用消息")));
                                if (TextUtils.isEmpty(msgContent)) {
                                    msgContent = "您有新消息了";
                                }

                                showNotification(context, title, msgContent, time, msgType);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The fallback shows the raw JSON text. Its type "Exception" matches
                            // no case in NotificationReceiver, so a tap opens only the home
                            // screen, on tab 1.
                            showNotification(context, "示例应用消息", jsonString, DateUtil.getCurrentTime(context), "Exception");
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private void showNotification(Context context, String title, String content, String time, String msgType) {
        Intent goalIntent = new Intent(context, NotificationReceiver.class);
        goalIntent.putExtra("msg_type", msgType);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so a tap on any of them delivers the msg_type of the latest one.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and up.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, goalIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        RemoteViews remoteViews = new RemoteViews(context
                .getPackageName(), R.layout.notifition_getui);
        remoteViews.setTextViewText(R.id.tv_notice_gt_content, content);
        remoteViews.setTextViewText(R.id.tv_notice_gt_time, time);

        mBuilder
                .setContentTitle(title)
                .setContent(remoteViews)
                .setTicker("示例应用消息")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.app_logo)
                .setAutoCancel(true);

        // Sound, vibration and lights are added only when the user's alert setting is on.
        if (UserManager.getInstance(context).isAlertEnabled()) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps the existing one, so this can run
        // before every notice. On Android 8 and up the channel must exist before notify.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 2 means each new notice replaces the previous one instead of stacking.
        manager.notify(2, mBuilder.build());
    }
}
