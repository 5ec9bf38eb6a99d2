/*
 * Dialog-styled activity that tells the user they are being signed out, with the text taken from
 * the "MSG" intent extra. The theme and immersive system-UI flags are applied before
 * super.onCreate. The content view is set in getLayoutId, and the text views are looked up only
 * after super.onCreate returns. Confirming blanks the stored user and role preferences, has
 * ExitUtil clear the other activities, routes to the login screen and finishes this activity.
 */
package com.pingan.project.lib_comm.exit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.base.ExitUtil;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

public class ExitDialogActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 26 and above gets ExitDialogStyle, and older devices get My_UpdateDialog, before the
        // window is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setTheme(R.style.ExitDialogStyle);
        }else{
            setTheme(R.style.My_UpdateDialog);
        }
        // Hides the status and navigation bars, with content laid out as if they were absent;
        // IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
        int softKeyHide = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(softKeyHide);
        super.onCreate(savedInstanceState);
        // A missing "MSG" extra gives null, which TextView.setText shows as empty text.
        String msg = getIntent().getStringExtra("MSG");
        TextView tvContent = findViewById(R.id.tv_exit_dialog_des);
        TextView btEnter = findViewById(R.id.btn_exit_dialog_enter);
        tvContent.setText(msg);
        btEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same sign-out steps as ExitDialogUtil.showExitDialog, plus finishing
                // this activity once the login route has been started.
                PreferencesUtils.putString(ExitDialogActivity.this,
                        "PREFERENCES_MAIN_USER", "");
                PreferencesUtils.putString(ExitDialogActivity.this,
                        "PREFERENCES_MAIN_USER_ROLE", "");
                ExitUtil.getInstant().clearOthers(ExitDialogActivity.this);
                ARouter.getInstance().build("/login/LoginAct").navigation();
                // Without finish, this dialog activity would stay in the back stack behind the
                // login screen.
                finish();
            }
        });

    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_exit_dialog);
    }


    @Override
    protected boolean hasHeadTitle() {
        return false;
    }
}
