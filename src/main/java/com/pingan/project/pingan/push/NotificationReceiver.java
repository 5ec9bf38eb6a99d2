/*
 * Turns a tap on a push notification into navigation. It reads the msg_type and dest_id extras and
 * sends a signed-out user to the login screen. Otherwise it opens the screen for that message type
 * on top of MainActivity, at a chosen tab. turnToNext builds the back stack in a single
 * startActivities call, so Back from the target screen lands on MainActivity.
 */
package com.pingan.project.pingan.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_homework.homework.list.HomeworkActivity;
import com.pingan.project.lib_login.LoginAct;
import com.pingan.project.lib_personal.message.PersonalMessageActivity;
import com.pingan.project.pingan.MainActivity;
import com.pingan.project.pingan.TabFoundAct;
import com.pingan.project.pingan.attendance.CheckAttendanceActivity;
import com.pingan.project.pingan.board.BoardListActivity;
import com.pingan.project.pingan.consumption.ConsumerDetailAct;
import com.pingan.project.pingan.main.notice.NoticeActivity;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Without extras or a msg_type there is nothing to route, and the tap only dismisses the
        // auto-cancel notification.
        if (bundle == null) return;
        String msg_type = bundle.getString("msg_type");
        String dest_id = bundle.getString("dest_id");

        if (TextUtils.isEmpty(msg_type)) return;

        // Sign-in state is read when the notification is tapped, not when the push arrived, so a
        // user who signed out in between is sent to login instead.
        String user_json = PreferencesUtils.getString(context, "PREFERENCES_MAIN_USER");

        if (TextUtils.isEmpty(user_json)) {
            Intent intent1 = new Intent(context, LoginAct.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
            return;
        }

        Intent intent1 = new Intent();

        try {
            // Each case pairs a target activity with the MainActivity tab passed as turnPage; e.g.
            // F1401 opens TabFoundAct with its own turnPage 1 above MainActivity on tab 2, and
            // F1802 also forwards dest_id as QuestionId.
            switch (msg_type) {
                case "F2501":
                case "F0001":
                    intent1.setClass(context, PersonalMessageActivity.class);
                    turnToNext(context, intent1, 3);
                    break;
                case "F0301":
                    intent1.setClass(context, NoticeActivity.class);
                    turnToNext(context, intent1, 0);
                    break;
                case "F0801":
                    intent1.setClass(context, CheckAttendanceActivity.class);
                    turnToNext(context, intent1, 0);
                    break;
                case "F1001":
                    intent1.setClass(context, HomeworkActivity.class);
                    turnToNext(context, intent1, 0);
                    break;
                case "F1301":
                    intent1.setClass(context, TabFoundAct.class);
                    intent1.putExtra("turnPage", 0);
                    turnToNext(context, intent1, 2);
                    break;
                case "F1401":
                    intent1.setClass(context, TabFoundAct.class);
                    intent1.putExtra("turnPage", 1);
                    turnToNext(context, intent1, 2);
                    break;
                case "F1802":
                    intent1.setClass(context, TabFoundAct.class);
                    intent1.putExtra("turnPage", 2);
                    intent1.putExtra("QuestionId", dest_id);
                    turnToNext(context, intent1, 2);
                    break;
                case "F2401":
                    intent1.setClass(context, BoardListActivity.class);
                    turnToNext(context, intent1, 0);
                    break;
                case "F3301":
                    intent1.setClass(context, ConsumerDetailAct.class);
                    turnToNext(context, intent1, 0);
                    break;
                // F2801 and any unknown type open only MainActivity on tab 0.
                case "F2801":
                default:
                    turnToNext(context, null, 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * MainActivity is always first in the array; the target and the optional third intent are
     * stacked above it in order, so the last one is the visible screen. With no target, only
     * MainActivity starts.
     */
    private void turnToNext(Context context, Intent intent, Intent secondIntent, int page) {
        Intent mainIntent = new Intent(context,
                MainActivity.class).putExtra("turnPage", page);
        // A receiver context is not an activity, so every start needs NEW_TASK.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent != null) {
            if (secondIntent == null) {
                context.startActivities(new Intent[]{mainIntent, intent});
            } else {
                context.startActivities(new Intent[]{mainIntent, intent, secondIntent});
            }
        } else {
            context.startActivity(mainIntent);
        }
    }

    /**
     * Every call in onReceive uses this two-screen form, which passes no third intent.
     */
    private void turnToNext(Context context, Intent intent, int page) {
        turnToNext(context, intent, null, page);
    }
}
