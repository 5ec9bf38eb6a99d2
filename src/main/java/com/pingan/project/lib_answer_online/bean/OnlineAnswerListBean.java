package com.pingan.project.lib_answer_online.bean;

import java.util.List;

/**
 * One question, as listed and as shown at the top of its detail page. ques_status "3" means an
 * answer has been adopted; tag_list holds at most the subject and the school stage.
 */
public class OnlineAnswerListBean {

    private String ques_id;
    private String ques_status;
    private String uid;
    private String avatar_url;
    private String nick_name;
    private List<String> tag_list;
    private int answer_num;
    private String ques_content;
    private String create_time;
    private List<String> pic_list;

    public String getQues_id() {
        return ques_id;
    }

    public String getQues_status() {
        return ques_status;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public String getQues_content() {
        return ques_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getPic_list() {
        return pic_list;
    }
}
