package com.pingan.project.pingan.bean;

/**
 * 个推透传消息内容：dest_uid 为接收用户，msg_type 为消息类型，dest_id 为相关内容的 id
 */
public class PushBean {

    private String dest_uid;
    private String msg_type;
    private String dest_id;
    private String msg_title;
    private String msg_content;

    public String getDest_uid() {
        return dest_uid;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getDest_id() {
        return dest_id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    /**
     * Lists every field, so two equal messages give the same text (the notification id is its
     * hash).
     */
    @Override
    public String toString() {
        return "PushBean{" +
                "dest_uid='" + dest_uid + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", dest_id='" + dest_id + '\'' +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                '}';
    }
}
