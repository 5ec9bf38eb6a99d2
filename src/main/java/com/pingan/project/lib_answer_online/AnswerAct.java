/*
 * Screen for writing an answer to a question, built on the shared photo-sending base. It reads the
 * question id from the launching intent's "ques_id" extra, refuses to send an empty description,
 * and posts the question id, the description and, if any were uploaded, the picture URLs as JSON
 * to AnswerApi.save_ans.
 */
package com.pingan.project.lib_answer_online;

import android.text.TextUtils;

import com.pingan.project.lib_comm.base.send.BaseSendPhotoAct;

import java.util.LinkedHashMap;

public class AnswerAct extends BaseSendPhotoAct {

    private String quesId;

    @Override
    public boolean canSend() {
        // An empty or null description shows a toast and blocks the send, so the request below
        // never goes out without content.
        if (TextUtils.isEmpty(getDescription())) {
            showToast("内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected String getRequestUrl() {
        return AnswerApi.save_ans;
    }

    @Override
    protected LinkedHashMap<String, String> getRequestParams() {
        // LinkedHashMap keeps the keys in insertion order: ques_id, then content, then pic. If the
        // intent carried no "ques_id" extra, quesId is null and is put as a null value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ques_id", quesId);
        params.put("content", getDescription());
        String pictures = getUploadedUrlsJson();
        // The "pic" key is left out entirely when nothing was uploaded, rather than sent as an
        // empty value.
        if (!TextUtils.isEmpty(pictures)) {
            params.put("pic", pictures);
        }
        return params;
    }

    @Override
    public void initStart() {
        super.initStart();
        quesId = getIntent().getStringExtra("ques_id");
        setHeadTitle("回答问题");
    }
}
