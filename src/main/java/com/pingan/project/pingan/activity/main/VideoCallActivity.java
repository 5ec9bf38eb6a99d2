package com.pingan.project.pingan.activity.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pingan.project.pingan.R;

/**
 * 视频通话: the chat service's calls can't be had (its stand-in places none), so the screen shows
 * whom the call is with and hangs up.
 */
public class VideoCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        ((TextView) findViewById(R.id.tv_call_username)).setText((isComingCall ? "来电：" : "呼叫：") + getIntent().getStringExtra("username"));
        findViewById(R.id.btn_hangup).setOnClickListener(v -> finish());
    }
}
