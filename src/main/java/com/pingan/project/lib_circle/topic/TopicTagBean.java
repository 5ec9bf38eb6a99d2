/*
 * Carries a tapped topic's text and id as an EventBus event. Both are set at construction and only
 * read afterwards.
 */
package com.pingan.project.lib_circle.topic;

/**
 * Description：话题页里点了另一个话题，换成它的内容
 */
public class TopicTagBean {
    private String topic;
    private String topicId;

    public TopicTagBean(String topic, String topicId) {
        this.topic = topic;
        this.topicId = topicId;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicId() {
        return topicId;
    }
}
