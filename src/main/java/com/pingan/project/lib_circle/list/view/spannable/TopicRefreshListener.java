package com.pingan.project.lib_circle.list.view.spannable;

import android.content.Context;
import android.text.SpannableString;

import com.pingan.project.lib_circle.topic.TopicTagBean;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on a "#topic#" inside a topic's list switches that screen to the tapped topic.
 */
public class TopicRefreshListener implements ISpanClick {
    private final SpannableString mTopic;
    private final String mTopicId;

    public TopicRefreshListener(Context context, SpannableString topic, String topicId) {
        mTopic = topic;
        mTopicId = topicId;
    }

    @Override
    public void onClick(int position) {
        EventBus.getDefault().post(new TopicTagBean(mTopic.toString(), mTopicId));
    }
}
