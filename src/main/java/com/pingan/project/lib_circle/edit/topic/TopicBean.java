/*
 * Holds one suggested topic name, which has a getter but no setter.
 */
package com.pingan.project.lib_circle.edit.topic;

/**
 * Description：推荐话题（Weibo/get_recd_tag_list）
 */
public class TopicBean {
    private String tag_name;//话题名

    public String getTag_name() {
        return tag_name;
    }
}
