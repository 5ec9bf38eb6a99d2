/*
 * Handles taps on push notifications by mapping msg_type to a target screen and a home tab;
 * launchTabPage then opens the tabbed home screen with the target stacked on top. Notice types
 * open the notice list, F10 opens homework, "4" bumps the feed count without a target, F08 opens
 * nothing, and any other type opens only the home screen.
 */
package com.pingan.project.pingan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pingan.project.pingan.activity.TabActivity;
import com.pingan.project.pingan.activity.main.HomeWorkListActivity;
import com.pingan.project.pingan.activity.main.NoticeListActivity;
import com.pingan.project.pingan.activity.main.SignInDetailActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info("==============NotificationReceiver====================");
        String msg_type = intent.getExtras().getString("msg_type");

        // An empty or missing msg_type does nothing at all, not even open the home screen.
        if (!TextUtils.isEmpty(msg_type)) {

            LogUtil.info("Got msg_type==================================:" + msg_type);

            // Tab index passed to TabActivity as turnPage. It stays 1 unless the type is F09 or
            // F10, which set it to 2.
            int turnPage = 1;   //所在Tabpage
            Intent goalIntent = null;
            try {
                if (!TextUtils.isEmpty(msg_type)) {
                    if (msg_type.equals("F03")) {
                        goalIntent = new Intent(context, NoticeListActivity.class).putExtra("Type", "1");   //设置进入通知code为1,公告
                    } else if (msg_type.equals("F09")) {
                        goalIntent = new Intent(context, NoticeListActivity.class).putExtra("Type", "2");   //设置进入通知code为2,班级通知
                        turnPage = 2;   //所在Tabpage
                    } else if (msg_type.equals("F08")) {
                        // For F08 the method returns before launchTabPage, so no screen opens
                        // whatever the user type is.
                        if (UserManager.getInstance(context).getUserMessage().getUserRoleMessage().getPajx_user_type().equals("1")) {
                            UserMessageBean userMessageBean = UserManager.getInstance(context).getUserMessage();
                            if (userMessageBean != null) {
                                UserRoleMessage roleMessage = userMessageBean.getUserRoleMessage();
                                if (roleMessage != null) {
                                    String stuId = roleMessage.getStu_id();
                                    new Intent(context, SignInDetailActivity.class).putExtra("stuId", stuId);
                                }
                            }
                        }
                        // 考勤消息不打开任何页面
                        return;
                    } else if (msg_type.equals("F10")) {
                        goalIntent = new Intent(context, HomeWorkListActivity.class);

                        turnPage = 2;   //所在Tabpage
                    } else if (msg_type.equals("4")) {
                        // For type "4" the feed screen is told through a broadcast, and the stored
                        // dynamic count goes up by one (3 becomes 4). goalIntent stays null, so
                        // only TabActivity opens, on tab 1.
                        LogUtil.debug("我的动态 发送广播--------------------");
                        context.sendBroadcast(new Intent("com.pajx.mydynamic.getPush"));
                        int count = UserManager.getInstance(context).getDynamicCount();
                        UserManager.getInstance(context).setDynamicCount(count+1);
                    } else {
                        // An unknown type gets an intent with no component, which launchTabPage
                        // treats like null, so only the home screen opens, on tab 1.
                        goalIntent = new Intent();
                    }
                }

                launchTabPage(context, goalIntent, turnPage);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception in the branches above still opens the home screen, on whatever tab
                // had been set before the failure.
                launchTabPage(context, new Intent(), turnPage);
            }
        }
    }

    /**
     * When a target is given, both intents start together, so the target sits on top and pressing
     * back returns to TabActivity on the given tab. Otherwise only TabActivity opens.
     */
    private void launchTabPage(Context context, Intent goalActivity, int turnPage) {
        // turnPage tells TabActivity which tab to select. NEW_TASK is needed because the start
        // comes from a receiver context, not an activity.
        Intent homeActivityIntent = new Intent(context, TabActivity.class)
                .putExtra("turnPage", turnPage);
        homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goalActivity == null || goalActivity.getComponent() == null) {
            context.startActivity(homeActivityIntent);
            return;
        }
        context.startActivities(new Intent[]{homeActivityIntent, goalActivity});
    }

}
