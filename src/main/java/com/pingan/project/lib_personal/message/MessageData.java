/*
 * Holds one push message as parsed by Gson from matching field names. It has only getters, so its
 * values stay as parsed.
 */
package com.pingan.project.lib_personal.message;

/**
 * 消息中心的一条消息（Gson 按字段名解析）
 */
public class MessageData {
    private String msg_type;//消息类型，如 F1401、F2501
    private String msg_title;//标题
    private String msg_content;//内容
    private String push_time;//推送时间
    /**
     * A string, so checks against "2" must use string equality.
     */
    private String redirect_type;//"2" 表示有详情链接
    private String redirect_to;//详情链接

    public String getMsg_type() {
        return msg_type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public String getRedirect_to() {
        return redirect_to;
    }
}
