/*
 * Holds one homework item as the server sends it, filled by Gson from matching field names. Every
 * value stays a string or a list of strings. Only is_looked and looked_list can be changed after
 * parsing.
 */
package com.pingan.project.lib_homework.bean;

import java.util.List;

/**
 * Description：作业列表、作业详情里的一条作业（Gson 按字段名解析）
 */
public class HomeworkBean {
    private String hw_id;//作业id
    private String uid;//发布老师id
    private String nick_name;//老师姓名
    private String avatar_url;//老师头像地址
    private String hw_content;//作业内容
    private String hw_subject;//作业科目
    private String create_time;//发布时间
    /**
     * Kept as text, so checks against "0" or "1" must use string equality, not number parsing.
     */
    private String is_looked;//是否已查阅 "0" 未查阅 "1" 已查阅
    private List<String> looked_list;//已查阅者头像
    private List<String> pic_list;//作业图片

    public String getHw_id() {
        return hw_id;
    }

    public String getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getHw_content() {
        return hw_content;
    }

    public String getHw_subject() {
        return hw_subject;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_looked() {
        return is_looked;
    }

    public void setIs_looked(String is_looked) {
        this.is_looked = is_looked;
    }

    public List<String> getLooked_list() {
        return looked_list;
    }

    public void setLooked_list(List<String> looked_list) {
        this.looked_list = looked_list;
    }

    public List<String> getPic_list() {
        return pic_list;
    }
}
