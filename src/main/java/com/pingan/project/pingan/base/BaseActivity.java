package com.pingan.project.pingan.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
}
