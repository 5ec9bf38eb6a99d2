/*
 * Receives pass-through push payloads from the push SDK, decides whether the stored user should
 * see each one, and posts a system notification whose tap is routed to NotificationReceiver.
 * onReceiveMessageData parses the payload into a PushBean and filters it by the push-enabled
 * preference and by matching its dest_uid to the stored user's uid. It then hands the bean to
 * showNotice, which creates the channel, the broadcast PendingIntent and the notification. The
 * static saveClientId registers the push client id for the stored role and caches it under
 * PREFERENCES_CID once the server accepts it. The other SDK callbacks are empty or only log.
 */
package com.pingan.project.pingan.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.PushBean;

import java.util.LinkedHashMap;

/**
 * 接收个推透传消息并显示通知
 */
public class LGTIntentService extends GTIntentService {

    /**
     * Channel id and name are shared by createNotificationChannel and setChannelId; on Android O
     * and later a notification posted to a channel id that was never created is not shown, so the
     * two must stay in step.
     */
    private final static String GTChannelId = "LGIntentService_channel_id";
    private final static String GTChannelName = "LGIntentService_channel";

    /**
     * Reads both the user and the role from preferences rather than from activity state, so it can
     * run from any context. It returns without a request when the id is empty or "0", or when no
     * user or role has been stored yet.
     */
    public static void saveClientId(final Context context, final String clientId) {
        if (TextUtils.isEmpty(clientId) || TextUtils.equals(clientId, "0")) {
            return;
        }

        String userJson = PreferencesUtils.getString(context, "PREFERENCES_MAIN_USER");
        if (TextUtils.isEmpty(userJson)) {
            return;
        }

        String roleJson = PreferencesUtils.getString(context, "PREFERENCES_MAIN_USER_ROLE");
        if(TextUtils.isEmpty(roleJson))return;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try{
            // The id is sent with the stored role's pajx_uuid and user type, so it is bound to the
            // role saved in preferences, not only to the account.
            UserRoleBean userRoleBean = new Gson().fromJson(roleJson, UserRoleBean.class);

            map.put("pajx_uuid", userRoleBean.getPajx_uuid());
            map.put("pajx_user_type", userRoleBean.getPajx_user_type());
            map.put("client_id", clientId);
        }catch (Exception e){
            e.printStackTrace();
        }
        HttpUtil.getInstance().getRemoteData("Auth/save_client_id", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // PREFERENCES_CID is written only after the server accepts the id; on failure the
                // previously cached value stays and nothing here retries.
                PreferencesUtils.putString(context, "PREFERENCES_CID", clientId);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String msg, String data) {

            }

            @Override
            public void onUnify() {

            }

        });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        Log.i("GTIntentService", "onReceiveMessageData -> msg");

        // Defaults to true, so pushes are shown until the user turns them off; when off, the
        // payload is dropped before it is parsed.
        boolean isPush = PreferencesUtils.getBoolean(context, "PREFERENCES_IS_PUSH", true);

        if (!isPush) return;

        try {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android, so the payload is read as UTF-8 JSON.
            String jsonStr = new String(gtTransmitMessage.getPayload());
            PushBean pushBean = new Gson().fromJson(jsonStr, PushBean.class);

            String user_json = PreferencesUtils.getString(context, "PREFERENCES_MAIN_USER");
            // With no stored user the JSON is null, Gson returns null, uid stays null, and the
            // message is handled as if no one is signed in.
            UserBean userBean = new Gson().fromJson(user_json, UserBean.class);
            String uid = null;
            if (userBean != null) {
                uid = userBean.getUser_info().getUid();
            }
            String payload_uid = null;
            if (pushBean != null) {
                payload_uid = pushBean.getDest_uid();
            }

            // Example: stored uid "42" and dest_uid "42" shows the notice; dest_uid "7" or an
            // empty dest_uid drops it; with no stored uid every payload is shown, whatever its
            // dest_uid.
            String payload_uid2 = payload_uid;
            // 未登录时显示所有通知，已登录时只显示发给当前用户的通知
            if (TextUtils.isEmpty(uid) || (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(payload_uid2) && TextUtils.equals(uid, payload_uid2))) {
                showNotice(context, pushBean);
            }

        } catch (Exception e) {
            // Any parse or notification failure is only logged, so a malformed payload costs just
            // that one notification.
            e.printStackTrace();
        }

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // Only logs the id; sending it to the server is done by the saveClientId methods.
        Log.i("GTIntentService", "onReceiveMessageData -> clientid=" + s);
    }

    private void showNotice(Context context, PushBean pushBean) {
        // Tapping the notification sends a broadcast to NotificationReceiver, which uses msg_type
        // and dest_id to choose the screen to open.
        Intent intent = new Intent(context, NotificationReceiver.class);

        intent.putExtra("msg_type", pushBean.getMsg_type());
        intent.putExtra("dest_id", pushBean.getDest_id());

        // The request code matches the notification id, so each shown notification keeps its own
        // PendingIntent and extras.
        // FLAG_IMMUTABLE: from target SDK 31 on, a PendingIntent must say whether it is mutable.
        PendingIntent pending = PendingIntent.getBroadcast(context, pushBean.toString().hashCode(), intent
                , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from Android O; the call repeats on every push, and creating an
        // existing channel again does not reset the settings the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(GTChannelId, GTChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(pushBean.getMsg_title())
                .setTicker(pushBean.getMsg_content())
                .setContentText(pushBean.getMsg_content())
                .setContentIntent(pending)
                .setSmallIcon(R.drawable.app_logo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(GTChannelId);
        }

        // Defaults to true; DEFAULT_ALL asks for the default sound, vibration and lights, while on
        // Android O and later the channel's importance decides these instead.
        boolean isShowVoice = PreferencesUtils.getBoolean(context, "PREFERENCES_SHOW_PUSH_VOICE", true);

        if (isShowVoice) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }

        Notification notification = builder.build();

        if (nm != null) {
            // Uses the same hash as the PendingIntent request code, so a later push whose toString
            // text is identical replaces the earlier notification instead of adding a second one.
            nm.notify(pushBean.toString().hashCode(), notification);
        }
    }

    /**
     * Called only behind the SDK_INT check in showNotice, since NotificationChannel does not exist
     * before Android O.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * This callback and the ones after it do nothing: notification-type messages, command results,
     * online state and the service pid are not handled, only pass-through messages.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

}
