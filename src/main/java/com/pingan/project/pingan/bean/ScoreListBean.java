package com.pingan.project.pingan.bean;

/**
 * One exam of Exam/get_exam_list. exam_time is the server's date string, formatted for display by
 * DateUtils.getFormatData.
 */
public class ScoreListBean {
    /*
    id          考试ID
    exam_name   考试名称
    exam_time   考试时间
     */
    private String id;
    private String exam_name;
    private String exam_time;

    public String getId() {
        return id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getExam_time() {
        return exam_time;
    }
}
