/*
 * Checks the homework form before saving: a subject must be chosen first, and then the text must
 * not be empty.
 */
package com.pingan.project.pingan.activity.main;

import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.util.ToastUtil;

/**
 * 保存: a subject and a text are needed.
 */
class HomeWorkSubmitListener implements View.OnClickListener {

    private final HomeWorkPostActivity activity;

    HomeWorkSubmitListener(HomeWorkPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes text of only spaces count as empty, and the trimmed text is what is
        // passed to submitHomework.
        String content = activity.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.type)) {
            ToastUtil.show(activity, "请选择科目");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show(activity, "请填写作业内容");
        } else {
            activity.submitHomework(content);
        }
    }
}
