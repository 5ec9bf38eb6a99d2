package com.pingan.project.pingan.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
}
