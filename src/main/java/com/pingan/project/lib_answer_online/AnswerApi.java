/*
 * Relative endpoint paths for the online Q&A service, all under "QaOnline/". The paths are passed
 * straight to the HTTP helper; for example, OnlineAnswerHomeFragment fetches GET_FILTER_LIST and
 * AnswerAct posts answers to save_ans. The class holds only constants and has no behaviour.
 */
package com.pingan.project.lib_answer_online;

public class AnswerApi {

    /**
     * 问题列表
     */
    public static final String GET_QUESTION_LIST = "QaOnline/get_ques_list";

    /**
     * 获取问题学段学科分类列表
     */
    public static final String GET_FILTER_LIST = "QaOnline/get_class_list";

    /**
     * 问答-保存回答信息
     */
    public static final String save_ans = "QaOnline/save_ans";

    /**
     * 我的提问
     */
    public static final String get_ques_my_ask_list = "QaOnline/get_ques_my_ask_list";

    /**
     * 我的答疑
     */
    public static final String get_ques_my_ans_list = "QaOnline/get_ques_my_ans_list";

    /**
     * 获取问题详情回答列表
     */
    public static final String get_ans_list = "QaOnline/get_ans_list";

    /**
     * 获取问题信息
     */
    public static final String get_ques_detail = "QaOnline/get_ques_detail";

    /**
     * 点赞答疑信息
     */
    public static final String save_ans_support = "QaOnline/save_ans_support";

    /**
     * 采纳答案
     */
    public static final String save_ans_adopt = "QaOnline/save_ans_adopt";

    /**
     * 邀请老师信息列表 教师
     */
    public static final String get_tea_invite_list = "QaOnline/get_tea_invite_list";

    /**
     * 邀请老师回答
     */
    public static final String save_ques_invite = "QaOnline/save_ques_invite";

    /**
     * 提问
     */
    public static final String save_ques = "QaOnline/save_ques";

}
