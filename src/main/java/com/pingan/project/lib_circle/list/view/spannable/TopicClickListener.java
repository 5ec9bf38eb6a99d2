/*
 * Opens the topic screen through ARouter when a topic span is tapped, passing the topic text and
 * id captured at construction. The position argument is ignored.
 */
package com.pingan.project.lib_circle.list.view.spannable;

import android.content.Context;
import android.text.SpannableString;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A tap on a "#topic#" opens that topic's posts.
 */
public class TopicClickListener implements ISpanClick {
    private final Context mContext;
    private final SpannableString mTopic;
    private final String mTopicId;

    public TopicClickListener(Context context, SpannableString topic, String topicId) {
        mContext = context;
        mTopic = topic;
        mTopicId = topicId;
    }

    @Override
    public void onClick(int position) {
        // Navigation starts from mContext, the context given at construction.
        ARouter.getInstance().build("/circle/Topic")
                .withString("topic", mTopic.toString())
                .withString("topic_id", mTopicId)
                .navigation(mContext);
    }
}
