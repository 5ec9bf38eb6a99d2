package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * One student's report card from Exam/get_stu_report_card: the exam and student header plus one
 * entry per subject.
 */
public class ScoreReportBean {
    /*
    exam_name       考试名称
    stu_name        学生姓名
    exam_time       考试时间
    cls_show_name   班级
    report_card     各科成绩
     */
    private String exam_name;
    private String stu_name;
    private String exam_time;
    private String cls_show_name;
    private List<ReportCardBean> report_card;

    public String getExam_name() {
        return exam_name;
    }

    public String getStu_name() {
        return stu_name;
    }

    public String getExam_time() {
        return exam_time;
    }

    public String getCls_show_name() {
        return cls_show_name;
    }

    public List<ReportCardBean> getReport_card() {
        return report_card;
    }

    /**
     * One subject. score stays text, so a grade such as "A" or "缺考" shows as sent.
     */
    public static class ReportCardBean {
        private String subject;
        private String score;

        public String getSubject() {
            return subject;
        }

        public String getScore() {
            return score;
        }
    }
}
