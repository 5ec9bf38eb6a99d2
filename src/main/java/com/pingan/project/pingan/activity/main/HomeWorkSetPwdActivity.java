/*
 * Deprecated activity that only inflates activity_home_work_set_pwd in onCreate and does nothing
 * else.
 */
package com.pingan.project.pingan.activity.main;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.pingan.project.pingan.R;

/**
 * 已废弃
 */
@Deprecated
public class HomeWorkSetPwdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_set_pwd);
    }
}
